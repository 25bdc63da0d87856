/*
 * Holds typed references to the five identified views of the activity_connect_success layout, so
 * callers do not repeat findViewById calls. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up each child by id and only then calls the private constructor.
 * Because bind is the constructor's only caller, every instance carries non-null views, and a
 * layout lacking one of them fails when bind runs rather than at first use.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

/**
 * Connect Success Binding
 */
public final class ActivityConnectSuccessBinding implements ViewBinding {
  /**
   * Outer view of the layout as received by bind; bind casts it to ConstraintLayout, so a layout
   * with a different root type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;
  
  @NonNull
  public final ImageView ivDevice;
  
  @NonNull
  public final ConstraintLayout toolbar;
  
  @NonNull
  public final TextView tvDeviceName;
  
  @NonNull
  public final TextView tvDeviceNameTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityConnectSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView ivDevice,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceNameTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ivDevice = ivDevice;
    this.toolbar = toolbar;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNameTitle = tvDeviceNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is left
    // to addView below, because inflating with attach set to true would return the parent instead
    // of the layout root that bind expects. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_connect_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // If iv_device is absent, the break leaves id equal to R.id.iv_device, and the message reads
    // "Missing required view with ID: " followed by a name of the form package:id/iv_device.
    // Lookups after the first missing view never run.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = rootView.findViewById(id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_name_title;
      TextView tvDeviceNameTitle = rootView.findViewById(id);
      if (tvDeviceNameTitle == null) {
        break missingId;
      }

      return new ActivityConnectSuccessBinding((ConstraintLayout) rootView, backButton, ivDevice,
          toolbar, tvDeviceName, tvDeviceNameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
