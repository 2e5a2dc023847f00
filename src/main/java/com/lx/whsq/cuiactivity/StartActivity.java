/*
 * Entry screen that asks the user once to agree to the terms, then opens MainActivity. onCreate
 * reads the userAgreement flag through SPTool. If the flag is unset it shows WHAgreeDialog:
 * declining finishes the activity, while agreeing stores the flag, calls the application's initSDK
 * and continues. If the flag is already set it continues at once. Continuing means jumpNext, which
 * waits 500 ms on a worker thread before starting MainActivity and finishing.
 */
package com.lx.whsq.cuiactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lx.whsq.R;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.edmk.ui.activity.MainActivity;
import com.lx.whsq.edmk.common.MyApplication;
import com.lx.whsq.edmk.ui.view.dialog.WHAgreeDialog;

public class StartActivity extends AppCompatActivity {
    private static final String TAG = "StartActivity";
    /**
     * Static reference to the running instance. onDestroy clears it only if it still points at
     * this instance, so a newer instance's reference is kept.
     */
    public static Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        mContext = this;

        boolean isAgreed = SPTool.getSessionValue("userAgreement", false);
        Log.i(TAG, "onCreate: " + isAgreed);

        //未同意协议时弹窗，已同意则直接进软件
        if (!isAgreed) {
            //弹窗
            WHAgreeDialog dialog = new WHAgreeDialog(this);
            dialog.setOnViewClickListener(new WHAgreeDialog.OnViewClickListener() {
                @Override
                public void onClickBtnL() {//点击 退出应用
                    Toast.makeText(StartActivity.this, "退出我惠省钱", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onClickBtnR() {//点击 同意协议
                    SPTool.addSessionMap("userAgreement", true);
                    //进入首页
                    ((MyApplication) getApplicationContext()).initSDK();
                    jumpNext();
                }
            });
            // Touches outside the dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            jumpNext();
        }
    }

    @Override
    protected void onDestroy() {
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

    private void jumpNext() {
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(500);
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
