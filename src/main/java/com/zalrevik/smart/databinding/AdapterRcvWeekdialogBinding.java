/*
 * Binds the week-dialog selector row layout, an image and a text view inside a LinearLayout root,
 * to typed fields. The inflate overloads inflate the layout and delegate to bind. bind looks up
 * the two children by id and uses the root itself as the LinearLayout field. A missing child makes
 * bind throw a NullPointerException that carries the resource name of the first absent id.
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
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class AdapterRcvWeekdialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSelectorAdapterWeekdialog;

    /**
     * Holds the same object as rootView, because bind takes it from the root rather than by id
     * lookup.
     */
    @NonNull
    public final LinearLayout llSelectorAdapterWeekdialog;

    @NonNull
    public final TextView tvSelectorAdapterWeekdialog;

    private AdapterRcvWeekdialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivSelectorAdapterWeekdialog,
            @NonNull LinearLayout llSelectorAdapterWeekdialog,
            @NonNull TextView tvSelectorAdapterWeekdialog) {
        this.rootView = rootView;
        this.ivSelectorAdapterWeekdialog = ivSelectorAdapterWeekdialog;
        this.llSelectorAdapterWeekdialog = llSelectorAdapterWeekdialog;
        this.tvSelectorAdapterWeekdialog = tvSelectorAdapterWeekdialog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterRcvWeekdialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterRcvWeekdialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_rcv_weekdialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterRcvWeekdialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each id is assigned before its lookup, so a break leaves id set to the missing view. The
        // image is checked before the text, so a layout missing both reports the image id.
        missingId: {
            id = R.id.iv_selector_adapter_weekdialog;
            ImageView ivSelectorAdapterWeekdialog = rootView.findViewById(id);
            if (ivSelectorAdapterWeekdialog == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a LinearLayout. No null
            // check is needed since the root is already in hand.
            LinearLayout llSelectorAdapterWeekdialog = (LinearLayout) rootView;

            id = R.id.tv_selector_adapter_weekdialog;
            TextView tvSelectorAdapterWeekdialog = rootView.findViewById(id);
            if (tvSelectorAdapterWeekdialog == null) {
                break missingId;
            }

            return new AdapterRcvWeekdialogBinding((LinearLayout) rootView,
                    ivSelectorAdapterWeekdialog, llSelectorAdapterWeekdialog,
                    tvSelectorAdapterWeekdialog);
        }
        // This is reached only via break. The id becomes its resource name, for example
        // "package:id/tv_selector_adapter_weekdialog", in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
