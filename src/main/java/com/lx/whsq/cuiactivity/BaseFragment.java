/*
 * Template fragment: onCreateView inflates the layout id a subclass supplies, hands the root to
 * init, then returns it.
 */
package com.lx.whsq.cuiactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Template fragment: inflates getLayoutId() and hands the view to init(View).
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        init(view);
        return view;
    }

    protected abstract int getLayoutId();

    public abstract void init(View view);
}
