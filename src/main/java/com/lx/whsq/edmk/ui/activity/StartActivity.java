/*
 * Splash screen that gates entry on the stored "userAgreement" flag. If the flag is true it goes
 * straight on to MainActivity; otherwise it shows an agreement dialog that touch and back cannot
 * dismiss. Accepting stores the flag, calls SdkUtils.init and moves on. Declining opens a reminder
 * dialog whose buttons either move on without storing the flag or reopen the agreement dialog.
 */
package com.lx.whsq.edmk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.view.dialog.WHAgreeDialog;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.SdkUtils;

public class StartActivity extends AppCompatActivity {

    private static final String TAG = "StartActivity";
    /**
     * Static reference to the current instance, used by the dialogs and by SdkUtils.init, and
     * cleared in onDestroy.
     */
    public static Context mContext;

    WHAgreeDialog dialog;
    WHCommonDialog commonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        mContext = StartActivity.this;
        boolean isAgree = SPUtils.get("userAgreement", false);
        Log.i(TAG, "onCreate: " + isAgree);
        if (!isAgree) {
            dialog = new WHAgreeDialog(this);
            dialog.setOnViewClickListener(new WHAgreeDialog.OnViewClickListener() {
                @Override
                public void onClickBtnL() {
                    // commonDialog is assigned later in onCreate, but this click can only happen
                    // after onCreate returns, so it is set by then.
                    commonDialog.setCanceledOnTouchOutside(false);
                    commonDialog.setCancelable(false);
                    commonDialog.show();
                }

                @Override
                public void onClickBtnR() {
                    SPUtils.put("userAgreement", true);
                    SdkUtils.init(mContext);
                    jumpNext();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } else {
            jumpNext();
        }

        commonDialog = new WHCommonDialog(mContext, "温馨提示:", "您需要同意隐私政策内容才可享受完整服务！若您不同意本隐私政策，很遗憾我们将无法为您提供完整服务。", "仍不同意", "查看协议");
        commonDialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
            @Override
            public void onClickBtnL() {
                // Moving on here leaves the flag false, so the agreement dialog appears again on
                // the next launch.
                jumpNext();
            }

            @Override
            public void onClickBtnR() {
                dialog.show();
                commonDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared only if it still points to this instance, so destroying an
        // older instance cannot null a newer one.
        if (mContext == this) {
            mContext = null;
        }
    }

    private void jumpNext() {
        // Waits 500 ms on a separate thread, then starts MainActivity and finishes this screen.
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(500);
                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
