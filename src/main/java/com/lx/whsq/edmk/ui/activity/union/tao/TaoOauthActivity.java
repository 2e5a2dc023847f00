/*
 * Walks the user through linking a Taobao account. The confirm button starts a Taobao login when
 * no session exists, then opens a TOP authorization dialog. The access token from that dialog is
 * posted with the stored uid to the relation-binding endpoint. Each stage answers through a
 * callback, and the shared logo, title, info and button views are rewritten at every step to show
 * progress, success or the failure reason. Login, authorization and network failures leave the
 * button as a manual retry, while a successful binding hides the button and logs the Taobao
 * session out.
 */
package com.lx.whsq.edmk.ui.activity.union.tao;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.alibclogin.AlibcLogin;
import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoOauthBean;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.StringUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.makeramen.roundedimageview.RoundedImageView;
import com.randy.alibcextend.auth.AuthCallback;
import com.randy.alibcextend.auth.TopAuth;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

//淘宝授权
@SuppressLint("NonConstantResourceId")
public class TaoOauthActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "TaoOauthActivity";
	private RoundedImageView riv_logo;
	private TextView tv_title, tv_info;
	private Button btn_ok, btn_close;

	@Override
	protected void initView(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_tao_oauth);
		riv_logo = findViewById(R.id.riv_logo);
		tv_title = findViewById(R.id.tv_title);
		tv_info = findViewById(R.id.tv_info);
		btn_ok = findViewById(R.id.btn_ok);
		btn_close = findViewById(R.id.btn_close);
	}

	@Override
	protected void initEvent() {
		btn_ok.setOnClickListener(this);
		btn_close.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_ok:
				// Disabled so repeated taps can't start a second login or authorization. Only a
				// failed login, authorization or binding request, or a duplicate-binding result,
				// enables it again.
				btn_ok.setEnabled(false);
				// The btn_info drawable marks the disabled state; the failure paths put btn_app
				// back.
				btn_ok.setBackground(getResources().getDrawable(R.drawable.btn_info));
				loginTao();
				break;
			case R.id.btn_close:
				this.finish();
				break;
		}
	}

	private void reload() {
	}

	//淘宝登录
	private void loginTao() {
		// The in-progress texts are set before the session check, so they show even when the login
		// screen is skipped.
		riv_logo.setImageResource(R.drawable.logo_tao);
		tv_title.setText("请完成淘宝授权");
		tv_info.setText("淘宝授权后下单或者分享产品可获得收益哦！");
		btn_ok.setText("正在进行淘宝授权...");
		// An existing SDK session goes straight to authorization; otherwise authorization only
		// starts from the login callback's onSuccess.
		if (AlibcLogin.getInstance().isLogin()) {
			Log.i(TAG, "loginTao: 已登录");
			toTaoOauth();
		} else {
			//未登录
			AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
				@Override
				public void onSuccess(String token, String login) {
					toTaoOauth();
				}

				@Override
				public void onFailure(int code, String msg) {
					// This builds the same retry state as showAuthFail, with the SDK's failure
					// message as the info text.
					LogUtils.i("淘宝登录失败：" + msg);
					btn_ok.setEnabled(true);
					btn_ok.setBackground(getResources().getDrawable(R.drawable.btn_app));
					riv_logo.setImageResource(R.drawable.icon_fail);
					tv_title.setText("授权失败");
					tv_info.setText(msg);
					btn_ok.setText("手动授权");
				}
			});
		}
	}

	//淘宝取消登录
	private void logoutTao() {
		// Called after each binding outcome except the real-name verification case, so a new
		// attempt starts from a fresh Taobao login; a failed logout is ignored.
		AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
			@Override
			public void onSuccess(String token, String login) {
				LogUtils.i("淘宝已经退出");
			}

			@Override
			public void onFailure(int code, String error) {
			}
		});
	}

	//淘宝授权
	private void toTaoOauth() {
		// onSuccess passes the access token on to bindRelationId, and expireTime is only logged.
		// On error, the second string becomes the on-screen reason.
		TopAuth.showAuthDialog(this, R.mipmap.ic_launcher_round,
				getString(R.string.app_name),
				"YOUR_TOP_AUTH_APPKEY",
				new AuthCallback() {
					@Override
					public void onSuccess(String accessToken, String expireTime) {
						LogUtils.i("onSuccess:expireTime=" + expireTime);
						bindRelationId(accessToken);
					}

					@Override
					public void onError(String s, String s1) {
						LogUtils.i("onError:s=" + s + ",s1=" + s1);
						showAuthFail(s1);
					}
				});
	}

	//绑定 AccessToken-->RelationId
	private void bindRelationId(String accessToken) {
		// The payload pairs the app user's uid, read through SPUtils, with the Taobao access
		// token; this map is what OkHttpHelper.post sends.
		Map<String, String> map = new HashMap<>();
		map.put("uid", SPUtils.get("uid"));
		map.put("accessToken", accessToken);
		MediaType JSON = MediaType.parse("application/json; charset=utf-8");
		RequestBody body = RequestBody.create(JSON, new Gson().toJson(map));
		OkHttpHelper.getInstance().post(this, APIUrls.ForTaoRelationIdBind, map, new SpotsCallBack<String>(this) {
			@Override
			public void onSuccess(Response response, String s) {
				// The response string is parsed into TaoOauthBean. A result of "0" means bound;
				// any other result is a failure, and resultNote picks the message.
				TaoOauthBean baseResult = new Gson().fromJson(s, TaoOauthBean.class);
				
				LogUtils.e("onSuccess-->" + baseResult.toString());
				String rMsg=baseResult.getResultNote();
				String rPhone=baseResult.getBindPhone();
				String rId=baseResult.getRelationId();
				runOnUiThread(new Runnable() {
					@SuppressLint("SetTextI18n")
					@Override
					public void run() {
						// All view changes for the outcome are made inside runOnUiThread.
						if ("0".equals(baseResult.getResult())){
							//绑定成功
							riv_logo.setImageResource(R.drawable.icon_success);
							tv_title.setText("恭喜您,授权成功!");
							btn_ok.setVisibility(View.GONE);
							logoutTao();
						}else {
							//绑定失败，提示
							riv_logo.setImageResource(R.drawable.icon_fail);
							LogUtils.i(rMsg);
							String info="淘宝提示:"+rMsg;
							// The branches match substrings of the note. A duplicate binding logs
							// out and re-enables the button so another Taobao account can be
							// tried, showing the already-bound phone through
							// StringUtils.safePhone. A real-name verification note keeps the
							// session and hides the button. Any other note logs out and shows the
							// prefixed note.
							if (rMsg.indexOf("重复绑定")>=0){
								String s1="此淘宝账号已经和我惠账号"+ StringUtils.safePhone(rPhone)+"绑定，请更换其他淘宝账号再试试!";
								logoutTao();
								tv_title.setText("授权失败");
								tv_info.setText(s1);
								btn_ok.setText("更换账号，重新授权");
								btn_ok.setEnabled(true);
							}else if (rMsg.indexOf("支付宝实名认证")>=0) {
								tv_title.setText("授权失败");
								tv_info.setText("请登录淘宝进行实名信息认证");
								btn_ok.setVisibility(View.GONE);
							} else {
								logoutTao();
								tv_title.setText("授权失败");
								tv_info.setText(info);
								btn_ok.setVisibility(View.GONE);
							}
						}
					}
				});
				
			}

			@Override
			public void onError(Response response, int code, Exception e) {
				LogUtils.i("bindRelationId onError:code=" + code);
				// Network errors reuse the manual-retry state with a fixed message.
				showAuthFail("网络异常，请重新授权");
			}
		});


	}

	//授权失败，按钮恢复为手动授权
	private void showAuthFail(final String info) {
		// Posting to the UI thread lets the authorization and network callbacks call this. The
		// button ends up enabled with the btn_app background and the manual label, so a tap runs
		// loginTao again.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				btn_ok.setEnabled(true);
				btn_ok.setBackground(getResources().getDrawable(R.drawable.btn_app));
				riv_logo.setImageResource(R.drawable.icon_fail);
				tv_title.setText("授权失败");
				tv_info.setText(info);
				btn_ok.setText("手动授权");
			}
		});
	}
}
