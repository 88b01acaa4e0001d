package app.ads;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.talsalix.translater.R;
import com.talsalix.translater.activity.ActivityMain;

public class MediaCompletionListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public final ImageView icon;

    public MediaCompletionListener( ActivityMain activity, ImageView icon ) {

        this.icon = icon;
    }

    @Override
    public void onCompletion(MediaPlayer mPlayer) {



        // Restores the idle speaker icon, then stops and resets the player so it can take a new
        // source.
        icon.setImageResource( R.drawable.ic_volume_128 );

        mPlayer.stop();

        mPlayer.reset();

    }

    @Override
    public boolean onError(MediaPlayer mPlayer, int what, int extra) {
        // A stream that fails to prepare or play restores the idle icon; reset makes the player
        // ready for a new source.
        icon.setImageResource( R.drawable.ic_volume_128 );

        mPlayer.reset();

        return true;
    }
}
