/*
 * A click handler that forwards three things to showSettingsMenu: the held main screen, that
 * screen's app context, and the clicked view to anchor the menu.
 */
package app.ads;

import android.view.View;

import com.talsalix.translater.activity.ActivityMain;

/**
 * Shows the settings menu anchored at the clicked view.
 */
public

class SettingsMenuClickListener implements View.OnClickListener {

    public final ActivityMain activity;

    public SettingsMenuClickListener( ActivityMain activity ) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        ActivityMain.showSettingsMenu( activity, ActivityMain.getAppContext( activity ), v );
    }
}
