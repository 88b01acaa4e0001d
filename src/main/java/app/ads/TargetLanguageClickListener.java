/*
 * Opens the language menu anchored at the clicked view, passing "target" so that the choice
 * applies to the target language.
 */
package app.ads;

import android.view.View;

import com.talsalix.translater.activity.ActivityMain;

public

class TargetLanguageClickListener implements View.OnClickListener {

    public final ActivityMain activity;

    public TargetLanguageClickListener( ActivityMain activity ) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        ActivityMain.showLanguageMenu( activity, ActivityMain.getAppContext( activity ), v, "target" );
    }
}
