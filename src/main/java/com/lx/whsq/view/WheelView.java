/*
 * Draws its adapter's item views itself instead of holding them as children: each frame it
 * measures and lays out up to seven item views around currentItem, shifted by scrollingOffset.
 * Touch moves feed doScroll, which adds to the offset and turns each whole item height into a step
 * of currentItem through setCurrentItem. On release the fling velocity goes to settle, whose
 * animator feeds the remaining distance through doScroll as well. The offset returns to 0 when a
 * settle ends, when an adapter is set, and by whole steps inside doScroll.
 */
package com.lx.whsq.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker (date wheels of the voucher editor). Shows VISIBLE_ITEMS items of its
 * WheelViewAdapter with the current one in the middle between two lines; dragging or flinging
 * scrolls it and it settles on the nearest item. When cyclic, the items wrap around.
 * Changes of the current item go to OnWheelChangedListener; the start and the settled end of a
 * scroll go to OnWheelScrollListener.
 */
public class WheelView extends View {

    /**
     * Also fixes the measured height: five item heights plus vertical padding.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * When true, indices wrap modulo the count in drawing and in setCurrentItem, and doScroll
     * stops clamping at the ends.
     */
    private boolean isCyclic = false;
    /**
     * Drag offset in pixels from the current item; positive when the content moved down.
     */
    private float scrollingOffset = 0;
    /**
     * Set by the first ACTION_MOVE and cleared when a settle ends, so each dragged gesture reports
     * start and finish once; a tap with no move reports neither.
     */
    private boolean isScrollingPerformed = false;
    private float lastTouchedY;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint linePaint = new Paint();
    /**
     * Never added to the view tree; it only serves as the parent argument for adapter.getItem.
     */
    private final FrameLayout itemsParent;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        itemsParent = new FrameLayout(context);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        // Keeps currentItem a valid index of the new adapter, or 0 when it is empty; listeners are
        // not told of this change.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Only cyclic wheels fold out-of-range indices; e.g. count 12 turns -1 into 11 and 13
            // into 1.
            index = ((index % count) + count) % count;
        }
        // Calls with the current index neither notify nor redraw; listeners get old and new values
        // before the redraw.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Every row uses item 0's measured height, with a floor of 40dp.
     */
    private int getItemHeight() {
        int min = (int) (40 * getResources().getDisplayMetrics().density);
        if (getItemsCount() == 0) {
            return min;
        }
        View item = measureItem(0);
        return Math.max(min, item.getMeasuredHeight());
    }

    /**
     * No view is offered for reuse; the width falls back to the measured width before the first
     * layout and can be exactly 0 before measuring.
     */
    private View measureItem(int index) {
        View item = viewAdapter.getItem(index, null, itemsParent);
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        item.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return item;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        // The width is the spec size whatever its mode; the height is resolved against its spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        float centerTop = (getHeight() - itemHeight) / 2f;
        if (count > 0) {
            // half is 3, so rows from currentItem-3 to currentItem+3 are drawn: the five visible
            // rows plus one beyond each edge that slides in while dragging.
            int half = VISIBLE_ITEMS / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (isCyclic) {
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                View item = measureItem(index);
                item.layout(0, 0, getWidth(), itemHeight);
                canvas.save();
                // Row i sits i item heights from the centre slot, moved by the drag offset, and a
                // shorter item is centred in its row; e.g. height 500 and itemHeight 100 give
                // centerTop 200, so row -1 starts at 100 + offset.
                canvas.translate(0, centerTop + i * itemHeight + scrollingOffset
                        + (itemHeight - item.getMeasuredHeight()) / 2f);
                item.draw(canvas);
                canvas.restore();
            }
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed even when disabled or empty, so nothing else receives them.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastTouchedY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isScrollingPerformed) {
                    isScrollingPerformed = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                // Dragging down gives a positive delta, which lowers currentItem in doScroll.
                doScroll(event.getY() - lastTouchedY);
                lastTouchedY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                // The tracker is recycled at every gesture end and obtained again on the next
                // event.
                velocityTracker.recycle();
                velocityTracker = null;
                settle(velocity);
                break;
        }
        return true;
    }

    /**
     * Moves the content by delta pixels, stepping the current item each time a whole item has
     * passed the middle.
     */
    private void doScroll(float delta) {
        int itemHeight = getItemHeight();
        int count = getItemsCount();
        scrollingOffset += delta;
        // Truncation toward zero steps only after a full item height; e.g. itemHeight 100 and
        // offset 250 give 2 steps, so item 5 becomes 3 and the offset drops to 50.
        int steps = (int) (scrollingOffset / itemHeight);
        int target = currentItem - steps;
        if (!isCyclic) {
            if (target < 0) {
                steps = currentItem;
                target = 0;
            } else if (target >= count) {
                // Clamped so the target is the last index; steps is then the distance from
                // currentItem to that index.
                steps = currentItem - count + 1;
                target = count - 1;
            }
            // At the first item the content may go no further down, and at the last no further up:
            // the offset is pinned to whole steps, so it comes out 0 and the edge item stays
            // centred.
            if ((target == 0 && scrollingOffset - steps * itemHeight > 0)
                    || (target == count - 1 && scrollingOffset - steps * itemHeight < 0)) {
                scrollingOffset = steps * itemHeight;
            }
        }
        if (steps != 0) {
            scrollingOffset -= steps * itemHeight;
            setCurrentItem(target);
        }
        invalidate();
    }

    /**
     * Lets a fling run on for a while, then snaps to the nearest item and reports the end.
     */
    private void settle(float velocity) {
        final int itemHeight = getItemHeight();
        // A quarter second of fling velocity is added as run-on; e.g. offset 30, velocity 400 px/s
        // and itemHeight 100 give extra 100 and end round(1.3)*100 = 100, so 70 px more.
        float extra = velocity * 0.25f;
        float end = Math.round((scrollingOffset + extra) / itemHeight) * itemHeight;
        // Animates the distance still to go rather than an absolute offset, because doScroll keeps
        // removing whole steps from scrollingOffset on the way.
        settleAnimator = ValueAnimator.ofFloat(0, end - scrollingOffset);
        // 200 ms plus one ms per pixel of run-on, capped at 800 ms.
        settleAnimator.setDuration(Math.min(800, 200 + (long) Math.abs(extra)));
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float last = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                doScroll(value - last);
                last = value;
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() on ACTION_DOWN also ends the animator, so a touch during a settle snaps
                // the offset to 0 and reports the finish before the new drag.
                scrollingOffset = 0;
                invalidate();
                if (isScrollingPerformed) {
                    isScrollingPerformed = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(WheelView.this);
                    }
                }
            }
        });
        settleAnimator.start();
    }
}
