// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView): a dialog of 1 to 3
// linked option lists, written for the calls the app makes.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Column 2 shows options2.get(index of column 1), column 3 shows options3.get(col 1).get(col 2).
 * An item shows its getPickerViewText() when it is an IPickerViewData, else its toString().
 * "确定" hands the three indexes to the listener; "取消" closes the dialog.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private List<T> options1 = new ArrayList<>();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private int select1;
    private int select2;
    private int select3;
    private NumberPicker picker1;
    private NumberPicker picker2;
    private NumberPicker picker3;

    /**
     * textColorCenter and contentTextSize are taken but never used, so the columns keep the
     * platform NumberPicker look.
     */
    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int textColorCenter, int contentTextSize) {
        this.context = context;
        this.listener = listener;
        this.title = title;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1 == null ? new ArrayList<T>() : options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        select1 = option1;
        select2 = option2;
        select3 = option3;
    }

    public void show() {
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        picker1 = newPicker();
        columns.addView(picker1, lp);
        if (options2 != null) {
            picker2 = newPicker();
            columns.addView(picker2, new LinearLayout.LayoutParams(lp));
        }
        if (options2 != null && options3 != null) {
            picker3 = newPicker();
            columns.addView(picker3, new LinearLayout.LayoutParams(lp));
        }
        fill(picker1, options1, select1);
        fillSecond(select2);
        fillThird(select3);
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(0);
                fillThird(0);
            }
        });
        if (picker2 != null) {
            picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillThird(0);
                }
            });
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(columns)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onOptionsSelect(value(picker1), value(picker2), value(picker3), columns);
                        }
                    }
                })
                .show();
    }

    private NumberPicker newPicker() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    private void fillSecond(int select) {
        if (picker2 != null) {
            int i = value(picker1);
            fill(picker2, i < options2.size() ? options2.get(i) : null, select);
        }
    }

    private void fillThird(int select) {
        if (picker3 != null) {
            int i = value(picker1);
            int j = value(picker2);
            List<T> items = null;
            if (i < options3.size() && options3.get(i) != null && j < options3.get(i).size()) {
                items = options3.get(i).get(j);
            }
            fill(picker3, items, select);
        }
    }

    private static int value(NumberPicker picker) {
        return picker == null ? 0 : picker.getValue();
    }

    private static void fill(NumberPicker picker, List<?> items, int select) {
        int count = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(1, count)];
        // An empty or missing list still gives one blank row, so the listener then gets index 0
        // for that column.
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(select >= 0 && select < labels.length ? select : 0);
    }
}
