/*
 * Stores a picked menu item as the target language, taking the display name from the item's title
 * and the code from its condensed title. It then shows that name in the target-language view.
 */
package app.ads;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.talsalix.translater.activity.ActivityMain;

public class TargetLanguageMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final ActivityMain activity;

    public TargetLanguageMenuListener( ActivityMain activity ) {

        this.activity = activity;
    }

    @Override
    public boolean  onMenuItemClick ( MenuItem item ) {

        ActivityMain.setTargetLangName( activity, item.getTitle().toString() );

        ActivityMain.setTargetLangCode( activity, item.getTitleCondensed().toString() );

        ActivityMain.getTargetLangView( activity ).setText( ActivityMain.getTargetLangName( activity ) );

        return false;
    }
}
