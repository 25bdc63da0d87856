/* Stand-in for the WheelView library's selection listener (com.contrarywind.listener). */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
