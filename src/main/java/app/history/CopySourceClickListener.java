package app.history;

import android.view.View;

/**
 * Sends action code 1 with the row position captured at bind time.
 */
public class CopySourceClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;

    public CopySourceClickListener(final HistoryAdapter historyAdapter, final int position) {
        adapter = historyAdapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        adapter.listener.onItemAction(v, position, 1);
    }
}
