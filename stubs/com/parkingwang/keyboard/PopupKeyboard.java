/*
 * Stand-in for the parking keyboard's popup (com.parkingwang.keyboard), which no registry serves:
 * attach puts a panel of keys (digits, letters, delete) at the bottom of the dialog; each key
 * goes to the controller.
 */
package com.parkingwang.keyboard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import com.parkingwang.keyboard.view.InputView;

public class PopupKeyboard {
    private static final String KEYS = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";

    private final Context context;
    private final KeyboardEngine engine = new KeyboardEngine();
    private KeyboardInputController controller;

    public PopupKeyboard(Context context) {
        this.context = context;
    }

    public KeyboardEngine getKeyboardEngine() {
        return engine;
    }

    public KeyboardInputController getController() {
        return controller;
    }

    public void attach(InputView inputView, Dialog dialog) {
        controller = new KeyboardInputController(inputView);
        GridLayout panel = new GridLayout(context);
        panel.setColumnCount(10);
        panel.setBackgroundColor(Color.LTGRAY);
        for (int i = 0; i <= KEYS.length(); i++) {
            Button key = new Button(context);
            String text = i < KEYS.length() ? String.valueOf(KEYS.charAt(i)) : null;
            key.setText(text == null ? "DEL" : text);
            key.setOnClickListener(v -> controller.type(text));
            panel.addView(key);
        }
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().addContentView(panel, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }
}
