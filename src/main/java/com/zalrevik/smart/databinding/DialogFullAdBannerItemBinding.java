/*
 * Binds the banner item layout, a RelativeLayout root holding one ImageView, to a typed field. The
 * inflate overloads inflate the layout and call bind. bind finds the image by id or throws a
 * NullPointerException naming the missing id.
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

public final class DialogFullAdBannerItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView adImg;

    private DialogFullAdBannerItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView adImg) {
        this.rootView = rootView;
        this.adImg = adImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFullAdBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFullAdBannerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only. addView does the attaching and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_full_ad_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFullAdBannerItemBinding bind(@NonNull View rootView) {
        // With one required view, a single check is enough. The id is kept so getResourceName can
        // turn it into a readable "package:id/ad_img" message.
        int id = R.id.ad_img;
        ImageView adImg = rootView.findViewById(id);
        if (adImg == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException unless the layout's root is a RelativeLayout.
        return new DialogFullAdBannerItemBinding((RelativeLayout) rootView, adImg);
    }
}
