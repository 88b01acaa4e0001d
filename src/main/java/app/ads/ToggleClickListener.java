package app.ads;

import android.view.View;

import com.talsalix.translater.activity.ActivityMain;

/**
 * Switches the main screen to voice mode on click.
 */
public class ToggleClickListener implements View.OnClickListener {

    public final ActivityMain activity;

    public ToggleClickListener( ActivityMain activity ) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        ActivityMain.showVoiceMode( activity );
    }
}
