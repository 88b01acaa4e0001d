/*
 * Dismisses the AlertDialog given to the constructor whenever the view it is attached to is
 * clicked.
 */
package app.ads;

import android.view.View;

import com.talsalix.translater.activity.ActivityMain;

import android.support.v7.app.AlertDialog;

public

class DialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogDismissListener( ActivityMain activity, AlertDialog dialog ) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

    }
}
