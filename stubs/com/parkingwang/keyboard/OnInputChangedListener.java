/* Stand-in for the parking keyboard's input listener (com.parkingwang.keyboard). */
package com.parkingwang.keyboard;

public interface OnInputChangedListener {
    void onChanged(String number, boolean isCompleted);

    void onCompleted(String number, boolean isAutoCompleted);
}
