/*
 * Delete-button handler for one history row. The index is fixed at bind time and stays current
 * because every change to the adapter triggers a full rebind.
 */
package app.history;

import android.view.View;

/**
 * Sends action code 6 for the bind-time row.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;

    public DeleteClickListener(final HistoryAdapter historyAdapter, final int position) {
        adapter = historyAdapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        adapter.listener.onItemAction(v, position, 6);
    }
}
