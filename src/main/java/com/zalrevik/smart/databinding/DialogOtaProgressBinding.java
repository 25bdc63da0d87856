/*
 * Binds the OTA progress dialog layout to typed fields: a circular ProgressBar and two text views
 * under a RelativeLayout root. The inflate overloads inflate the layout and delegate to bind. bind
 * finds each child by id in a fixed order. It throws a NullPointerException naming the first
 * missing id, so a returned instance always has all three views.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class DialogOtaProgressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressCircular;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTips;

    private DialogOtaProgressBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar progressCircular, @NonNull TextView tvContent,
            @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.progressCircular = progressCircular;
        this.tvContent = tvContent;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOtaProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOtaProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the explicit addView below, which requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_ota_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOtaProgressBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // This id comes from the com.king.zxing library's R class, not the app's own R. The
            // progress bar in this layout must therefore carry the id that resolves to that
            // constant.
            id = com.king.zxing.R.id.progress_circular;
            ProgressBar progressCircular = rootView.findViewById(id);
            if (progressCircular == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            // The order of lookups is progress bar, tv_content, tv_tips, and id tracks the current
            // one, so a break reports the first absent view. The root must also be a
            // RelativeLayout for this cast.
            return new DialogOtaProgressBinding((RelativeLayout) rootView, progressCircular,
                    tvContent, tvTips);
        }
        // This is reached only via break. getResourceName maps the stored id to its
        // "package:id/name" string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
