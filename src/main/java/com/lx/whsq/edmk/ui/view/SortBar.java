/*
 * A horizontal bar of four sort options that inflates its layout into itself, listens for taps on
 * each option and reports a sort code string to one registered listener. Option 1 always reports
 * "0"; options 2, 3 and 4 each flip between a pair of codes ("1"/"2", "3"/"4", "5"/"6") on every
 * tap, keeping their own direction flag and arrow icon. The tapped option's label is tinted with
 * the app color and the other three with the light black color. showSort2 and ReInit return the
 * bar itself so calls can be chained.
 */
package com.lx.whsq.edmk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.whsq.R;

public class SortBar extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    /**
     * Containers for the four options; each is the click target handled in onClick.
     */
    private LinearLayout ll_sort1, ll_sort2, ll_sort3, ll_sort4;
    private TextView tv_sort1, tv_sort2, tv_sort3, tv_sort4;
    /**
     * Option 1 has no arrow icon, so only options 2 to 4 have one.
     */
    private ImageView iv_sort2, iv_sort3, iv_sort4;

    private OnViewClickListener mOnViewClickListener;

    /**
     * Last code sent to the listener, from "0" to "6"; it starts at "0", matching option 1's
     * default highlight in ReInit.
     */
    private String sortType = "0";

    /**
     * Each flag picks which code the next tap on that option sends, and is flipped on each tap.
     * Tapping another option does not reset these flags or the icons.
     */
    private boolean sort2IsAsc = true;
    private boolean sort3IsAsc = true;
    private boolean sort4IsAsc = true;

    /**
     * Code-only constructor; it passes a null attribute set to the two-argument constructor so
     * both paths run the same setup.
     */
    public SortBar(Context context) {
        this(context, null);
    }

    public SortBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The views must be found before initEvent attaches listeners to them.
        initView();
        initEvent();
    }

    /**
     * Hides option 2 with GONE, which removes it from the layout instead of leaving an empty gap.
     */
    public SortBar showSort2(boolean isShow) {
        if (isShow) {
            ll_sort2.setVisibility(VISIBLE);
        } else {
            ll_sort2.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Restores only the label colors to the option 1 highlight; sortType, the direction flags and
     * the arrow icons keep their current values.
     */
    public SortBar ReInit() {
        tv_sort1.setTextColor(getResources().getColor(R.color.app));
        tv_sort2.setTextColor(getResources().getColor(R.color.app_black_light));
        tv_sort3.setTextColor(getResources().getColor(R.color.app_black_light));
        tv_sort4.setTextColor(getResources().getColor(R.color.app_black_light));
        return this;
    }

    /**
     * 初始化View
     */
    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Passing this as the root attaches the inflated layout directly to the bar, so the
        // lookups below search its children.
        View mView = layoutInflater.inflate(R.layout.view_sort_bar, this);
        ll_sort1 = mView.findViewById(R.id.ll_sort1);
        ll_sort2 = mView.findViewById(R.id.ll_sort2);
        ll_sort3 = mView.findViewById(R.id.ll_sort3);
        ll_sort4 = mView.findViewById(R.id.ll_sort4);
        tv_sort1 = mView.findViewById(R.id.tv_sort1);
        tv_sort2 = mView.findViewById(R.id.tv_sort2);
        tv_sort3 = mView.findViewById(R.id.tv_sort3);
        tv_sort4 = mView.findViewById(R.id.tv_sort4);
        iv_sort2 = mView.findViewById(R.id.iv_sort2);
        iv_sort3 = mView.findViewById(R.id.iv_sort3);
        iv_sort4 = mView.findViewById(R.id.iv_sort4);
    }

    /**
     * 初始化监听事件
     */
    private void initEvent() {
        ll_sort1.setOnClickListener(this);
        ll_sort2.setOnClickListener(this);
        ll_sort3.setOnClickListener(this);
        ll_sort4.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the four containers are registered, so any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.ll_sort1:
                sortType = "0";
                // The listener is optional; with none set, only the label colors change.
                if (mOnViewClickListener != null)
                    mOnViewClickListener.OnSortItemClick("0");
                tv_sort1.setTextColor(getResources().getColor(R.color.app));
                tv_sort2.setTextColor(getResources().getColor(R.color.app_black_light));
                tv_sort3.setTextColor(getResources().getColor(R.color.app_black_light));
                tv_sort4.setTextColor(getResources().getColor(R.color.app_black_light));
                break;
            case R.id.ll_sort2:
                // Example: the first tap sends "1" and sets the flag to false, the second sends
                // "2" and sets it back to true, so the codes alternate on every tap.
                if (sort2IsAsc) {
                    sortType = "1";
                    sort2IsAsc = false;
                    iv_sort2.setImageResource(R.drawable.paixu_ycui);
                } else {
                    sortType = "2";
                    sort2IsAsc = true;
                    iv_sort2.setImageResource(R.drawable.paixu_zcui);
                }
                // sortType is already updated above, so the listener receives the new code, not
                // the previous one.
                if (mOnViewClickListener != null)
                    mOnViewClickListener.OnSortItemClick(sortType);
                tv_sort1.setTextColor(getResources().getColor(R.color.app_black_light));
                tv_sort2.setTextColor(getResources().getColor(R.color.app));
                tv_sort3.setTextColor(getResources().getColor(R.color.app_black_light));
                tv_sort4.setTextColor(getResources().getColor(R.color.app_black_light));
                break;
            case R.id.ll_sort3:
                if (sort3IsAsc) {
                    sortType = "3";
                    sort3IsAsc = false;
                    iv_sort3.setImageResource(R.drawable.paixu_ycui);
                } else {
                    sortType = "4";
                    sort3IsAsc = true;
                    iv_sort3.setImageResource(R.drawable.paixu_zcui);
                }
                if (mOnViewClickListener != null)
                    mOnViewClickListener.OnSortItemClick(sortType);
                tv_sort1.setTextColor(getResources().getColor(R.color.app_black_light));
                tv_sort2.setTextColor(getResources().getColor(R.color.app_black_light));
                tv_sort3.setTextColor(getResources().getColor(R.color.app));
                tv_sort4.setTextColor(getResources().getColor(R.color.app_black_light));
                break;
            case R.id.ll_sort4:
                if (sort4IsAsc) {
                    sortType = "5";
                    sort4IsAsc = false;
                    iv_sort4.setImageResource(R.drawable.paixu_ycui);
                } else {
                    sortType = "6";
                    sort4IsAsc = true;
                    iv_sort4.setImageResource(R.drawable.paixu_zcui);
                }
                if (mOnViewClickListener != null)
                    mOnViewClickListener.OnSortItemClick(sortType);
                tv_sort1.setTextColor(getResources().getColor(R.color.app_black_light));
                tv_sort2.setTextColor(getResources().getColor(R.color.app_black_light));
                tv_sort3.setTextColor(getResources().getColor(R.color.app_black_light));
                tv_sort4.setTextColor(getResources().getColor(R.color.app));
                break;
        }
    }

    /**
     * Receives the sort code from "0" to "6" as a string.
     */
    public interface OnViewClickListener {
        void OnSortItemClick(String sortType);
    }

    /**
     * 设置view的监听事件
     */
    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        // Only one listener is kept; setting a new one replaces the old, and null stops the
        // callbacks.
        mOnViewClickListener = onViewClickListener;
    }

}
