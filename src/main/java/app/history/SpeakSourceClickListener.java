/*
 * Speak-source button handler. The adapter's listener decides what code 2 does; this class only
 * supplies the view and the row index.
 */
package app.history;

import android.view.View;

/**
 * Sends action code 2 for the bind-time row.
 */
public class SpeakSourceClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;

    public SpeakSourceClickListener(final HistoryAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        adapter.listener.onItemAction(v, position, 2);
    }
}
