/*
 * Binds the full-screen ad dialog layout, a RelativeLayout root holding a cancel image and an ad
 * image, to typed fields. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up the two images by id and builds the instance only when both exist. Otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class DialogFullAdBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView adCancel;

    @NonNull
    public final ImageView adImg;

    private DialogFullAdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adCancel,
            @NonNull ImageView adImg) {
        this.rootView = rootView;
        this.adCancel = adCancel;
        this.adImg = adImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFullAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFullAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false defers attaching to the addView call, which requires parent to be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_full_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFullAdBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // ad_cancel is checked before ad_img, and id is set before each lookup. So a layout
        // missing both breaks out with id naming ad_cancel.
        missingId: {
            id = R.id.ad_cancel;
            ImageView adCancel = rootView.findViewById(id);
            if (adCancel == null) {
                break missingId;
            }

            id = R.id.ad_img;
            ImageView adImg = rootView.findViewById(id);
            if (adImg == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so it must be a RelativeLayout.
            return new DialogFullAdBinding((RelativeLayout) rootView, adCancel, adImg);
        }
        // This is reached only through a break. The int id is turned into its "package:id/name"
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
