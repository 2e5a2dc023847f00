package com.lx.whsq.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

/**
 * Frame of the "砍一刀" prize wheel. rotate(pos, delay) spins its RotatePan (a child, or else a
 * sibling in the same parent) several turns and stops it with sector pos under the pointer at
 * the top, then calls AnimationEndListener.endAnimation(pos). A call while spinning is ignored.
 */
public class LuckPanLayout extends RelativeLayout {

    private static final int TURNS = 6;
    private static final long DURATION = 4000;

    private AnimationEndListener animationEndListener;
    private boolean isRotating = false;

    public LuckPanLayout(Context context) {
        super(context);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    /**
     * @param pos       zero-based sector to stop on
     * @param delayTime milliseconds before the spin starts
     */
    public void rotate(final int pos, int delayTime) {
        final RotatePan pan = findPan();
        if (pan == null || isRotating) {
            return;
        }
        isRotating = true;
        float sweep = 360f / pan.getCount();
        float from = pan.getRotation() % 360;
        float to = TURNS * 360 + (360 - pos * sweep) % 360;
        ObjectAnimator animator = ObjectAnimator.ofFloat(pan, "rotation", from, to);
        animator.setDuration(DURATION);
        animator.setStartDelay(delayTime);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isRotating = false;
                if (animationEndListener != null) {
                    animationEndListener.endAnimation(pos);
                }
            }
        });
        animator.start();
    }

    private RotatePan findPan() {
        RotatePan pan = findPanIn(this);
        if (pan == null && getParent() instanceof ViewGroup) {
            pan = findPanIn((ViewGroup) getParent());
        }
        return pan;
    }

    private static RotatePan findPanIn(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RotatePan) {
                return (RotatePan) child;
            }
        }
        return null;
    }

    public interface AnimationEndListener {
        void endAnimation(int position);
    }
}
