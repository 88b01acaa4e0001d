/*
 * Switches the main activity into document mode on each click by calling
 * ActivityMain.showDocumentMode with the stored activity.
 */
package app.ads;

import android.view.View;

import com.talsalix.translater.activity.ActivityMain;

public

class DocumentModeClickListener implements View.OnClickListener {

    public final ActivityMain activity;

    public DocumentModeClickListener( ActivityMain activity ) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        ActivityMain.showDocumentMode( activity );
    }
}
