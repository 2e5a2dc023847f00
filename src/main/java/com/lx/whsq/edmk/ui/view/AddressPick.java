/*
 * Builds a three-level province, city and district picker from the bundled asset city.min.json and
 * shows it as soon as the object is constructed. The constructor first parses the JSON into three
 * index-aligned nested lists, then builds the picker over them and shows it. The selection
 * callback indexes the same lists with the three chosen positions and passes the names to an
 * optional OnViewClickListener. The listener field is read only when a selection is made, so one
 * set through setOnViewClickListener after construction is still used.
 */
package com.lx.whsq.edmk.ui.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lx.whsq.edmk.ui.entity.Area;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AddressPick {
    private Context mContext;
    private OnViewClickListener mOnViewClickListener;
    /**
     * Index i is a province name. options2Items.get(i) holds that province's city names, and
     * options3Items.get(i).get(j) holds the district names of city j. All three lists stay aligned
     * by index.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items = new ArrayList<>();
    private List<List<List<String>>> options3Items = new ArrayList<>();

    public AddressPick(Context context) {
        this.mContext = context;
        // The data must load first, because initPickView hands these lists to the picker and shows
        // it at once.
        initJsonData();
        initPickView();
    }

    private void initPickView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx1 = options1Items.size() > 0 ? options1Items.get(options1) : "";
                // Empty levels give empty strings instead of index errors. For example, a city
                // whose district data was null gets an empty inner list, so tx3 becomes "".
                String tx2 = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(option2) : "";
                String tx3 = options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(option2).size() > 0
                        ? options3Items.get(options1).get(option2).get(options3) : "";
                // With no listener registered, the selection is dropped silently.
                if (mOnViewClickListener != null){
                    mOnViewClickListener.OnSelected(tx1, tx2, tx3);
                }
            }
        }).setTitleText("请选择地区")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // setPicker receives the three aligned lists, so picker columns follow the same index
        // scheme.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Reads the whole asset into one string with fastjson. Each Area adds one province name, and
     * its City entries and their District entries add one inner list per level.
     */
    private void initJsonData() {
        String cityJson = getJson(mContext, "city.min.json");
        List<Area> items = JSON.parseArray(cityJson, Area.class);
        for (Area area : items) {
            options1Items.add(area.getName());
            List<String> option2Item = new ArrayList<>();
            List<List<String>> option3Item = new ArrayList<>();
            for (Area.City city : area.getC()) {
                option2Item.add(city.getName());
                // 第三级地址集合
                List<String> option3ItemItems = new ArrayList<>();
                // A city with null districts still gets an empty list. This keeps options3Items
                // the same shape as options2Items.
                if (city.getD() != null) {
                    for (Area.City.District district : city.getD()) {
                        option3ItemItems.add(district.getName());
                    }
                }
                option3Item.add(option3ItemItems);
            }
            // Both per-province lists are added exactly once per Area, so their index i matches
            // options1Items.
            options3Items.add(option3Item);
            options2Items.add(option2Item);
        }
    }

    /**
     * Lines are joined with no separator. On IOException the stack trace is printed and whatever
     * was read so far is returned.
     */
    private String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();

        /** 获取assets资源管理器 */
        AssetManager assetManager = context.getAssets();

        InputStream open = null;
        /** 通过管理器打开文件并读取 */
        try {
            open = assetManager.open(fileName);
            // InputStreamReader without a charset argument decodes with the platform default
            // charset.
            BufferedReader bf = new BufferedReader(new InputStreamReader(open));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // open stays null when the asset could not be opened. Otherwise the stream is closed
            // in finally whether reading succeeded or not.
            if (open != null) {
                try {
                    open.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return stringBuilder.toString();
    }

    public void setOnViewClickListener(OnViewClickListener mOnViewClickListener) {
        this.mOnViewClickListener = mOnViewClickListener;
    }

    /**
     * Receives the province, city and district names. Any of them may be an empty string when that
     * level has no entries.
     */
    public interface OnViewClickListener{
        public void OnSelected(String province, String city, String district);
    }
}
