// Stand-in for DialogUtil (com.hss01248.dialog.interfaces.MyDialogListener).
package com.hss01248.dialog.interfaces;

/** onFirst runs for the first button of the dialog, onSecond for the second. */
public abstract class MyDialogListener {

    public abstract void onFirst();

    public abstract void onSecond();
}
