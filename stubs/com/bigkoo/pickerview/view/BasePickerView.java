/*
 * Stand-in for Android-PickerView's picker base (com.bigkoo.pickerview.view), which no registry
 * serves: a dialog with a top bar (cancel, title, submit; the bar carries the app's id
 * rv_topbar when the app declares one) over a row of wheels.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePickerView {
    public static class Style {
        public String title = "";
        public String submitText = "OK";
        public String cancelText = "Cancel";
        public int submitColor = Color.BLUE;
        public int cancelColor = Color.BLUE;
        public int titleColor = Color.BLACK;
        public int titleBgColor = Color.WHITE;
        public int bgColor = Color.WHITE;
        public int titleSize = 18;
        public int contentTextSize = 18;
        public int textColorCenter = Color.BLACK;
        public int dividerColor = Color.LTGRAY;
        public float lineSpacing = 2f;
        public int visibleCount = 5;
        public boolean[] cyclic = {false, false, false};
        public boolean outSideCancelable = true;
    }

    protected final Context context;
    protected final Style style;
    protected final LinearLayout wheels;
    private final LinearLayout root;
    private Dialog dialog;

    protected BasePickerView(Context context, Style style) {
        this.context = context;
        this.style = style;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(style.bgColor);
        LinearLayout bar = new LinearLayout(context);
        int barId = context.getResources().getIdentifier("rv_topbar", "id", context.getPackageName());
        if (barId != 0) {
            bar.setId(barId);
        }
        bar.setBackgroundColor(style.titleBgColor);
        bar.addView(button(style.cancelText, style.cancelColor, v -> dismiss()));
        TextView title = new TextView(context);
        title.setText(style.title);
        title.setTextColor(style.titleColor);
        title.setTextSize(style.titleSize);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(button(style.submitText, style.submitColor, v -> {
            onSubmit(v);
            dismiss();
        }));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wheels = new LinearLayout(context);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView button(String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setPadding(32, 24, 32, 24);
        button.setOnClickListener(listener);
        return button;
    }

    protected com.contrarywind.view.WheelView addWheel(int index) {
        com.contrarywind.view.WheelView wheel = new com.contrarywind.view.WheelView(context);
        wheel.setTextSize(style.contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
        wheel.setTextColorCenter(style.textColorCenter);
        wheel.setDividerColor(style.dividerColor);
        wheel.setLineSpacingMultiplier(style.lineSpacing);
        wheel.setItemsVisibleCount(style.visibleCount);
        wheel.setCyclic(index < style.cyclic.length && style.cyclic[index]);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    protected abstract void onSubmit(View v);

    public <V extends View> V findViewById(int id) {
        return root.findViewById(id);
    }

    /**
     * This stub always shows the picker in a new Dialog pinned to the bottom of the window, while
     * the real library lays its view over the activity's content and uses a dialog only when built
     * with isDialog(true), which the builders here ignore.
     */
    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(style.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
