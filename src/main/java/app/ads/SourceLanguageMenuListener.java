/*
 * Stores a picked menu item as the source language, taking the display name from the item's title
 * and the code from its condensed title. It then shows that name in the source-language view.
 */
package app.ads;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.talsalix.translater.activity.ActivityMain;

public class SourceLanguageMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final ActivityMain activity;

    public SourceLanguageMenuListener( ActivityMain activity ) {

        this.activity = activity;
    }

    @Override
    public boolean  onMenuItemClick( MenuItem item ) {

        ActivityMain.setSourceLangName( activity, item.getTitle().toString() );

        ActivityMain.setSourceLangCode( activity, item.getTitleCondensed().toString() );

        ActivityMain.getSourceLangView( activity ).setText( ActivityMain.getSourceLangName( activity ) );

        return false;
    }
}
