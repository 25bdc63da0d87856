/*
 * Binds R.layout.activity_scan_nearby_device, whose root must be a ConstraintLayout, and exposes
 * its eight child views, among them two ConstraintLayout groups and three TextViews, as final
 * fields. The inflate overloads build the tree and pass its root to bind, which checks the views
 * in a fixed order and creates the binding only when all are found. A missing view stops the
 * checks and raises an exception that names that view's id.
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

public final class ActivityScanNearbyDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView rescan;

  @NonNull
  public final ImageView scanIg;

  @NonNull
  public final ConstraintLayout scanLayout;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView toScanCode;

  @NonNull
  public final TextView toSearchDevice;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Only bind calls this, so every reference it stores has already been checked as non-null.
   */
  private ActivityScanNearbyDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView rescan, @NonNull ImageView scanIg,
      @NonNull ConstraintLayout scanLayout, @NonNull TextView tip, @NonNull TextView toScanCode,
      @NonNull TextView toSearchDevice, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rescan = rescan;
    this.scanIg = scanIg;
    this.scanLayout = scanLayout;
    this.tip = tip;
    this.toScanCode = toScanCode;
    this.toSearchDevice = toSearchDevice;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanNearbyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanNearbyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left out of the inflater call so that it returns the layout's own root
    // and not the parent; when needed, the root is attached separately below.
    View root = inflater.inflate(R.layout.activity_scan_nearby_device, parent, false);
    if (attachToParent) {
      // This branch dereferences parent, so attachToParent true must come with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanNearbyDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first gap: if tip is absent, the five views before it were found, the
    // break skips to_scan_code, to_search_device and toolbar, and id still holds tip's id.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rescan;
      TextView rescan = rootView.findViewById(id);
      if (rescan == null) {
        break missingId;
      }

      id = R.id.scan_ig;
      ImageView scanIg = rootView.findViewById(id);
      if (scanIg == null) {
        break missingId;
      }

      id = R.id.scan_layout;
      ConstraintLayout scanLayout = rootView.findViewById(id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.to_scan_code;
      TextView toScanCode = rootView.findViewById(id);
      if (toScanCode == null) {
        break missingId;
      }

      id = R.id.to_search_device;
      TextView toSearchDevice = rootView.findViewById(id);
      if (toSearchDevice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Succeeds only when the layout's root element is a ConstraintLayout; otherwise the cast
      // throws ClassCastException.
      return new ActivityScanNearbyDeviceBinding((ConstraintLayout) rootView, ivBack, rescan,
          scanIg, scanLayout, tip, toScanCode, toSearchDevice, toolbar);
    }
    // Resolves the failing id into a package:id/entry name so the message identifies the view, for
    // example one ending in id/scan_ig.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
