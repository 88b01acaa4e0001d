/*
 * Sets the music stream volume to the seek bar's progress on every change, whether the user or
 * code made it. It also removes any volume-change sound or vibration.
 */
package app.ads;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.talsalix.translater.activity.ActivitySetting;

public

class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final AudioManager audioManager;

    public VolumeSeekBarListener(ActivitySetting activity, AudioManager audioManager ) {

        this.audioManager = audioManager;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int val, boolean fromUser) {

        // Progress is passed as the volume index without scaling; for example, progress 7 sets
        // index 7.
        audioManager.setStreamVolume( AudioManager.STREAM_MUSIC,
                val, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

    }

    @Override
    public void onStartTrackingTouch(SeekBar sb) {



    }

    @Override
    public void onStopTrackingTouch(SeekBar sb) {



    }
}
