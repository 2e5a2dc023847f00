package com.lx.whsq.edmk.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Calls initData once per view (a ViewPager2 adapter may give the same instance a new view), and only
 * after the view exists and the view lifecycle has reached ON_START.
 */
public abstract class BaseFragment extends Fragment {

    public Context mContext;
    // 标识视图是否已创建
    private boolean isViewCreated = false;
    // 标识Fragment是否可见给用户
    private boolean isVisibleToUser = false;
    // 标识数据是否已加载
    private boolean isDataLoaded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        isViewCreated = true;
        isDataLoaded = false;
        mContext = getContext();
        // 注册生命周期观察者
        getViewLifecycleOwner().getLifecycle().addObserver(new FragmentLifecycleObserver());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView and initEvent run before the load attempt, so views and listeners exist by the
        // time initData runs.
        initView(view);
        initEvent();
        tryLoadData();
    }

    // 生命周期观察者，处理Fragment与用户交互状态
    private class FragmentLifecycleObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onFragmentStart() {
            isVisibleToUser = true;
            tryLoadData();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onFragmentStop() {
            isVisibleToUser = false;
        }
    }

    // 尝试加载数据
    private void tryLoadData() {
        if (isVisibleToUser && isViewCreated && !isDataLoaded) {
            initData();
            // The flag is reset for each new view, so a recreated view loads again. It is set
            // after initData, so a throw inside initData leaves it unset.
            isDataLoaded = true;
        }
    }

    // 子类实现这些方法来进一步定制
    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initEvent();

    protected abstract void initData();
}
