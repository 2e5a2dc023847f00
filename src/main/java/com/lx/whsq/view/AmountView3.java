package com.lx.whsq.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stepper of the wholesale (批发单品代理) application: one step is 50 items and it starts at 4
 * steps (200 items, ¥600), the default ApplyxuanhuoActivity shows; setIsteprice("1") fixes it.
 */
public class AmountView3 extends AmountView2 {

    public AmountView3(Context context) {
        this(context, null);
    }

    public AmountView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGoodsNubber("4");
    }
}
