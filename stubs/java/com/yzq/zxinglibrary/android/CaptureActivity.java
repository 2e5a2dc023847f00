// Stand-in for zxinglibrary (com.yzq.zxinglibrary.android.CaptureActivity): scanning needs a camera, so this
// screen scans nothing and returns no code.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * The real screen returns the scanned text in the result extra "codedContent". Without a camera
 * this one finishes at once with RESULT_CANCELED and no data.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
