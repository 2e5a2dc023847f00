/*
 * Keeps the login and user-agreement state in SPUtils under string keys and sends users who are
 * not logged in toward LoginActivity. checkLogin reads "uid". When it is empty, it either opens
 * login directly or first shows the agreement dialog, whose accept button stores "userAgreement",
 * runs SdkUtils.init and then opens login. showXY runs the same accept step without navigating.
 * setLogged writes the "uid" key that checkLogin reads, and clearLogin removes it, optionally
 * resetting the agreement so the dialog appears again.
 */
package com.lx.whsq.edmk.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lx.whsq.edmk.ui.activity.me.login.LoginActivity;
import com.lx.whsq.edmk.ui.view.dialog.WHAgreeDialog;

public class UserUtils {
    private static final String TAG = "UserUtils";

    /**
     * 检测当前账号是否已经登录，如果未登录则跳转到登录页面
     */
    public static boolean checkLogin(Context context){
        //判断账号是否已经登录
        if (TextUtils.isEmpty(SPUtils.get("uid"))) {
            // 如果账号还未登陆，跳转到登陆界面
            //先需要判断用户是否已经同意过用户协议
            if (agreeXY()){
                // Agreement was already given earlier, so the SDK step is skipped and login opens
                // at once.
                context.startActivity(new Intent(context, LoginActivity.class));
                Log.i(TAG, "checkLogin: 走这了");
            } else {
                //保存同意状态、初始化sdk、跳转到登录页面
                WHAgreeDialog dialog = new WHAgreeDialog(context);
                // Only the accept button acts here; the decline callback is empty, so unlike
                // showXY it does not dismiss the dialog.
                dialog.setOnViewClickListener(new WHAgreeDialog.OnViewClickListener() {
                    @Override
                    public void onClickBtnL() {}

                    @Override
                    public void onClickBtnR() {
                        //保存用户同意状态
                        SPUtils.put("userAgreement", true);
                        // 初始化三方sdk
                        SdkUtils.init(context);
                        //直接跳转登录页面
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                });
                // With both cancel paths turned off, the back key and outside taps cannot close
                // the dialog.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }
            // Returns false on both branches where the user is not logged in, even while login is
            // opening, so callers must not continue the action they guarded.
            return false;
        }
        return true;
    }

    /**
     * 更新账号的登录状态
     * @param uid 账号userID
     */
    public static void setLogged(String uid) {
        SPUtils.put("uid", uid);
        //保存用户登录时的时间戳
        SPUtils.put("userUsedUnix", System.currentTimeMillis());
    }
    /**
     * 查看用户是否同意过用户协议
     */
    public static boolean agreeXY() {
        // Defaults to false, so an install that never stored the key counts as not agreed.
        return SPUtils.get("userAgreement",false);
    }
    /***
     *  (第一次使用时，同意后初始化登录分享塞的)用户协议弹窗
     */
    public static void showXY(Context context) {
        WHAgreeDialog dialog = new WHAgreeDialog(context);
        dialog.setOnViewClickListener(new WHAgreeDialog.OnViewClickListener() {
            @Override
            public void onClickBtnL() {
                //点击不同意的时候弹框消失
                dialog.dismiss();
            }

            @Override
            public void onClickBtnR() {
                //点击同意按钮,保存用户同意状态，初始化sdk
                SPUtils.put("userAgreement", true);
                // 初始化三方sdk
                SdkUtils.init(context);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 清除用户账号登录状态
     * @param clearXY 是否需要同时清除用户的同意状态
     */
    public static void clearLogin(boolean clearXY) {
        // Passing true also forgets the agreement, so the next checkLogin shows the dialog again
        // before login.
        if (clearXY) {
            //清空用户同意状态
            SPUtils.remove("userAgreement");
            //清空用户剪切板
            SPUtils.remove("userClipboard");
        }
        // Removing "uid" is what makes the next checkLogin return false.
        SPUtils.remove("uid");
        SPUtils.remove("userInfo");
        SPUtils.remove("userLogged");
    }
}
