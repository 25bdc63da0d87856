/* Stand-in for Android-PickerView's option-change listener (com.bigkoo.pickerview.listener). */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
