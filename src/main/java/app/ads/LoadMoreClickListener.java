/*
 * A click handler that hands its held main screen, along with the oldest loaded id that screen
 * reports at click time, to loadHistory.
 */
package app.ads;

import android.view.View;

import com.talsalix.translater.activity.ActivityMain;

public

class LoadMoreClickListener implements View.OnClickListener {

    public final ActivityMain activity;

    public LoadMoreClickListener( ActivityMain activity ) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Loads history starting from the oldest id already loaded.
        ActivityMain.loadHistory( activity, ActivityMain.getOldestLoadedId( activity ) );
    }
}
