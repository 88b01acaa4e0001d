/*
 * A click handler that keeps the main screen it was built with and passes only that to
 * openFilePicker; the clicked view is not used.
 */
package app.ads;

import android.view.View;

import com.talsalix.translater.activity.ActivityMain;

/**
 * Opens the file picker on click.
 */
public

class OpenDocumentClickListener implements View.OnClickListener {

    public final ActivityMain activity;

    public OpenDocumentClickListener( ActivityMain activity ) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        ActivityMain.openFilePicker( activity );

    }
}
