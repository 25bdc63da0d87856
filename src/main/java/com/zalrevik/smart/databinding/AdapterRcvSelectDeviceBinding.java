/*
 * Binds the device-selection list row layout to typed fields, so callers need no view lookups of
 * their own. Either inflate overload builds the layout and hands its root to bind. bind finds four
 * child views by id, reuses the root as a fifth field, and fills the private constructor. If any
 * required child is absent, bind throws a NullPointerException that names that id, so removing or
 * renaming an id in the layout fails at bind time.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class AdapterRcvSelectDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView deviceIcon;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final ConstraintLayout itemLayout;

    /**
     * Holds the same object as rootView. bind casts the root to LinearLayout instead of looking
     * this view up by id.
     */
    @NonNull
    public final LinearLayout llSelectorAdapterWeekdialog;

    @NonNull
    public final ImageView rightIcon;

    private AdapterRcvSelectDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView deviceIcon, @NonNull TextView deviceName, @NonNull ConstraintLayout itemLayout, @NonNull LinearLayout llSelectorAdapterWeekdialog, @NonNull ImageView rightIcon) {
        this.rootView = rootView;
        this.deviceIcon = deviceIcon;
        this.deviceName = deviceName;
        this.itemLayout = itemLayout;
        this.llSelectorAdapterWeekdialog = llSelectorAdapterWeekdialog;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterRcvSelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterRcvSelectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and calling addView below means the parent only supplies layout params
        // while inflating. When attachToParent is true, parent must not be null, because addView
        // is called on it directly.
        View root = inflater.inflate(R.layout.adapter_rcv_select_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterRcvSelectDeviceBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each step stores its id before the lookup, so after a break id still holds the view that
        // was missing. Lookups run in the order device_icon, device_name, item_layout, right_icon,
        // and only the first absent one is reported.
        missingId: {
            id = R.id.device_icon;
            ImageView deviceIcon = rootView.findViewById(id);
            if (deviceIcon == null) {
                break missingId;
            }

            id = R.id.device_name;
            TextView deviceName = rootView.findViewById(id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.item_layout;
            ConstraintLayout itemLayout = rootView.findViewById(id);
            if (itemLayout == null) {
                break missingId;
            }

            // No lookup happens here; the root itself is this field. The cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            LinearLayout llSelectorAdapterWeekdialog = (LinearLayout) rootView;

            id = R.id.right_icon;
            ImageView rightIcon = rootView.findViewById(id);
            if (rightIcon == null) {
                break missingId;
            }

            return new AdapterRcvSelectDeviceBinding((LinearLayout) rootView, deviceIcon, deviceName,
                    itemLayout, llSelectorAdapterWeekdialog, rightIcon);
        }
        // This is reached only through a break. getResourceName turns the numeric id into a
        // "package:id/name" string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
