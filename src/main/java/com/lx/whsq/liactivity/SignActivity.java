/*
 * Hosts a product search over four pages, one per source, and turns a picked product into an
 * addition for one of three flows, chosen by the "jumpName" extra. Search and sort input never
 * reaches the pages directly: each change is broadcast on the default EventBus as a Mesevenvbean
 * carrying a keyword (typed or a fixed default), the current sort code and two flags. A pick comes
 * back the same way as a FragmentEvent. For "CFM" it is posted to the server, and on success the
 * activity closes and opens CFMGoodsActivity; otherwise it is packed into a PickGoods and handed
 * to the NFH or PCA add screen.
 */
package com.lx.whsq.liactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.base.SPTool;
import com.lx.whsq.base.ToastFactory;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.activity.me.cfm.CFMGoodsActivity;
import com.lx.whsq.edmk.ui.activity.me.nfh.NFHGoodsAddActivity;
import com.lx.whsq.edmk.ui.activity.me.pca.PCAGoodsAddActivity;
import com.lx.whsq.edmk.ui.entity.PickGoods;
import com.lx.whsq.home4.JDFragment;
import com.lx.whsq.home4.PinduoFragment;
import com.lx.whsq.home4.TaobaoFragment;
import com.lx.whsq.home4.WohuiFragment;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.ResultBean;
import com.lx.whsq.http.SpotsCallBack;
import com.lx.whsq.libean.FragmentEvent;
import com.lx.whsq.libean.Mesevenvbean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener itself, so one switch in onClick serves the return button, the search
 * button and all four sort buttons.
 */
public class SignActivity extends BaseActivity implements View.OnClickListener {
    private TextView im_return;
    private TextView tv_seek;
    private EditText et_seek;
    private TextView PaiXu1, PaiXuTv2, PaiXuTv3, PaiXuTv4;
    private LinearLayout PaiXu2, PaiXu3, PaiXu4;
    private ImageView PaiXu3Image, PaiXu2Image, PaiXu4Image;
    /**
     * Decides where a pick goes: "CFM" posts it to the server, "NFH" opens NFHGoodsAddActivity,
     * and any other value, including a missing extra, opens PCAGoodsAddActivity.
     */
    private String jumpName;//跳到哪个列表
    private String nfhgGUID;//修改产品添加商品时传入
    private String msmgGUID;//修改产品添加商品时传入
    private String intent_type;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Built once in initData and served by MyViewPagerAdapter; its length fixes the page count at
     * four, and index i pairs with mTabTitles[i].
     */
    private Fragment[] mFragmentArrays = new Fragment[4];
    private String[] mTabTitles = new String[4];
    private String searchKey;
    private static final String TAG = "SignActivity";
    private String oldSearchStr = "";

    //当前排序类型，初始值为0
    private String sortType = "0";
    /**
     * Each sort button keeps its own pair of codes and flips between them per tap: PaiXu2 1/2,
     * PaiXu3 3/4, PaiXu4 5/6, while PaiXu1 always sends 0. Each field starts at the first code of
     * its pair, so the first tap sends the second: PaiXu2 goes from "1" to "2".
     */
    private String PaiXu2Type = "1";
    private String PaiXu3Type = "3";
    private String PaiXu4Type = "5";
    private boolean isChange;
    /**
     * Holds "0" until the window first gains focus and "1" afterwards, so the focus handler
     * broadcasts only once.
     */
    private String first="0";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Inflates the layout into the base container and hides the base title bar, since this
        // layout has its own return button and search field.
        setContainer(R.layout.activity_sign);
        baseTop.setVisibility(View.GONE);
        im_return = findViewById(R.id.im_return);
        tv_seek = findViewById(R.id.tv_seek);
        et_seek = findViewById(R.id.et_seek);
        PaiXu1 = findViewById(R.id.PaiXu1);
        PaiXu2 = findViewById(R.id.PaiXu2);
        PaiXu3 = findViewById(R.id.PaiXu3);
        PaiXu3Image = findViewById(R.id.PaiXu3Image);
        PaiXu2Image = findViewById(R.id.PaiXu2Image);
        PaiXu4 = findViewById(R.id.PaiXu4);
        PaiXu4Image = findViewById(R.id.PaiXu4Image);
        PaiXuTv2 = findViewById(R.id.PaiXuTv2);
        PaiXuTv3 = findViewById(R.id.PaiXuTv3);
        PaiXuTv4 = findViewById(R.id.PaiXuTv4);
        viewPager = findViewById(R.id.tab_viewpager);
        tabLayout = findViewById(R.id.tablayout);
    }

    @Override
    protected void initEvent() {
        im_return.setOnClickListener(this);
        tv_seek.setOnClickListener(this);
        PaiXu1.setOnClickListener(this);
        PaiXu2.setOnClickListener(this);
        PaiXu3.setOnClickListener(this);
        PaiXu4.setOnClickListener(this);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus can be gained many times (dialogs, the keyboard, returning from another screen).
        // The first flag limits this to the first gain, which sends the default keyword with
        // fourth flag "1", the same message onResume sends.
        if(first.equals("0")&&(hasFocus==true) ){
            EventBus.getDefault().post(new Mesevenvbean("化妆",sortType,"0","1"));
            first="1";
        }


    }

    @Override
    protected void initData() {

        // GO only hides the keyboard, SEARCH runs a search, and any other action returns false so
        // the field's default handling still runs.
        et_seek.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                    }
                    // The text is trimmed and then every plain space is removed, so "  lip  stick
                    // " becomes "lipstick". A blank or spaces-only field shows the empty-keyword
                    // toast and posts nothing; the action is consumed either way.
                    if (!TextUtils.isEmpty(et_seek.getText().toString().trim())) {
                        searchKey = et_seek.getText().toString().trim();
                        if (searchKey.contains(" ")) {
                            searchKey = searchKey.replaceAll(" ", "");
                        }
                        EventBus.getDefault().post(new Mesevenvbean(searchKey ,sortType, "1","0"));
                        hideInputMethod();
                    } else {
                        ToastFactory.getToast(mContext, "关键字不能为空").show();
                    }
                    return true;
                }
                return false;
            }
        });
        // The extras must be read before the pages are built, because WohuiFragment receives
        // jumpName when it is created.
        jumpName = getIntent().getStringExtra("jumpName");
        isChange = getIntent().getBooleanExtra("isChange", false);
        nfhgGUID = getIntent().getStringExtra("nfhgGUID");
        msmgGUID = getIntent().getStringExtra("msmgGUID");
        mTabTitles[0] = "我惠云店";
        mTabTitles[1] = "淘宝";
        mTabTitles[2] = "拼多多";
        mTabTitles[3] = "京东";
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Only the first page is given jumpName; the other three take no arguments.
        mFragmentArrays[0] = WohuiFragment.newInstance(jumpName);
        mFragmentArrays[1] = TaobaoFragment.newInstance();
        mFragmentArrays[2] = PinduoFragment.newInstance();
        mFragmentArrays[3] = JDFragment.newInstance();
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myViewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // With four pages the farthest neighbour is three away, so a limit of four keeps every
        // page's fragment alive rather than letting it go when it is swiped off screen.
        viewPager.setOffscreenPageLimit(4);
        // EventBus throws when an already registered subscriber registers again, so this check
        // makes the call harmless if it is reached twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Receives a pick from any page on the posting thread. The CFM route forwards price, coupon
     * and TongBan to addCFMGoods. The NFH and PCA routes drop those three and carry only source,
     * id, sign, name and image in the PickGoods.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    public void getEventmessage(FragmentEvent fragmentEvent) {
        Log.e("01",fragmentEvent.getProductName());
        Log.e("02",fragmentEvent.getProductId());
        Log.e("03",fragmentEvent.getGoods_sign());
        Log.e("04",fragmentEvent.getType());
        Log.e("05",fragmentEvent.getProductImage());
        Log.e("06",fragmentEvent.getPrice());
        Log.e("07",fragmentEvent.getCoupon());
        Log.e("08",fragmentEvent.getTongBan());
        if ("CFM".equals(jumpName)) {
            addCFMGoods(fragmentEvent.getType(), fragmentEvent.getProductId(), fragmentEvent.getGoods_sign(), fragmentEvent.getProductName(), fragmentEvent.getProductImage(),
                    fragmentEvent.getPrice(), fragmentEvent.getCoupon(), fragmentEvent.getTongBan());
        } else {
            Intent intent ;
            if("NFH".equals(jumpName)){
                intent = new Intent(SignActivity.this, NFHGoodsAddActivity.class);
                if (isChange) {
                    intent.putExtra("isChange", true);
                    intent.putExtra("nfhgGUID", nfhgGUID);
                }
            }else{
                intent = new Intent(SignActivity.this, PCAGoodsAddActivity.class);
                if (isChange) {
                    intent.putExtra("isChange", true);
                    intent.putExtra("msmgGUID", msmgGUID);
                }
            }
            // The add screens read the pick as one PickGoods ("pickGoods"), with the GUID to replace.
            PickGoods pickGoods = new PickGoods();
            pickGoods.setRole("NFH".equals(jumpName) ? "NFH" : "PCA");
            pickGoods.setSource(fragmentEvent.getType());
            String type = fragmentEvent.getType();
            // Maps the event's source code to a display label. "YD", "ALI" and "PDD" each get
            // their own label; any other code, null included, falls through to the last one.
            pickGoods.setSourceName("YD".equals(type) ? "云店" : "ALI".equals(type) ? "淘宝" : "PDD".equals(type) ? "拼多多" : "京东");
            pickGoods.setGoodsName(fragmentEvent.getProductName());
            pickGoods.setGoodsId(fragmentEvent.getProductId());
            pickGoods.setGoodsSign(fragmentEvent.getGoods_sign());
            pickGoods.setGoodsImage(fragmentEvent.getProductImage());
            pickGoods.setChange(isChange);
            // The GUID is chosen by route even when isChange is false, so it is whatever the
            // intent held, possibly null.
            pickGoods.setChangeGUID("NFH".equals(jumpName) ? nfhgGUID : msmgGUID);
            intent.putExtra("pickGoods", pickGoods);
            startActivity(intent);
        }
    }


    @Override
    public void onClick(View v) {
        // Each sort case first repaints the four labels so that only the tapped one uses red_them.
        // It then updates sortType and broadcasts.
        switch (v.getId()) {
            case R.id.PaiXu1:
                sortType = "0";
                PaiXu1.setTextColor(getResources().getColor(R.color.red_them));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.grey3));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.grey3));
                PaiXuTv4.setTextColor(getResources().getColor(R.color.grey3));
                // Here the untrimmed field text is sent as is. Only a completely empty field falls
                // back to the default keyword with third flag "0"; any other text, spaces
                // included, goes out with flag "1".
                if (TextUtils.isEmpty(et_seek.getText().toString())) {
                    EventBus.getDefault().post(new Mesevenvbean("化妆",sortType, "0", "0"));
                } else {
                    EventBus.getDefault().post(new Mesevenvbean(et_seek.getText().toString() ,sortType, "1","0"));
                }

                break;
            case R.id.PaiXu2:
                PaiXu1.setTextColor(getResources().getColor(R.color.grey3));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.red_them));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.grey3));
                PaiXuTv4.setTextColor(getResources().getColor(R.color.grey3));
                // Only this button's code and arrow image change. The other buttons keep their
                // last code and image, so the next tap on any of them flips from where it was
                // left.
                if (PaiXu2Type.equals("1")) {
                    PaiXu2Type = "2";
                    PaiXu2Image.setImageResource(R.drawable.paixu_zcui);
                } else {
                    PaiXu2Type = "1";
                    PaiXu2Image.setImageResource(R.drawable.paixu_ycui);
                }
                sortType = PaiXu2Type;
                if (TextUtils.isEmpty(et_seek.getText().toString())) {
                    EventBus.getDefault().post(new Mesevenvbean("化妆",sortType, "0", "0"));
                } else {
                    EventBus.getDefault().post(new Mesevenvbean(et_seek.getText().toString() ,sortType, "1","0"));
                }
                break;
            case R.id.PaiXu3:
                PaiXu1.setTextColor(getResources().getColor(R.color.grey3));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.grey3));
                PaiXuTv4.setTextColor(getResources().getColor(R.color.grey3));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.red_them));
                if (PaiXu3Type.equals("3")) {
                    PaiXu3Type = "4";
                    PaiXu3Image.setImageResource(R.drawable.paixu_zcui);
                } else {
                    PaiXu3Type = "3";
                    PaiXu3Image.setImageResource(R.drawable.paixu_ycui);
                }
                sortType = PaiXu3Type;
                if (TextUtils.isEmpty(et_seek.getText().toString())) {
                    EventBus.getDefault().post(new Mesevenvbean("化妆",sortType, "0", "0"));
                } else {
                    EventBus.getDefault().post(new Mesevenvbean(et_seek.getText().toString() ,sortType, "1","0"));
                }
                break;
            case R.id.PaiXu4:
                PaiXu1.setTextColor(getResources().getColor(R.color.grey3));
                PaiXuTv2.setTextColor(getResources().getColor(R.color.grey3));
                PaiXuTv3.setTextColor(getResources().getColor(R.color.grey3));
                PaiXuTv4.setTextColor(getResources().getColor(R.color.red_them));
                if (PaiXu4Type.equals("5")) {
                    PaiXu4Type = "6";
                    PaiXu4Image.setImageResource(R.drawable.paixu_zcui);
                } else {
                    PaiXu4Type = "5";
                    PaiXu4Image.setImageResource(R.drawable.paixu_ycui);
                }
                sortType = PaiXu4Type;
                if (TextUtils.isEmpty(et_seek.getText().toString())) {
                    EventBus.getDefault().post(new Mesevenvbean("化妆",sortType, "0", "0"));
                } else {
                    EventBus.getDefault().post(new Mesevenvbean(et_seek.getText().toString() ,sortType, "1","0"));
                }
                break;
            case R.id.im_return:
                onBackPressed();
                break;
            case R.id.tv_seek:
                // Unlike the keyboard search, this path does not trim first; it only strips plain
                // spaces. The emptiness check looks at the trimmed field text.
                searchKey = et_seek.getText().toString();
                if (searchKey.contains(" ")) {
                    searchKey = searchKey.replaceAll(" ", "");
                }
                if (!TextUtils.isEmpty(et_seek.getText().toString().trim())) {
                    EventBus.getDefault().post(new Mesevenvbean(searchKey ,sortType, "1","0"));
                } else {
                    ToastFactory.getToast(mContext, "关键字不能为空").show();
                }
                break;
        }
    }

    /**
     * Hands out the prebuilt fragments by index. FragmentPagerAdapter calls getItem only when its
     * FragmentManager holds no fragment for that position yet, so after a state restore the
     * manager's own instances are shown instead of these.
     */
    final class MyViewPagerAdapter extends FragmentPagerAdapter {


        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentArrays[position];
        }

        @Override
        public int getCount() {
            return mFragmentArrays.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData. Without it, EventBus keeps a reference to the
        // destroyed activity and still delivers FragmentEvent to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including a return from an add screen, re-broadcasts the default keyword
        // with the current sortType and fourth flag "1". It ignores any keyword typed in the
        // field.
        EventBus.getDefault().post(new Mesevenvbean("化妆",sortType, "0","1"));
    }

    /**
     * Sends a CFM pick and the session uid to APIUrls.ForCFMGoodsAdd through OkHttpHelper. Only a
     * result of "0" finishes this screen, shows the success toast and opens CFMGoodsActivity.
     */
    private void addCFMGoods(String source, String productId, String goodssign, String productName, String productImage, String price, String coupon, String tongbanprice) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPTool.getSessionValue("uid"));//uid
        params.put("source", source);
        params.put("productId", productId);
        // The goods sign is sent only for PDD; every other source sends an empty string, so the
        // key is always present.
        if (source.equals("PDD")) {
            params.put("goodssign", goodssign);
        } else {
            params.put("goodssign", "");//不传为空
        }
        params.put("productName", productName);
        params.put("productImage", productImage);
        params.put("price", price);
        params.put("coupon", coupon);
        // The TongBan value from the pick travels under the key "point".
        params.put("point", tongbanprice);
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        Log.i(TAG, APIUrls.ForCFMGoodsAdd + "---" + new Gson().toJson(params));
        OkHttpHelper.getInstance().post(mContext, APIUrls.ForCFMGoodsAdd,
                params, new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean data) {
                        if ("0".equals(data.result)) {
                            // finish is called before startActivity, so this search screen is off
                            // the back stack once CFMGoodsActivity opens.
                            finish();
                            ToastFactory.getToast(mContext, "添加成功")
                                    .show();
                            Intent intent = new Intent(mContext, CFMGoodsActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }
}
