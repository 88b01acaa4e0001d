package app.ads;

import android.view.View;

import com.talsalix.translater.activity.ActivityMain;

import a.b.j.a.l;

/**
 * Dismisses only the dialog it was given. The activity argument is not kept.
 */
public

class DialogDismissListener implements View.OnClickListener {

    public final l dialog;

    public DialogDismissListener( ActivityMain activity, l dialog ) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

    }
}
