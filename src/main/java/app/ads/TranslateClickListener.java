package app.ads;

import android.view.View;

import com.talsalix.translater.activity.ActivityMain;

/**
 * Switches the main screen to document mode on click.
 */
public

class TranslateClickListener implements View.OnClickListener {

    public final ActivityMain activity;

    public TranslateClickListener( ActivityMain activity ) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        ActivityMain.showDocumentMode( activity );
    }
}
