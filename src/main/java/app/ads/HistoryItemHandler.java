package app.ads;

import android.view.View;

/**
 * Receives a history row's action: 1 copy source, 2 speak source, 3 copy target, 4 speak target,
 * 5 share, 6 delete, 7 open in the document screen.
 */
public interface HistoryItemHandler {
    void onItemAction(View view, int position, int action);
}
