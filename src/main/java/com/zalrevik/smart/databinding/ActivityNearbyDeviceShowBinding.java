/*
 * Binds the four child views of R.layout.activity_nearby_device_show, including a RecyclerView, to
 * final fields under a ConstraintLayout root. Either inflate overload builds the tree and passes
 * its root to bind, which looks up each view by id and builds the binding only when all four are
 * present; otherwise it throws and names the missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class ActivityNearbyDeviceShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView bleList;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  private ActivityNearbyDeviceShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull RecyclerView bleList, @NonNull TextView title,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bleList = bleList;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNearbyDeviceShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearbyDeviceShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the view it returns is the layout's own root,
    // which bind needs; parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.activity_nearby_device_show, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearbyDeviceShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first missing view wins: with back_button present and ble_list absent, the break leaves
    // id set to ble_list's id, and title and toolbar are never looked up.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ble_list;
      RecyclerView bleList = rootView.findViewById(id);
      if (bleList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout's top element must itself be a ConstraintLayout for this cast to succeed.
      return new ActivityNearbyDeviceShowBinding((ConstraintLayout) rootView, backButton, bleList,
          title, toolbar);
    }
    // Only reached after a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
