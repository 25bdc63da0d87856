/*
 * Stand-in for Android-PickerView's time picker (com.bigkoo.pickerview.view): a wheel for each
 * field that the type shows (year, month, day, hour, minute, second), starting at today; submit
 * reports the chosen date.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] FIRST = {1900, 1, 1, 0, 0, 0};
    /**
     * The day wheel here always runs from 1 to 31, and onSubmit clamps a day past the end of the
     * chosen month to its last day, whereas the real picker shrinks the day wheel to the length of
     * the chosen month.
     */
    private static final int[] LAST = {2100, 12, 31, 23, 59, 59};

    private final OnTimeSelectListener listener;
    private final WheelView[] wheel = new WheelView[6];
    private final Calendar calendar = Calendar.getInstance();

    public TimePickerView(Context context, Style style, OnTimeSelectListener listener, boolean[] type, String[] labels) {
        super(context, style);
        this.listener = listener;
        for (int i = 0; i < FIELDS.length; i++) {
            if (type != null && i < type.length && !type[i]) {
                continue;
            }
            final int first = FIRST[i];
            final int last = LAST[i];
            final String label = labels != null && i < labels.length ? labels[i] : "";
            wheel[i] = addWheel(0);
            wheel[i].setAdapter(new WheelAdapter<String>() {
                @Override
                public int getItemsCount() {
                    return last - first + 1;
                }

                @Override
                public String getItem(int index) {
                    return (first + index) + label;
                }

                @Override
                public int indexOf(String o) {
                    return -1;
                }
            });
            int value = calendar.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            wheel[i].setCurrentItem(value - first);
        }
    }

    @Override
    protected void onSubmit(View v) {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheel[i] == null) {
                continue;
            }
            int value = FIRST[i] + wheel[i].getCurrentItem();
            if (FIELDS[i] == Calendar.MONTH) {
                value -= 1;
            }
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                value = Math.min(value, chosen.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            chosen.set(FIELDS[i], value);
        }
        if (listener != null) {
            listener.onTimeSelect(chosen.getTime(), v);
        }
    }
}
