package com.lx.whsq.edmk.common;

import android.app.Application;
import android.content.Context;

import com.lx.whsq.edmk.utils.SdkUtils;
import com.lx.whsq.edmk.utils.UserUtils;

/**
 * The app's Application. It keeps the application context for static users (SPUtils reads it when
 * first loaded) and starts the third-party SDKs for a user who agreed to the terms on an earlier
 * launch (the first time, the "agree" click does it).
 */
public class MyApplication extends Application {

    public static Context mContext;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        context = mContext;
        if (UserUtils.agreeXY()) {
            initSDK();
        }
    }

    public static Context getContext() {
        return mContext;
    }

    public void initSDK() {
        SdkUtils.init(this);
    }
}
