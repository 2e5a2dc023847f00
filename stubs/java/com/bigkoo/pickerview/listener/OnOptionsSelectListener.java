// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.listener.OnOptionsSelectListener).
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the chosen index of each column (0 for a column that is not there) when the user confirms. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
