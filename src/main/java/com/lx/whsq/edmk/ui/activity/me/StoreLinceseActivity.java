/*
 * Displays the license and other-qualification images whose URLs arrive as the "linceseUrl" and
 * "othersUrl" extras, substituting the app logo for either one that is missing or empty.
 */
package com.lx.whsq.edmk.ui.activity.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class StoreLinceseActivity extends BaseActivity {

    private static final String TAG = "StoreLinceseActivity";

    private ImageView iv_license, iv_others;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_store_lincese);

        iv_license = (ImageView) findViewById(R.id.iv_license);
        iv_others = (ImageView) findViewById(R.id.iv_others);
    }

    @Override
    protected void initData() {
        setTopTitle("店铺资质");

        // Both extras come from StoreInfoActivity; a launch without them yields null, which
        // TextUtils.isEmpty treats like an empty string.
        String linceseUrl = getIntent().getStringExtra("linceseUrl");
        String othersUrl = getIntent().getStringExtra("othersUrl");
        Log.i(TAG,"linceseUrl: " + linceseUrl);
        Log.i(TAG,"othersUrl: " + othersUrl);
        if (TextUtils.isEmpty(linceseUrl)){
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(iv_license);
        }else {
            // The image bypasses Picasso's memory cache, so each opening refetches it from the
            // URL.
            Picasso.with(mContext).load(linceseUrl).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(iv_license);
        }
        if (TextUtils.isEmpty(othersUrl)){
            Picasso.with(mContext).load(R.mipmap.logo).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(iv_others);
        }else {
            Picasso.with(mContext).load(othersUrl).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(iv_others);
        }
    }

    @Override
    protected void initEvent() {

    }
}
