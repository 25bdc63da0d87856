/*
 * Binds the unbind dialog layout to typed fields: its ConstraintLayout root, exposed also as clBg,
 * and one required text view. The inflate overloads inflate the layout and delegate to bind. bind
 * finds the text view by id or throws a NullPointerException naming the missing id.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class DialogUnbindBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBg;

    @NonNull
    public final TextView tvDialogText;

    private DialogUnbindBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBg, @NonNull TextView tvDialogText) {
        this.rootView = rootView;
        this.clBg = clBg;
        this.tvDialogText = tvDialogText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUnbindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUnbindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens through addView, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_unbind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUnbindBinding bind(@NonNull View rootView) {
        // clBg is the root itself, not a child found by id. The cast throws ClassCastException if
        // the root is not a ConstraintLayout, and it runs before the text lookup.
        ConstraintLayout clBg = (ConstraintLayout) rootView;

        // With one required child, a single if replaces the labelled-block pattern. The id is kept
        // so the message can name it.
        int id = R.id.tv_dialog_text;
        TextView tvDialogText = rootView.findViewById(id);
        if (tvDialogText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView and clBg are passed the same object, so both fields refer to the one root view.
        return new DialogUnbindBinding((ConstraintLayout) rootView, clBg, tvDialogText);
    }
}
