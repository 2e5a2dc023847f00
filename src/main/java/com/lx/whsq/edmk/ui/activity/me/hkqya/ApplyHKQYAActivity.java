/*
 * Collects a region from an address picker and a role from a spinner, then posts them with the
 * stored uid to the ForHKQYAOpen endpoint. The picker callback and the spinner listener fill the
 * province, city, district and cateId fields that applyHKQYA later reads, so both must have fired
 * before submission for those values to be set. The confirm button only checks that the area label
 * is non-empty before sending. A response whose result is "0" closes the screen; any other result
 * shows its resultNote.
 */
package com.lx.whsq.edmk.ui.activity.me.hkqya;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.edmk.common.APIUrls;
import com.lx.whsq.edmk.ui.bean.me.nfh.ApplyNFHBean;
import com.lx.whsq.edmk.ui.view.AddressPick;
import com.lx.whsq.edmk.utils.KeyboardUtils;
import com.lx.whsq.edmk.utils.SPUtils;
import com.lx.whsq.edmk.utils.ToastUtils;
import com.lx.whsq.http.OkHttpHelper;
import com.lx.whsq.http.SpotsCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApplyHKQYAActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ApplyHKQYAActivity";

    private Spinner spinner;
    private TextView tv_area;
    private String province;
    private String city;
    private String district;
    private Button btn_ok;
    /**
     * Set from the spinner selection and sent as the role parameter; null until an item is
     * selected.
     */
    private String cateId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_apply_hkqya);
        spinner = findViewById(R.id.spinner);
        tv_area = findViewById(R.id.tv_area);
        btn_ok = findViewById(R.id.btn_ok);
    }

    @Override
    protected void initEvent() {
        tv_area.setOnClickListener(this);
        btn_ok.setOnClickListener(this);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each spinner item is expected to be a Map holding a cateId key; the cast and the
                // lookup rely on that.
                Map<String, String> select = (Map<String, String>) parent.getItemAtPosition(position);
                cateId = select.get("cateId").toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    @Override
    protected void initData() {
        setTopTitle("申请惠康区域代理");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                // Hides the soft keyboard before the picker is shown.
                KeyboardUtils.hideKeyboard(ApplyHKQYAActivity.this);
                AddressPick addressPick = new AddressPick(mContext);
                addressPick.setOnViewClickListener(new AddressPick.OnViewClickListener() {
                    @Override
                    public void OnSelected(String provinceValue, String cityValue, String districtValue) {
                        province = provinceValue;
                        city = cityValue;
                        district = districtValue;
                        // The label shows the three parts joined with no separator, and the submit
                        // check reads this label as proof that an area was picked.
                        tv_area.setText(province + city + district);
                    }
                });
                break;
            case R.id.btn_ok:
                // Only the area label is validated here; the role is whatever the spinner last
                // reported.
                if (TextUtils.isEmpty(tv_area.getText().toString())) {
                    ToastUtils.show(mContext, "请选择您所在区域");
                    return;
                }
                applyHKQYA();
                break;
        }
    }


    private void applyHKQYA() {
        // The map carries uid, the three area parts, and cateId under the key role.
        Map<String, String> map = new HashMap<>();
        map.put("uid", SPUtils.get("uid"));
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("role", cateId);
        String path = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), path);

        String url = APIUrls.ForHKQYAOpen;
        Log.i(TAG, url + "---" + new Gson().toJson(map));
        OkHttpHelper.getInstance().post(mContext, url, map, new SpotsCallBack<ApplyNFHBean>(mContext) {
            @Override
            public void onSuccess(Response response, ApplyNFHBean applyNFHBean) {
                // A result of "0" means success here, so the toast confirms and finish closes the
                // form; any other code keeps the form open and shows the server's resultNote.
                if (applyNFHBean.result.equals("0")) {
                    Toast.makeText(mContext, "恭喜您，申请成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(mContext, applyNFHBean.resultNote, Toast.LENGTH_SHORT).show();
                }

            }

            // Nothing is done on failure here, so the form stays open for another attempt.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


}
