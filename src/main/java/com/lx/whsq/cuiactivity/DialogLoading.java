/*
 * A bare AlertDialog subclass whose constructor only passes the context on.
 */
package com.lx.whsq.cuiactivity;

import android.app.AlertDialog;
import android.content.Context;

public class DialogLoading extends AlertDialog {
    protected DialogLoading(Context context) {
        super(context);
    }
}
