/* Stand-in for Android-PickerView's time builder (com.bigkoo.pickerview.builder): the settings the app makes. */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final BasePickerView.Style style = new BasePickerView.Style();
    private boolean[] type = {true, true, true, false, false, false};
    private String[] labels;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }
    public TimePickerBuilder setCancelText(String text) { style.cancelText = text; return this; }
    public TimePickerBuilder setSubmitText(String text) { style.submitText = text; return this; }
    public TimePickerBuilder setTitleSize(int size) { style.titleSize = size; return this; }
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { style.outSideCancelable = cancelable; return this; }
    public TimePickerBuilder isCyclic(boolean cyclic) { style.cyclic = new boolean[]{cyclic, cyclic, cyclic}; return this; }
    public TimePickerBuilder setSubmitColor(int color) { style.submitColor = color; return this; }
    public TimePickerBuilder setCancelColor(int color) { style.cancelColor = color; return this; }
    public TimePickerBuilder setTitleBgColor(int color) { style.titleBgColor = color; return this; }
    public TimePickerBuilder setBgColor(int color) { style.bgColor = color; return this; }
    /**
     * Both calls are ignored here, while the real builder uses them to show the unit labels only
     * on the centre row and to show the picker as a dialog.
     */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) { return this; }
    public TimePickerBuilder isDialog(boolean dialog) { return this; }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, style, listener, type, labels);
    }
}
