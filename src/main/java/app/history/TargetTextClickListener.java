/*
 * Forwards a tap on a row's target text to the adapter's listener with the bind-time row index and
 * code 7, the same code SourceTextClickListener sends.
 */
package app.history;

import android.view.View;

public class TargetTextClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;

    public TargetTextClickListener(final HistoryAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        adapter.listener.onItemAction(v, position, 7);
    }
}
