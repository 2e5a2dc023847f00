/*
 * Fills a list with the city names of every province in the bundled JSON asset, in file order. On
 * a tap it turns the chosen name into coordinates off the main thread, then hands the result back
 * to the caller. cityList is filled once in initData and backs the ListView adapter, so a list
 * position indexes it directly.
 */
package com.lx.whsq.cuiactivity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;
import com.lx.whsq.bean.Jsontwobean;
import com.lx.whsq.utils.GetJsonDataUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * City picker over the cities of the asset city.min.json. A tap looks the city up with the
 * platform Geocoder and returns result code 999 with "cityStr", "lat" and "lng" (Strings; the
 * coordinates stay null when the lookup finds nothing).
 */
public class CitySelectCuiActivity extends BaseActivity {

    /**
     * Callers must check for this code, not RESULT_OK. It is returned even when no coordinates
     * were found.
     */
    public static final int RESULT_CITY = 999;
    private ListView listView;
    private final List<String> cityList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.cityselectcui_activity);
        setTopTitle("选择城市");
        listView = findViewById(R.id.listView);
    }

    @Override
    protected void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCity(cityList.get(position));
            }
        });
    }

    @Override
    protected void initData() {
        // The asset is read and parsed on the main thread while the screen opens.
        String json = new GetJsonDataUtil().getJson(this, "city.min.json");
        List<Jsontwobean> provinces = new Gson().fromJson(json, new TypeToken<List<Jsontwobean>>() {
        }.getType());
        if (provinces != null) {
            for (Jsontwobean province : provinces) {
                // A province without a city array adds nothing, so the loop does not fail on it.
                if (province.getC() == null) {
                    continue;
                }
                for (Jsontwobean.CBean city : province.getC()) {
                    cityList.add(city.getName());
                }
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cityList));
    }

    private void selectCity(final String cityStr) {
        // Geocoder lookups can block on network I/O, so they run on a worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Intent intent = new Intent();
                intent.putExtra("cityStr", cityStr);
                try {
                    // Asks for at most one match; only its latitude and longitude are sent, as
                    // text.
                    List<Address> addresses = new Geocoder(mContext, Locale.CHINA).getFromLocationName(cityStr, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        intent.putExtra("lat", String.valueOf(addresses.get(0).getLatitude()));
                        intent.putExtra("lng", String.valueOf(addresses.get(0).getLongitude()));
                    }
                } catch (IOException e) {
                    // On an I/O failure the intent still goes back, with only cityStr set.
                    e.printStackTrace();
                }
                // setResult and finish go back to the UI thread once the lookup ends, whether or
                // not it succeeded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_CITY, intent);
                        finish();
                    }
                });
            }
        }).start();
    }
}
