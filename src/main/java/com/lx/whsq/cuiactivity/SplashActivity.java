/*
 * Shows the splash layout, then immediately starts MainActivity and finishes itself, so pressing
 * back does not return here.
 */
package com.lx.whsq.cuiactivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lx.whsq.R;
import com.lx.whsq.edmk.ui.activity.MainActivity;

public class SplashActivity  extends AppCompatActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        jumpMain();
    }

    /**
     * No delay is applied. The activity sets its layout and finishes within the same onCreate.
     */
    private void  jumpMain(){
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
