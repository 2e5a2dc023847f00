// Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout.TagAdapter): the adapter of a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes the view of each tag. onSelected/unSelected are told when a tag becomes or stops being the
 * selected one; setSelectedList sets which tags are selected; notifyDataChanged redraws the tags.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private final Set<Integer> selected = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
        view.setSelected(true);
    }

    public void unSelected(int position, View view) {
        view.setSelected(false);
    }

    public void setSelectedList(int... positions) {
        selected.clear();
        for (int p : positions) {
            if (p >= 0) {
                selected.add(p);
            }
        }
        notifyDataChanged();
    }

    Set<Integer> getSelected() {
        return selected;
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
