/*
 * Plain activity: on creation it runs the superclass setup and then shows the activity_zhuanqian
 * layout, with no further setup done in this class.
 */
package com.lx.whsq.cuiactivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lx.whsq.R;

public class ZhuanQianActivity extends AppCompatActivity {
    private static final String TASK_URL = "https://squirrel.kxbwmedia.com/ditch/aatask?union_id=UNION_ID_PLACEHOLDER";
    private static final String TAG = "ZhuanQianActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanqian);
    }
}
