package com.lx.whsq.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the older fragments; each of them builds its own view in onCreateView.
 */
public abstract class BaseFragment extends Fragment {

    public void toToast(String msg) {
        if (getContext() != null) {
            ToastFactory.getToast(getContext(), msg).show();
        }
    }

    /** Hook a subclass may override for when it is shown; the base does nothing. */
    protected void onVisible() {
    }
}
