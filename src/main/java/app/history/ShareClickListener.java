/*
 * Share-button handler that does no work itself: it passes the clicked view and the bind-time
 * index to whatever ItemActionListener the adapter holds at tap time.
 */
package app.history;

import android.view.View;

/**
 * Sends action code 5 for the bind-time row.
 */
public class ShareClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;

    public ShareClickListener(final HistoryAdapter historyAdapter, final int position) {
        adapter = historyAdapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        adapter.listener.onItemAction(v, position, 5);
    }
}
