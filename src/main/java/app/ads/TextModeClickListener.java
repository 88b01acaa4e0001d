/*
 * Switches the main activity to typed-text mode on each click through
 * ActivityMain.showTypeTextMode.
 */
package app.ads;

import android.view.View;

import com.talsalix.translater.activity.ActivityMain;

public

class TextModeClickListener implements View.OnClickListener {

    public final ActivityMain activity;

    public TextModeClickListener( ActivityMain activity ) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        ActivityMain.showTypeTextMode( activity );



    }
}
