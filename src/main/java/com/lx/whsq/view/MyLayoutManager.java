/*
 * Attaches a PagerSnapHelper to the RecyclerView it joins so that scrolls settle on one item, and
 * registers for child attach and detach events. The last scroll delta on either axis is kept in
 * mDrift, so a detached child can be reported with its direction and adapter position. When
 * scrolling goes idle, the snapped view's position is reported as selected, together with whether
 * it is the last item. With a null listener every callback is skipped.
 */
package com.lx.whsq.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that pages one item at a time (short-video style list) and reports the
 * first layout, the page shown and the page left to OnViewPagerListener.
 */
public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Created in the constructor but attached only in onAttachedToWindow, once the RecyclerView is
     * known.
     */
    private PagerSnapHelper mPagerSnapHelper;
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * Needed for getChildAdapterPosition in the detach callback; while it is null no release is
     * reported.
     */
    private RecyclerView mRecyclerView;
    /**
     * 位移，用来判断移动方向
     */
    private int mDrift;

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mPagerSnapHelper = new PagerSnapHelper();
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        mPagerSnapHelper.attachToRecyclerView(view);
        // Paired with the removal in onDetachedFromWindow so a detached list stops delivering
        // child callbacks.
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            // When the snap helper finds no view, nothing is reported.
            View viewIdle = mPagerSnapHelper.findSnapView(this);
            if (viewIdle == null) {
                return;
            }
            int positionIdle = getPosition(viewIdle);
            // isBottom is true only for the last adapter position; e.g. with 10 items, position 9.
            mOnViewPagerListener.onPageSelected(positionIdle, positionIdle == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The sign is all that is used later: positive means content moving toward later items.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // The first child attached is the first page: the list is ready.
        if (mOnViewPagerListener != null && getChildCount() == 1) {
            mOnViewPagerListener.onInitComplete();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (mOnViewPagerListener == null || mRecyclerView == null) {
            return;
        }
        // Passed on unchanged, including RecyclerView.NO_POSITION when the view no longer has an
        // adapter position.
        int position = mRecyclerView.getChildAdapterPosition(view);
        // A negative last delta means scrolling back toward earlier items, so the page pushed out
        // is after the new one; e.g. dy = -30 gives isNext true.
        mOnViewPagerListener.onPageRelease(mDrift < 0, position);
    }
}
