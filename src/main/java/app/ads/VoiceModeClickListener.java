/*
 * Switches the main activity to voice input mode on each click through ActivityMain.showVoiceMode.
 */
package app.ads;

import android.view.View;

import com.talsalix.translater.activity.ActivityMain;

public class VoiceModeClickListener implements View.OnClickListener {

    public final ActivityMain activity;

    public VoiceModeClickListener( ActivityMain activity ) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        ActivityMain.showVoiceMode( activity );
    }
}
