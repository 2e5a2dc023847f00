package com.lx.whsq.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lx.whsq.R;

/**
 * Base of the app's screens. onCreate sets mContext and the top bar (back button, title, right text or
 * icon, and its line), then calls initView, initEvent and initData. setContainer puts the screen's layout
 * under the top bar; screens that call setContentView themselves have no top bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    public View baseTop;
    public TextView topTitle;
    public View baseback;
    public TextView rightText;
    public ImageView rightIcon;
    /** The line under the top bar (also an anchor for popups). */
    public View view;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityManager.addActivity(this);
        setBase();
        initView(savedInstanceState);
        initEvent();
        initData();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initEvent();

    protected abstract void initData();

    /** The top bar and its views, before initView (a screen that calls setContentView replaces them). */
    private void setBase() {
        super.setContentView(R.layout.activity_base);
        baseTop = findViewById(R.id.base_top);
        topTitle = findViewById(R.id.base_title);
        baseback = findViewById(R.id.base_back);
        rightText = findViewById(R.id.rightText);
        rightIcon = findViewById(R.id.base_right_icon);
        view = findViewById(R.id.base_line);
        baseback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Shows the layout under the top bar. */
    public void setContainer(int layoutResID) {
        ViewGroup container = findViewById(R.id.base_container);
        LayoutInflater.from(this).inflate(layoutResID, container, true);
    }

    public void setTopTitle(String title) {
        if (topTitle != null) {
            topTitle.setText(title);
        }
    }

    /** Top bar in the app colour with white texts (callers pass 102). */
    public void setTopPrimaryColor(int type) {
        if (baseTop == null) {
            return;
        }
        baseTop.setBackgroundColor(getResources().getColor(R.color.app));
        topTitle.setTextColor(Color.WHITE);
        rightText.setTextColor(Color.WHITE);
        ((TextView) baseback).setTextColor(Color.WHITE);
    }

    public void setRightText(String text, View.OnClickListener listener) {
        if (rightText != null) {
            rightText.setText(text);
            rightText.setVisibility(View.VISIBLE);
            rightText.setOnClickListener(listener);
        }
    }

    public void showToast(String msg) {
        ToastFactory.getToast(this, msg).show();
    }

    public void showLoading() {
        showLoading(true);
    }

    /** A simple progress dialog; cancelable decides whether back closes it. */
    public void showLoading(boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideInputMethod() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
