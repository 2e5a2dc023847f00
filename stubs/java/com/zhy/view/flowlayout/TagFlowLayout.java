// Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout.TagFlowLayout): a FlowLayout of tags from a
// TagAdapter with single selection, written for the calls the app makes.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Set;

/**
 * A tap on a tag first asks the OnTagClickListener; when it returns true (or there is none) the
 * tag becomes the selected one: the previously selected tag gets unSelected, then the tapped tag
 * gets onSelected (also when it was selected already).
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        Set<Integer> selected = adapter.getSelected();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            FrameLayout holder = new FrameLayout(getContext());
            holder.addView(tag);
            tag.setDuplicateParentStateEnabled(true);
            holder.setSelected(selected.contains(i));
            final int position = i;
            holder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(position, (FrameLayout) v);
                }
            });
            addView(holder);
        }
    }

    private void onTagTapped(int position, FrameLayout holder) {
        View tag = holder.getChildAt(0);
        if (onTagClickListener != null && !onTagClickListener.onTagClick(tag, position, this)) {
            return;
        }
        Set<Integer> selected = adapter.getSelected();
        for (Integer old : selected.toArray(new Integer[0])) {
            if (old != position) {
                selected.remove(old);
                if (old < getChildCount()) {
                    FrameLayout oldHolder = (FrameLayout) getChildAt(old);
                    oldHolder.setSelected(false);
                    adapter.unSelected(old, oldHolder.getChildAt(0));
                }
            }
        }
        selected.add(position);
        if (position < getChildCount()) {
            View current = getChildAt(position);
            current.setSelected(true);
            adapter.onSelected(position, ((FrameLayout) current).getChildAt(0));
        }
    }

    /** Gets a tapped tag; returning false keeps the selection as it was. */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
