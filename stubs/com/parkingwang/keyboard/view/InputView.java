/*
 * Stand-in for the parking keyboard's plate input (com.parkingwang.keyboard.view), which no
 * registry serves: eight one-character fields, the eighth shown only for a new-energy plate (it
 * carries the app's id number_7 when the app declares one); a tapped field is selected and
 * reported to the listeners.
 */
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class InputView extends LinearLayout {
    public interface OnFieldViewSelectedListener {
        void onSelectedAt(int index);
    }

    private final TextView[] fields = new TextView[8];
    private final List<OnFieldViewSelectedListener> listeners = new ArrayList<>();
    private int selected;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int lastId = context.getResources().getIdentifier("number_7", "id", context.getPackageName());
        for (int i = 0; i < fields.length; i++) {
            final int index = i;
            TextView field = new TextView(context);
            field.setGravity(Gravity.CENTER);
            field.setMinWidth(64);
            field.setPadding(8, 16, 8, 16);
            field.setBackgroundColor(Color.WHITE);
            field.setOnClickListener(v -> select(index));
            if (i == 7 && lastId != 0) {
                field.setId(lastId);
            }
            fields[i] = field;
            addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        set8thVisibility(false);
        highlight();
    }

    public String getNumber() {
        StringBuilder number = new StringBuilder();
        for (TextView field : fields) {
            if (field.getVisibility() == View.VISIBLE) {
                number.append(field.getText());
            }
        }
        return number.toString();
    }

    public void updateNumber(String number) {
        String text = number == null ? "" : number;
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
        selected = Math.min(text.length(), lastIndex());
        highlight();
    }

    public void performFirstFieldView() {
        select(0);
    }

    public void set8thVisibility(boolean visible) {
        fields[7].setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            fields[7].setText("");
            selected = Math.min(selected, 6);
        }
    }

    public void addOnFieldViewSelectedListener(OnFieldViewSelectedListener listener) {
        listeners.add(listener);
    }

    /** The key typed goes into the selected field, and the next field is selected. */
    public void typeAtSelected(String key) {
        fields[selected].setText(key);
        if (selected < lastIndex()) {
            select(selected + 1);
        }
    }

    /** Clears the selected field, or the one before it when it is empty. */
    public void deleteSelected() {
        if (fields[selected].getText().length() == 0 && selected > 0) {
            selected--;
        }
        fields[selected].setText("");
        select(selected);
    }

    private int lastIndex() {
        return fields[7].getVisibility() == View.VISIBLE ? 7 : 6;
    }

    private void select(int index) {
        selected = index;
        highlight();
        for (OnFieldViewSelectedListener listener : listeners) {
            listener.onSelectedAt(index);
        }
    }

    private void highlight() {
        for (int i = 0; i < fields.length; i++) {
            fields[i].setBackgroundColor(i == selected ? Color.rgb(0xFF, 0xC9, 0xA8) : Color.WHITE);
        }
    }
}
