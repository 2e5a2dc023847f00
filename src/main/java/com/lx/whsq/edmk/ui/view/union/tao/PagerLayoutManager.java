/*
 * A PagerSnapHelper and a child-attach listener are wired in when the RecyclerView attaches.
 * Scroll methods record the last offset in drift. When scrolling settles, the snapped view is
 * reported as selected, and each child that detaches is reported as released, with drift giving
 * the direction. The listener must be set before these events to receive them.
 */
package com.lx.whsq.edmk.ui.view.union.tao;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that snaps one full-screen item at a time (video feed) and reports: the
 * first item laid out, the item that became current (isBottom = last item), and the item that
 * left the screen (isNext = it left towards the top/start).
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Attached in onAttachedToWindow, so snapping works only after this manager is set on a
     * RecyclerView that is in a window.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    private RecyclerView recyclerView;
    /** Last scroll offset; its sign tells the direction of the page change. */
    private int drift;

    public PagerLayoutManager(Context context, int orientation) {
        // Reverse layout is always false, so positions grow in the scroll direction.
        super(context, orientation, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
        // Registers this manager so it hears every child attach and detach. The matching removal
        // happens in onDetachedFromWindow.
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Reports only once scrolling stops, so a fling across several pages gives one selection.
        // For example, with 5 items, settling on position 4 gives isBottom true.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View view = snapHelper.findSnapView(this);
            if (view != null && onViewPagerListener != null) {
                int position = getPosition(view);
                onViewPagerListener.onPageSelected(position, position == getItemCount() - 1, view);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A positive dy moves toward later items. Only the latest value is kept for the detach
        // callback.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Fires only when the attached view is the sole child, as with the first page in an empty
        // list, not for the later children laid out beside it.
        if (onViewPagerListener != null && getChildCount() == 1) {
            onViewPagerListener.onInitComplete(view);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (onViewPagerListener == null || recyclerView == null) return;
        // A drift of 0 or more counts as moving to the next page. The position can be
        // RecyclerView.NO_POSITION when the view no longer maps to an adapter item.
        onViewPagerListener.onPageRelease(drift >= 0, recyclerView.getChildAdapterPosition(view), view);
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.onViewPagerListener = onViewPagerListener;
    }

    public interface OnViewPagerListener {
        void onInitComplete(View view);

        void onPageSelected(int position, boolean isBottom, View view);

        void onPageRelease(boolean isNext, int position, View view);
    }
}
