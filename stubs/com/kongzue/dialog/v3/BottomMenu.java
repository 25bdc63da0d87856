/*
 * Stand-in for DialogV3's BottomMenu (com.kongzue.dialog.v3), which no registry serves: a list of
 * choices with a cancel button; a choice is reported with its text and index.
 */
package com.kongzue.dialog.v3;

import android.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.DialogSettings;

import java.util.ArrayList;
import java.util.List;

public class BottomMenu {
    public interface OnMenuItemClickListener {
        void onClick(String text, int index);
    }

    private final AppCompatActivity activity;
    private List<String> items = new ArrayList<>();
    private String cancelText = "Cancel";
    private OnMenuItemClickListener listener;

    private BottomMenu(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static BottomMenu build(AppCompatActivity activity) {
        return new BottomMenu(activity);
    }

    public BottomMenu setStyle(DialogSettings.STYLE style) {
        return this;
    }

    public BottomMenu setMenuTextList(List<String> items) {
        this.items = new ArrayList<>(items);
        return this;
    }

    public BottomMenu setCancelButtonText(String text) {
        cancelText = text;
        return this;
    }

    public BottomMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BottomMenu show() {
        String[] texts = items.toArray(new String[0]);
        new AlertDialog.Builder(activity)
                .setItems(texts, (d, which) -> {
                    if (listener != null) {
                        listener.onClick(texts[which], which);
                    }
                })
                .setNegativeButton(cancelText, null)
                .show();
        return this;
    }
}
