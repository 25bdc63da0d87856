/*
 * Binds the activity_change_device_wifi layout, which has a LinearLayout root, to twelve typed
 * fields: three TextViews, two LinearLayouts, five ExpandableLayout sections from
 * com.andexert.expandablelayout, a RecyclerView and a ConstraintLayout toolbar. inflate builds the
 * tree and delegates to bind. bind must find every id under the root before it constructs the
 * binding. The first missing id stops it with a NullPointerException naming that id.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.zalrevik.smart.R;

public final class ActivityChangeDeviceWifiBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, and getRoot returns that narrower type instead of View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView connect;

  @NonNull
  public final LinearLayout currentWifi;

  /**
   * First of five ExpandableLayout fields, current_wifi_01 to current_wifi_05. Each is looked up
   * separately and each is required, so a layout with only four of them cannot be bound.
   */
  @NonNull
  public final ExpandableLayout currentWifi01;

  @NonNull
  public final ExpandableLayout currentWifi02;

  @NonNull
  public final ExpandableLayout currentWifi03;

  @NonNull
  public final ExpandableLayout currentWifi04;

  @NonNull
  public final ExpandableLayout currentWifi05;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Parameter order matches the order of the lookups in bind, and each argument arrives already
   * checked for null.
   */
  private ActivityChangeDeviceWifiBinding(@NonNull LinearLayout rootView, @NonNull TextView add,
      @NonNull LinearLayout addLayout, @NonNull TextView back, @NonNull TextView connect,
      @NonNull LinearLayout currentWifi, @NonNull ExpandableLayout currentWifi01,
      @NonNull ExpandableLayout currentWifi02, @NonNull ExpandableLayout currentWifi03,
      @NonNull ExpandableLayout currentWifi04, @NonNull ExpandableLayout currentWifi05,
      @NonNull RecyclerView listview, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.add = add;
    this.addLayout = addLayout;
    this.back = back;
    this.connect = connect;
    this.currentWifi = currentWifi;
    this.currentWifi01 = currentWifi01;
    this.currentWifi02 = currentWifi02;
    this.currentWifi03 = currentWifi03;
    this.currentWifi04 = currentWifi04;
    this.currentWifi05 = currentWifi05;
    this.listview = listview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeDeviceWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adding to parent happens here, not in the inflater, so the returned root is the layout's own
   * root and not parent. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ActivityChangeDeviceWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_device_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeDeviceWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in alphabetical order of their ids, so a tree missing both back and listview
    // reports back, the earlier one.
    missingId: {
      // This id constant comes from com.king.zxing.R, not the app's own R, so the lookup depends
      // on the layout's add view carrying that resource id.
      id = com.king.zxing.R.id.add;
      TextView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.add_layout;
      LinearLayout addLayout = rootView.findViewById(id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.connect;
      TextView connect = rootView.findViewById(id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.current_wifi;
      LinearLayout currentWifi = rootView.findViewById(id);
      if (currentWifi == null) {
        break missingId;
      }

      id = R.id.current_wifi_01;
      ExpandableLayout currentWifi01 = rootView.findViewById(id);
      if (currentWifi01 == null) {
        break missingId;
      }

      id = R.id.current_wifi_02;
      ExpandableLayout currentWifi02 = rootView.findViewById(id);
      if (currentWifi02 == null) {
        break missingId;
      }

      id = R.id.current_wifi_03;
      ExpandableLayout currentWifi03 = rootView.findViewById(id);
      if (currentWifi03 == null) {
        break missingId;
      }

      id = R.id.current_wifi_04;
      ExpandableLayout currentWifi04 = rootView.findViewById(id);
      if (currentWifi04 == null) {
        break missingId;
      }

      id = R.id.current_wifi_05;
      ExpandableLayout currentWifi05 = rootView.findViewById(id);
      if (currentWifi05 == null) {
        break missingId;
      }

      id = R.id.listview;
      // The typed lookup casts to RecyclerView, so a listview element of another class throws
      // ClassCastException here.
      RecyclerView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of any other view type throws ClassCastException
      // even after all twelve lookups have succeeded.
      return new ActivityChangeDeviceWifiBinding((LinearLayout) rootView, add, addLayout, back,
          connect, currentWifi, currentWifi01, currentWifi02, currentWifi03, currentWifi04,
          currentWifi05, listview, toolbar);
    }
    // id still holds the constant of the failed lookup, and getResourceName expands it to its full
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
