/*
 * Lets the user pick a day on a CalendarView and returns it at once: the first date change formats
 * the day and closes the screen, so there is no separate confirm step.
 */
package com.lx.whsq.jiudian;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CalendarView;

import androidx.annotation.NonNull;

import com.lx.whsq.R;
import com.lx.whsq.base.BaseActivity;

import java.util.Locale;

/**
 * Date picker: the tapped day goes back to the caller as extra "dataDay" (yyyy-MM-dd) with
 * RESULT_OK. Callers pass extra num "0".
 */
public class SelectedDayActivity extends BaseActivity implements CalendarView.OnDateChangeListener {
    private CalendarView calendar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_selected_day);
        setTopTitle("选择日期");
        calendar = findViewById(R.id.calendar);
    }

    @Override
    protected void initEvent() {
        calendar.setOnDateChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
        Intent intent = new Intent();
        // CalendarView months count from 0, hence month + 1, and %02d pads month and day to two
        // digits, so month 0 and day 5 end in -01-05; the fixed Locale.CHINA keeps the formatting
        // from following the device's default locale.
        intent.putExtra("dataDay", String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
        setResult(RESULT_OK, intent);
        finish();
    }
}
