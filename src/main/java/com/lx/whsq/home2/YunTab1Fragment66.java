/*
 * Builds a home tab from a layout, wires five clickable rows to open other screens, and requests
 * the first page of shop index data when the view is set up. init binds the rows and the five
 * round icons, registers the fragment as the click listener for every row, then calls
 * getYunDianMethod with the current page number. getYunDianMethod posts pageNo and a fixed
 * pageSize to the cloudShopIndex endpoint and only logs the parsed reply. onClick picks the target
 * screen by view id.
 */
package com.lx.whsq.home2;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseFragmentJun;
import com.lx.whsq.cuiadapter.ContriAdapterCuiYun;
import com.lx.whsq.cuibean.YunDianIndexBean;
import com.lx.whsq.cuinet.NetClass;
import com.lx.whsq.edmk.ui.activity.whyd.C2FLiuYanActivity;
import com.lx.whsq.home1.SearchResultActivity;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class YunTab1Fragment66 extends BaseFragmentJun implements View.OnClickListener {
    private Intent intent;
    /**
     * Page number sent with the index request; it starts at 1 and no code in this class changes
     * it.
     */
    private int pageNoIndex = 1;
    private static final String TAG = "YunTab1Fragment";
    private RecyclerView recyclerView2, recyclerView3;
    ContriAdapterCuiYun adapter;
    private RoundedImageView icon1, icon2, icon3, icon4, icon5;
    @Override
    protected int getLayoutId() {
        return R.layout.yuntab1fragment;
    }

    @Override
    public void init(View view) {
        LinearLayout View1 = (LinearLayout) view.findViewById(R.id.View1);
        LinearLayout View2 = (LinearLayout) view.findViewById(R.id.View2);
        LinearLayout View3 = (LinearLayout) view.findViewById(R.id.View3);
        LinearLayout View4 = (LinearLayout) view.findViewById(R.id.View4);
        // The fifth row is bound from View5 and handled by the View5 case in onClick.
        LinearLayout yun_fuliorder = (LinearLayout) view.findViewById(R.id.View5);

        icon1 = (RoundedImageView) view.findViewById(R.id.icon1);
        icon2 = (RoundedImageView) view.findViewById(R.id.icon2);
        icon3 = (RoundedImageView) view.findViewById(R.id.icon3);
        icon4 = (RoundedImageView) view.findViewById(R.id.icon4);
        icon5 = (RoundedImageView) view.findViewById(R.id.icon5);

        // All five rows share this fragment as listener, so onClick must tell them apart by view
        // id.
        View1.setOnClickListener(this);
        View2.setOnClickListener(this);
        View3.setOnClickListener(this);
        View4.setOnClickListener(this);
        yun_fuliorder.setOnClickListener(this);
        // Requests page 1, because pageNoIndex still holds its initial value.
        getYunDianMethod(String.valueOf(pageNoIndex));
    }


    /**
     * 请求首页信息
     */
    private void getYunDianMethod(String pageno) {
        // Request parameters are strings: pageNo comes from the argument and the page size is
        // always 10.
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageno);
        map.put("pageSize", "10");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        android.util.Log.i(TAG, "云店首页信息: " + NetClass.BASE_URL_API + "cloudShopIndex" + "---" + new Gson().toJson(map));
        // The parameter map goes to the shared OkHttpHelper post, and SpotsCallBack parses the
        // reply into YunDianIndexBean before onSuccess runs.
        OkHttpHelper.getInstance().post(getActivity(), NetClass.BASE_URL_API + "cloudShopIndex", map, new SpotsCallBack<YunDianIndexBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, YunDianIndexBean cuiCircleFriendBean) {
                // Logs the result field and the category list size; no view or adapter is updated
                // from the reply.
                android.util.Log.i(TAG, "onSuccess: 云店" + cuiCircleFriendBean.getResult()+cuiCircleFriendBean.getCategoryList().size());
            }

            // A failed request leaves the screen as it is.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; an id with no case does nothing.
        switch (view.getId()) {
            case R.id.View1:
                intent = new Intent(getActivity(), SearchResultActivity.class);
                // Both search rows open the same screen and differ only in the Type code and the
                // title they pass.
                intent.putExtra("Type", "0");
                intent.putExtra("TitleName", "爆品");
                startActivity(intent);
                break;
            case R.id.View2:
                intent = new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("Type", "1");
                intent.putExtra("TitleName", "新品");
                startActivity(intent);
                break;
            case R.id.View3:
                // These three rows open their screens with no extras.
                startActivity(new Intent(getActivity(), PinTuanActivity.class));
                break;
            case R.id.View4:
                startActivity(new Intent(getActivity(), FuPinActivity.class));
                break;
            case R.id.View5:
                startActivity(new Intent(getActivity(), C2FLiuYanActivity.class));
                break;
        }
    }
}
