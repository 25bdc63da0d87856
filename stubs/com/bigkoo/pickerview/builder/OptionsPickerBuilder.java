/* Stand-in for Android-PickerView's options builder (com.bigkoo.pickerview.builder): the settings the app makes. */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final BasePickerView.Style style = new BasePickerView.Style();
    private OnOptionsSelectChangeListener changeListener;
    private final int[] selected = new int[3];

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) { style.title = text; return this; }
    public OptionsPickerBuilder setSubmitText(String text) { style.submitText = text; return this; }
    public OptionsPickerBuilder setCancelText(String text) { style.cancelText = text; return this; }
    public OptionsPickerBuilder setContentTextSize(int size) { style.contentTextSize = size; return this; }
    public OptionsPickerBuilder setDividerColor(int color) { style.dividerColor = color; return this; }
    public OptionsPickerBuilder setCancelColor(int color) { style.cancelColor = color; return this; }
    public OptionsPickerBuilder setSubmitColor(int color) { style.submitColor = color; return this; }
    public OptionsPickerBuilder setTextColorCenter(int color) { style.textColorCenter = color; return this; }
    public OptionsPickerBuilder setTitleSize(int size) { style.titleSize = size; return this; }
    public OptionsPickerBuilder setTitleColor(int color) { style.titleColor = color; return this; }
    public OptionsPickerBuilder setTitleBgColor(int color) { style.titleBgColor = color; return this; }
    public OptionsPickerBuilder setBgColor(int color) { style.bgColor = color; return this; }
    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) { style.lineSpacing = multiplier; return this; }
    public OptionsPickerBuilder setItemVisibleCount(int count) { style.visibleCount = count; return this; }
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) { style.outSideCancelable = cancelable; return this; }
    public OptionsPickerBuilder setCyclic(boolean c1, boolean c2, boolean c3) { style.cyclic = new boolean[]{c1, c2, c3}; return this; }
    /**
     * These six setters return the builder without storing anything, so their settings never reach
     * the picker, whereas the real builder applies each of them to the picker it builds.
     */
    public OptionsPickerBuilder setSubCalSize(int size) { return this; }
    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) { return this; }
    public OptionsPickerBuilder setTextXOffset(int x1, int x2, int x3) { return this; }
    public OptionsPickerBuilder setOutSideColor(int color) { return this; }
    public OptionsPickerBuilder isDialog(boolean dialog) { return this; }
    public OptionsPickerBuilder isRestoreItem(boolean restore) { return this; }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        return this;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        changeListener = listener;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, style, listener, changeListener, selected);
    }
}
