/*
 * Binds the pager dialog layout, exposing only its RelativeLayout root. The inflate overloads
 * inflate the layout and call bind, which null-checks the root and wraps it without any child
 * lookups.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class DialogPagerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private DialogPagerBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; addView attaches, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPagerBinding bind(@NonNull View rootView) {
        // This is the only check, since no child views are required. It throws with the message
        // "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException unless the layout's root is a RelativeLayout.
        return new DialogPagerBinding((RelativeLayout) rootView);
    }
}
