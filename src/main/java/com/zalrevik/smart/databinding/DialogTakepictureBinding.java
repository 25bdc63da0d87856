/*
 * Binds the take-picture choice dialog layout, three text views (cancel, from album, take picture)
 * under a LinearLayout root, to typed fields. Both inflate overloads inflate the layout and hand
 * its root to bind. bind looks up each text view by id and returns an instance only when all three
 * are found. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class DialogTakepictureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancelDialogTakepicture;

    @NonNull
    public final TextView tvFromAlbumDialogTakepicture;

    @NonNull
    public final TextView tvFromTakepictureDialogTakepicture;

    private DialogTakepictureBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCancelDialogTakepicture,
            @NonNull TextView tvFromAlbumDialogTakepicture,
            @NonNull TextView tvFromTakepictureDialogTakepicture) {
        this.rootView = rootView;
        this.tvCancelDialogTakepicture = tvCancelDialogTakepicture;
        this.tvFromAlbumDialogTakepicture = tvFromAlbumDialogTakepicture;
        this.tvFromTakepictureDialogTakepicture = tvFromTakepictureDialogTakepicture;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTakepictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTakepictureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false leaves attaching to addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_takepicture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTakepictureBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The lookups run cancel, album, take picture, with id set just before each. For example,
        // a layout missing only tv_from_album_dialog_takepicture passes the first lookup and
        // breaks out with id naming the album view.
        missingId: {
            id = R.id.tv_cancel_dialog_takepicture;
            TextView tvCancelDialogTakepicture = rootView.findViewById(id);
            if (tvCancelDialogTakepicture == null) {
                break missingId;
            }

            id = R.id.tv_from_album_dialog_takepicture;
            TextView tvFromAlbumDialogTakepicture = rootView.findViewById(id);
            if (tvFromAlbumDialogTakepicture == null) {
                break missingId;
            }

            id = R.id.tv_from_takepicture_dialog_takepicture;
            TextView tvFromTakepictureDialogTakepicture = rootView.findViewById(id);
            if (tvFromTakepictureDialogTakepicture == null) {
                break missingId;
            }

            // The root is cast, not looked up, so it must be a LinearLayout or this throws
            // ClassCastException.
            return new DialogTakepictureBinding((LinearLayout) rootView, tvCancelDialogTakepicture,
                    tvFromAlbumDialogTakepicture, tvFromTakepictureDialogTakepicture);
        }
        // This is reached only by a break. The int id is converted to a readable "package:id/name"
        // string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
