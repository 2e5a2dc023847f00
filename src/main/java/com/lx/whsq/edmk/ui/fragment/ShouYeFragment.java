/*
 * Hosts the home screen: search, scan, nearby-shop, message and all-categories entries above a
 * TabLayout bound to a ViewPager2. The pager's pages are built only after getTaoCate fetches the
 * top-level categories: two fixed tabs, then one ShouYe3Fragment per category, each given its
 * category id as the "taoCateId" argument. The scan entry checks the user agreement and the camera
 * permission, then launches the QR scanner. onActivityResult routes a scanned mall link by its
 * showType query parameter to a detail, register or shop-recharge screen, and opens other http
 * links in a web view. When a uid is stored, the user's profile is fetched on the first view
 * creation and again whenever the fragment becomes visible, then saved into SPUtils and AppData.
 */
package com.lx.whsq.edmk.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lx.whsq.R;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.common.AppData;
import com.lx.whsq.edmk.ui.activity.SearchStartActivity;
import com.lx.whsq.edmk.ui.activity.WebViewActivity;
import com.lx.whsq.edmk.ui.activity.me.login.RegisterActivity;
import com.lx.whsq.edmk.ui.activity.union.jd.JDDetailActivity;
import com.lx.whsq.edmk.ui.activity.union.pdd.PDDDetailActivity;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoCateAllActivity;
import com.lx.whsq.edmk.ui.activity.union.tao.TaoDetailActivity;
import com.lx.whsq.edmk.ui.activity.whyd.YDDetailActivity;
import com.lx.whsq.edmk.ui.adapter.BaseFragmentStateAdapter;
import com.lx.whsq.edmk.ui.bean.me.UserInfoBean;
import com.lx.whsq.edmk.ui.bean.union.tao.TaoCateBean;
import com.lx.whsq.edmk.ui.entity.User;
import com.lx.whsq.edmk.ui.entity.union.tao.TaoCategory;
import com.lx.whsq.edmk.ui.view.dialog.WHCommonDialog;
import com.lx.whsq.edmk.utils.LogUtils;
import com.lx.whsq.edmk.utils.PermissionUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.edmk.utils.UserUtils;
import com.lx.whsq.home2.NearShopActivity;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.liactivity.MessageActivity;
import com.lx.whsq.liactivity.ShoprechargeActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ShouYeFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "ShouYeFragment";

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private LinearLayout ll_search, ll_taoCate;
    private LinearLayout ll_scan;
    private ImageView iv_nearShop, iv_message;

    /**
     * Stays false until the first onCreateView: onCreateView fetches the profile only while it is
     * false, and setUserVisibleHint fetches it only once it is true.
     */
    private boolean viewIsShow = false;

    /**
     * Tab titles and pages are kept index-aligned, so titleList.get(i) labels fragmentList.get(i);
     * getTaoCate always rebuilds both together.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Top-level categories from the last successful getTaoCate reply; each becomes one tab after
     * the two fixed ones.
     */
    private List<TaoCategory> dataList;
    private BaseFragmentStateAdapter adapter;

    /**
     * Used only by the "ztk" branch of onActivityResult; the other branches build local intents.
     */
    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shouye, container, false);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        ll_scan = view.findViewById(R.id.ll_scan);
        ll_search = view.findViewById(R.id.ll_search);
        iv_nearShop = view.findViewById(R.id.iv_nearShop);
        iv_message = view.findViewById(R.id.iv_message);
        ll_taoCate = view.findViewById(R.id.ll_taoCate);

        ll_scan.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        iv_nearShop.setOnClickListener(this);
        iv_message.setOnClickListener(this);
        ll_taoCate.setOnClickListener(this);

        // Categories are requested on every view creation, so a recreated view rebuilds its pager
        // from a fresh reply.
        getTaoCate();

        // On the first view creation the profile is fetched only if a uid is stored; later fetches
        // come from setUserVisibleHint.
        if (!viewIsShow) {
            if (!TextUtils.isEmpty(SPUtils.get("uid"))) {
                getUserInfo();
            }
            viewIsShow = true;
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_scan:
                // Scanning needs the user agreement first; without it the agreement prompt is
                // shown and nothing else happens.
                if (!UserUtils.agreeXY()) {
                    UserUtils.showXY(getContext());
                    return;
                }
                // If the camera permission is already granted, the scanner opens at once;
                // otherwise a dialog explains the camera use, and only its right button goes on to
                // request the permission.
                if (PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.CAMERA)) {
                    toScan();
                } else {
                    WHCommonDialog dialog = new WHCommonDialog(getActivity(), "权限使用说明", "获取相机权限用于使用系统摄像头进行扫描二维码用于识别会员分享的产品信息;如您拒绝该权限可能无法使用扫描二维码功能功能。", "确定");
                    dialog.setOnClickListener(new WHCommonDialog.OnClickListener() {
                        @Override
                        public void onClickBtnL() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onClickBtnR() {
                            dialog.dismiss();
                            XXPermissions.with(getContext())
                                    .permission(Permission.CAMERA)
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // The scanner opens only when every requested
                                            // permission was granted; otherwise a failure toast is
                                            // shown.
                                            if (all) {
                                                toScan();
                                            } else {
                                                ToastUtils.show(getContext(), "获取权限失败！");
                                            }
                                        }
                                    });
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.ll_search:
                // Search opens only when UserUtils.checkLogin returns true, with an empty key as
                // the starting query.
                if (UserUtils.checkLogin(getContext())) {
                    Intent intent = new Intent(getActivity(), SearchStartActivity.class);
                    intent.putExtra("key", "");
                    startActivity(intent);
                }
                break;
            case R.id.iv_nearShop:
                startActivity(new Intent(getActivity(), NearShopActivity.class));
                break;
            case R.id.iv_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.ll_taoCate:
                startActivity(new Intent(getActivity(), TaoCateAllActivity.class));
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "setUserVisibleHint: " + isVisibleToUser);
        // Each time the fragment becomes visible after its view was first created, the profile is
        // fetched again if a uid is stored.
        if (isVisibleToUser) {
            if (viewIsShow) {
                if (!TextUtils.isEmpty(SPUtils.get("uid"))) {
                    getUserInfo();
                }
            }
        }
    }

    /**
     * Opens the scanner with the bottom bar, beep, shake and flashlight on and the album picker
     * off; 30001 is the request code that onActivityResult matches to read the result.
     */
    public void toScan() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setShowbottomLayout(true);
        config.setPlayBeep(true);
        config.setShake(true);
        config.setShowAlbum(false);
        config.setShowFlashLight(true);
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, 30001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 30001) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The scanned text arrives in the "codedContent" extra.
                    String content = data.getStringExtra("codedContent");
                    Log.i(TAG, "onActivityResult: 扫描结果为" + content);
                    // Only text starting with "http" is treated as a link; anything else shows an
                    // error toast.
                    if (content.startsWith("http")) {
                        // Links on the app's own mall host, over http or https, are routed inside
                        // the app by their showType parameter; every other link opens in
                        // WebViewActivity.
                        if (content.startsWith("http://m.mall.example/") || content.startsWith("https://m.mall.example/")) {
                            Uri raw_uri = Uri.parse(content);
                            String showType = raw_uri.getQueryParameter("showType");
                            String invite;
                            // a link without showType opens nothing
                            switch (showType == null ? "" : showType) {
                                // Each branch reads its own query parameters and passes them on as
                                // extras; getQueryParameter returns null for an absent key, so a
                                // missing parameter becomes a null extra.
                                case "1": //云店
                                    invite = raw_uri.getQueryParameter("suid");
                                    String ydId = raw_uri.getQueryParameter("productId");
                                    Intent intent1 = new Intent(getActivity(), YDDetailActivity.class);
                                    intent1.putExtra("ydId", ydId);
                                    intent1.putExtra("inviteId", invite);
                                    startActivity(intent1);
                                    break;
                                case "jd":  //京东
                                    String jdId = raw_uri.getQueryParameter("productId");
                                    Intent intent2 = new Intent(getActivity(), JDDetailActivity.class);
                                    intent2.putExtra("jdId", jdId);
                                    startActivity(intent2);
                                    break;
                                case "ztk":  //淘宝
                                    String taoId = raw_uri.getQueryParameter("productId");
                                    intent = new Intent(getActivity(), TaoDetailActivity.class);
                                    intent.putExtra("taoId", taoId);
                                    startActivity(intent);
                                    break;
                                // This type is keyed by productSign rather than productId.
                                case "pdd":  //拼多多
                                    String pddSign = raw_uri.getQueryParameter("productSign");
                                    Intent intent3 = new Intent(getActivity(), PDDDetailActivity.class);
                                    intent3.putExtra("pddSign", pddSign);
                                    startActivity(intent3);
                                    break;
                                case "reg":  //注册二维码
                                    // Register links and type "1" links both take the inviter id
                                    // from the suid parameter.
                                    invite = raw_uri.getQueryParameter("suid");
                                    Intent intent4 = new Intent(getActivity(), RegisterActivity.class);
                                    intent4.putExtra("inviteId", invite);
                                    startActivity(intent4);
                                    break;
                                // Shop payment links carry the shop id as shopid, which is passed
                                // to the recharge screen.
                                case "QRPay":
                                    String shopid = raw_uri.getQueryParameter("shopid");
                                    Intent intent6 = new Intent(getActivity(), ShoprechargeActivity.class);
                                    intent6.putExtra("shopid", shopid);
                                    startActivity(intent6);
                                    break;
                            }
                        } else {
                            // Links off the mall host open in the in-app web view under a fixed
                            // title, with the scanned text as the URL.
                            Intent intent5 = new Intent(getActivity(), WebViewActivity.class);
                            intent5.putExtra("webTitle", "资讯信息");
                            intent5.putExtra("webUrl", content);
                            startActivity(intent5);
                        }
                    } else {
                        ToastUtils.show(getActivity(), "二维码错误");
                    }
                }
            }
        }
    }


    /**
     * Posts an empty map to fetch the top-level categories and, when the reply holds at least one,
     * rebuilds the tabs. The first two pages are fixed, followed by one ShouYe3Fragment per
     * category that carries its id as the "taoCateId" argument read in ShouYe3Fragment.initData.
     * An empty reply or an error leaves the pager as it was.
     */
    private void getTaoCate() {
        HashMap<String, String> map = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        LogUtils.i((APIUrls.ForTaoCate1List + "---" + new Gson().toJson(map)));//打印参数
        OkHttpHelper.getInstance().post(getContext(), APIUrls.ForTaoCate1List, map, new SpotsCallBack<TaoCateBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, TaoCateBean taoCateBean) {
                if (taoCateBean.getDataList().size() > 0) {
                    dataList = taoCateBean.getDataList();
                    // Both lists are cleared before refilling so a repeated reply doesn't
                    // duplicate tabs and titles stay aligned with pages; for example, 8 categories
                    // give 10 tabs.
                    titleList.clear();
                    fragmentList.clear();
                    titleList.add("精选");
                    titleList.add("TOP100");

                    fragmentList.add(new ShouYe1Fragment());
                    fragmentList.add(new ShouYe2Fragment());
                    for (int i = 0; i < dataList.size(); i++) {
                        String name = dataList.get(i).getName();
                        String id = dataList.get(i).getId();
                        titleList.add(name);
                        Fragment fragment = new ShouYe3Fragment();
                        Bundle args = new Bundle();
                        args.putString("taoCateId", id);
                        fragment.setArguments(args);
                        fragmentList.add(fragment);
                    }

                    // A new adapter is set each time the lists are rebuilt, using the child
                    // fragment manager and this fragment's lifecycle so the pages belong to this
                    // fragment.
                    adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), getLifecycle(), fragmentList, titleList);
                    viewPager.setAdapter(adapter);
                    // Each tab's label is the adapter's title at the same position; attach keeps
                    // tab selection and page swipes in step.
                    new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
                        tab.setText(adapter.getPageTitle(position));
                    }).attach();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Posts the stored uid and, on success, saves a User built from the reply as JSON under
     * "userInfo" in SPUtils, and copies the pca and cfm statuses into AppData; errors are ignored.
     */
    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        Log.i(TAG, APIUrls.ForUserInfo + "---" + new Gson().toJson(map));//打印参数
        OkHttpHelper.getInstance().post(getActivity(), APIUrls.ForUserInfo, map, new SpotsCallBack<UserInfoBean>(getActivity()) {

            @Override
            public void onSuccess(Response response, UserInfoBean userInfoBean) {
                User user = new User();
                user.setIcon(userInfoBean.getUserIcon());
                user.setNickName(userInfoBean.getNickName());
                user.setPhone(userInfoBean.getPhone());
                user.setProvince(userInfoBean.getProvince());
                user.setCity(userInfoBean.getCity());
                user.setDistrict(userInfoBean.getDistrict());
                // The two bind flags come from the reply's nested thirdBind object.
                user.setIsBindWX(userInfoBean.getThirdBind().getWechat());
                user.setIsBindQQ(userInfoBean.getThirdBind().getQq());
                SPUtils.put("userInfo", new Gson().toJson(user));
                AppData.uIsPCA = userInfoBean.getPca().getStatus();
                AppData.uIsCFM = userInfoBean.getCfm().getStatus();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }
}
