/*
 * Opens the language menu anchored at the clicked view, passing "source" so that the choice
 * applies to the source language.
 */
package app.ads;

import android.view.View;

import com.talsalix.translater.activity.ActivityMain;

public

class SourceLanguageClickListener implements View.OnClickListener {

    public final ActivityMain activity;

    public SourceLanguageClickListener( ActivityMain activity ) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        ActivityMain.showLanguageMenu( activity, ActivityMain.getAppContext( activity ), v, "source" );

    }
}
