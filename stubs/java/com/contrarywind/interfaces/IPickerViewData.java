// Stand-in for Android-PickerView's wheel view (com.contrarywind.interfaces.IPickerViewData).
package com.contrarywind.interfaces;

/** An option item that tells the picker the text to show for it. */
public interface IPickerViewData {
    String getPickerViewText();
}
