/*
 * Binds the notification layout's five child views, a title, a content text, a time text and two
 * images, to typed fields on a LinearLayout root. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up every child by id in a fixed order and builds the instance
 * only when all five are found. Otherwise it throws a NullPointerException that names the first
 * missing id, so every field of a returned instance refers to a view found under that id.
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

public final class CustomerNotitficationLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView notificationContent;

    @NonNull
    public final ImageView notificationIcon;

    @NonNull
    public final ImageView notificationImage;

    @NonNull
    public final TextView notificationTime;

    @NonNull
    public final TextView notificationTitle;

    private CustomerNotitficationLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView notificationContent, @NonNull ImageView notificationIcon,
            @NonNull ImageView notificationImage, @NonNull TextView notificationTime,
            @NonNull TextView notificationTitle) {
        this.rootView = rootView;
        this.notificationContent = notificationContent;
        this.notificationIcon = notificationIcon;
        this.notificationImage = notificationImage;
        this.notificationTime = notificationTime;
        this.notificationTitle = notificationTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomerNotitficationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerNotitficationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the parent's layout params but leaves
        // attachment to the explicit addView. That call needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.customer_notitfication_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerNotitficationLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The lookups run content, icon, image, time, title. id is updated before each one, so the
        // first null breaks out with id still naming that view. For example, a layout lacking only
        // notification_time gets past three lookups and reports notification_time.
        missingId: {
            id = R.id.notification_content;
            TextView notificationContent = rootView.findViewById(id);
            if (notificationContent == null) {
                break missingId;
            }

            id = R.id.notification_icon;
            ImageView notificationIcon = rootView.findViewById(id);
            if (notificationIcon == null) {
                break missingId;
            }

            id = R.id.notification_image;
            ImageView notificationImage = rootView.findViewById(id);
            if (notificationImage == null) {
                break missingId;
            }

            id = R.id.notification_time;
            TextView notificationTime = rootView.findViewById(id);
            if (notificationTime == null) {
                break missingId;
            }

            id = R.id.notification_title;
            TextView notificationTitle = rootView.findViewById(id);
            if (notificationTitle == null) {
                break missingId;
            }

            // The root is cast, not looked up, so the layout's root must be a LinearLayout or this
            // throws ClassCastException.
            return new CustomerNotitficationLayoutBinding((LinearLayout) rootView, notificationContent,
                    notificationIcon, notificationImage, notificationTime, notificationTitle);
        }
        // This is reached only by a break. getResourceName converts the stored int id into a
        // readable "package:id/name" string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
