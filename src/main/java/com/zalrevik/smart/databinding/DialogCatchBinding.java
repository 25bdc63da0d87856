/*
 * Binds the catch dialog layout, a ConstraintLayout root holding one required ImageView, to typed
 * fields. The inflate overloads inflate the layout and call bind. bind finds the image by id or
 * throws a NullPointerException naming the missing id.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class DialogCatchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    private DialogCatchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachment is done by addView, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_catch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCatchBinding bind(@NonNull View rootView) {
        // With only one required view, a plain if replaces the labelled-block pattern. The id
        // stays in a variable so the message can name it.
        int id = R.id.icon;
        ImageView icon = rootView.findViewById(id);
        if (icon == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new DialogCatchBinding((ConstraintLayout) rootView, icon);
    }
}
