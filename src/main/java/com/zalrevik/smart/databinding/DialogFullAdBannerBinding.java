/*
 * Binds the full-screen ad banner dialog layout to typed fields: a Banner view and a cancel image
 * under a RelativeLayout root. The inflate overloads inflate the layout and delegate to bind. bind
 * resolves both children by id and throws a NullPointerException naming the first missing id when
 * either is absent.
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
import com.youth.banner.Banner;

public final class DialogFullAdBannerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This field is typed as the Banner view class from the com.youth.banner library, so the
     * layout's ad_banner element must be that class or a subclass.
     */
    @NonNull
    public final Banner adBanner;

    @NonNull
    public final ImageView adCancel;

    private DialogFullAdBannerBinding(@NonNull RelativeLayout rootView, @NonNull Banner adBanner,
            @NonNull ImageView adCancel) {
        this.rootView = rootView;
        this.adBanner = adBanner;
        this.adCancel = adCancel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFullAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFullAdBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_full_ad_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFullAdBannerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is set before each lookup so a break carries the missing view's id. ad_banner is
        // checked first, so if both views are absent, ad_banner is the one reported.
        missingId: {
            id = R.id.ad_banner;
            Banner adBanner = rootView.findViewById(id);
            if (adBanner == null) {
                break missingId;
            }

            id = R.id.ad_cancel;
            ImageView adCancel = rootView.findViewById(id);
            if (adCancel == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout.
            return new DialogFullAdBannerBinding((RelativeLayout) rootView, adBanner, adCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
