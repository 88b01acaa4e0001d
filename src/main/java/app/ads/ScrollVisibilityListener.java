/*
 * Shows the main screen's load-more view only while the history list shows its first item at the
 * top and older records remain. Otherwise the view is hidden.
 */
package app.ads;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talsalix.translater.activity.ActivityMain;

public

class ScrollVisibilityListener extends RecyclerView.OnScrollListener {

    public final ActivityMain activity;
    public final LinearLayoutManager layoutManager;

    public ScrollVisibilityListener( ActivityMain activity, LinearLayoutManager layoutManager ) {

        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        // Older records remain when the minimum id is positive and the oldest loaded id is still
        // above it. For example, with a minimum of 5, an oldest loaded id of 12 shows the view and
        // an oldest loaded id of 5 hides it.
        if( firstVisiblePosition == 0 && ActivityMain.getMinId( activity ) > 0
                && ActivityMain.getOldestLoadedId( activity ) > ActivityMain.getMinId( activity )
                )
            ActivityMain.getLoadMoreView( activity ).setVisibility( View.VISIBLE );
        else
            ActivityMain.getLoadMoreView( activity ).setVisibility( View.GONE );

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}

}
