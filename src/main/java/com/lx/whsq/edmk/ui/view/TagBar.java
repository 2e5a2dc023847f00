/*
 * Turns a list of tag keys into small colored text badges added to a given LinearLayout. The
 * constructor does all the work: initTagsData maps each key to a TagIcon with a label, background
 * drawable and text color, then initView clears the layout and adds one TextView per TagIcon in
 * list order. Known keys get a fixed Chinese label and background, and any other string is shown
 * as its own label. A null or empty tag list leaves the layout as it is.
 */
package com.lx.whsq.edmk.ui.view;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.entity.TagIcon;
import com.lx.whsq.edmk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TagBar {
    private static final String TAG = "TagBar";

    /**
     * Tag keys compared with String.equals in initTagsData; a tag must match one of them exactly
     * to get its fixed label and background.
     */
    public static final String tagJD = "TAG_JD";
    public static final String tagPDD = "TAG_PDD";
    public static final String tagTMall = "TAG_TMALL";
    public static final String tagTao = "TAG_TAO";
    public static final String tagYD = "TAG_YD";
    public static final String tagYD_BaoPin = "TAG_YD_BP";
    public static final String tagYD_PerSale = "TAG_YD_YS";
    public static final String tagYD_TePrice = "TAG_YD_TJ";


    private Context mContext;
    private LinearLayout mRoot;
    /**
     * Badge data built from the tags, in input order; duplicates in the input give duplicate
     * badges.
     */
    List<TagIcon> list_tags = new ArrayList<>();

    public TagBar(Context mContext, List<String> tags, LinearLayout mRoot) {
        this.mContext = mContext;
        this.mRoot = mRoot;
        // With a null or empty list neither step runs, so badges already in mRoot are not removed.
        if (tags != null && tags.size() > 0) {
            LogUtils.i(tags.toString());
            initTagsData(tags);
            initView();
        }
    }

    /**
     * Appends to list_tags rather than replacing it, and does not redraw; calling it again after
     * construction adds badges only once initView runs again.
     */
    public void initTagsData(List<String> tags) {
        for (String str : tags) {
            // Each entry is read with str.equals, so a null entry throws NullPointerException.
            if (str.equals(tagTao)){
                TagIcon tag = new TagIcon();
                tag.setTagName("淘宝");
                tag.setBgResId(R.drawable.btn_app);
                tag.setColorId(R.color.white);
                list_tags.add(tag);
            }else if (str.equals(tagTMall)){
                TagIcon tag = new TagIcon();
                tag.setTagName("天猫");
                tag.setBgResId(R.drawable.btn_app);
                tag.setColorId(R.color.white);
                list_tags.add(tag);
            }else if (str.equals(tagJD)){
                TagIcon tag = new TagIcon();
                tag.setTagName("京东");
                tag.setBgResId(R.drawable.btn_app);
                tag.setColorId(R.color.white);
                list_tags.add(tag);
            }else if (str.equals(tagPDD)){
                TagIcon tag = new TagIcon();
                tag.setTagName("拼多多");
                tag.setBgResId(R.drawable.btn_app);
                tag.setColorId(R.color.white);
                list_tags.add(tag);
            }else if (str.equals(tagYD)){
                TagIcon tag = new TagIcon();
                tag.setTagName("云店");
                tag.setBgResId(R.drawable.btn_app);
                tag.setColorId(R.color.white);
                list_tags.add(tag);
            }else if (str.equals(tagYD_PerSale)){
                TagIcon tag = new TagIcon();
                tag.setTagName("预");
                tag.setBgResId(R.drawable.btn_info);
                tag.setColorId(R.color.white);
                list_tags.add(tag);
            }else if (str.equals(tagYD_TePrice)){
                TagIcon tag = new TagIcon();
                tag.setTagName("特");
                tag.setBgResId(R.drawable.btn_warning);
                tag.setColorId(R.color.white);
                list_tags.add(tag);
            }else if (str.equals(tagYD_BaoPin)){
                TagIcon tag = new TagIcon();
                tag.setTagName("爆");
                tag.setBgResId(R.drawable.btn_success);
                tag.setColorId(R.color.white);
                list_tags.add(tag);
            }else {
                TagIcon tag = new TagIcon();
                tag.setTagName(str);
                tag.setBgResId(R.drawable.btn_app);
                tag.setColorId(R.color.white);
                list_tags.add(tag);
            }
        }
    }


    private void initView() {
        // Clearing first means badges from an earlier TagBar on the same layout are replaced
        // rather than stacked.
        mRoot.removeAllViews();
        Log.i(TAG, "initView: " + list_tags.toString());
        for (TagIcon tagItem : list_tags) {
            TextView mTextView = new TextView(mContext);
            mTextView.setText(tagItem.getTagName());
            mTextView.setBackgroundResource(tagItem.getBgResId());
            mTextView.setTextColor(mContext.getResources().getColor(tagItem.getColorId()));
            // The one-argument setTextSize uses scaled pixels, so the size is 10sp.
            mTextView.setTextSize(10);
            // Padding and the margin below are raw pixels, not dp, so their size on screen depends
            // on screen density.
            mTextView.setPadding(10, 0, 10, 0);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.setMargins(0, 0, 5, 0);
            mTextView.setLayoutParams(mLayoutParams);
            mRoot.addView(mTextView);
        }
    }

}
