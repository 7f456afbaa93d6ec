/*
 * Touch listener for a PullLoadMoreRecyclerView that consumes touches while either of the view's
 * boolean fields e or f is true.
 */
package app.ui.pullrefresh;

import android.view.MotionEvent;
import android.view.View;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class PullTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PullLoadMoreRecyclerView pullLoadMoreRecyclerView = this.recyclerView;
        // Returning true tells Android the listener consumed the event, so the view's own touch
        // handling does not receive it; with both fields false, touches pass through.
        return pullLoadMoreRecyclerView.e || pullLoadMoreRecyclerView.f;
    }


    public PullTouchListener(PullLoadMoreRecyclerView pullLoadMoreRecyclerView) {
        this.recyclerView = pullLoadMoreRecyclerView;
    }

    public final PullLoadMoreRecyclerView recyclerView;
}
