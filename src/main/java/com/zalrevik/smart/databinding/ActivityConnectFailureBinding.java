/*
 * Binds the activity_connect_failure layout to seven typed fields: two ImageViews, four TextViews
 * and a ConstraintLayout toolbar, under a ConstraintLayout root. The inflate methods create the
 * tree and pass its root to bind. bind resolves the ids in alphabetical order and constructs the
 * binding only when every one is present. Otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class ActivityConnectFailureBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and reached through getRoot; it is the same object that
   * was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvConnectFailure;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNameTitle;

  /**
   * Private, so instances come only from bind. Each argument is already non-null there, which
   * backs the NonNull annotations on the fields.
   */
  private ActivityConnectFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView ivDevice, @NonNull TextView tips,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvConnectFailure,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceNameTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ivDevice = ivDevice;
    this.tips = tips;
    this.toolbar = toolbar;
    this.tvConnectFailure = tvConnectFailure;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNameTitle = tvDeviceNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, then binds the result.
   */
  @NonNull
  public static ActivityConnectFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params, while attaching is done by addView. A
   * null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static ActivityConnectFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_connect_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectFailureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches the whole subtree under rootView. The first null jumps past the
    // constructor call, with id naming that view.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = rootView.findViewById(id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_connect_failure;
      TextView tvConnectFailure = rootView.findViewById(id);
      if (tvConnectFailure == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, after all seven
      // lookups have succeeded.
      return new ActivityConnectFailureBinding((ConstraintLayout) rootView, backButton, ivDevice,
          tips, toolbar, tvConnectFailure, tvDeviceName, tvDeviceNameTitle);
    }
    // Converts the failed id into its resource name so the NullPointerException below identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
