/*
 * Binds the twelve child views of R.layout.activity_set_device_wifi to final fields, including an
 * EditText, a CheckBox and an AppCompatSpinner. The inflate overloads build the tree and hand its
 * root to bind, which looks each view up in a fixed order and builds the binding only when every
 * lookup succeeds. A missing view stops the lookups, and the exception names that view. Every
 * instance points into exactly one inflated tree, and getRoot returns that tree's top view.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class ActivitySetDeviceWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CheckBox checkIsMirror;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final ConstraintLayout pwdLayout;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final ImageView show;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ConstraintLayout wifiLayout;

  @NonNull
  public final EditText wifiPwd;

  @NonNull
  public final AppCompatSpinner wifiSsid;

  /**
   * Private so that instances come only from bind, which stores the views in the order it found
   * them.
   */
  private ActivitySetDeviceWifiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull CheckBox checkIsMirror, @NonNull TextView nextStep,
      @NonNull ConstraintLayout pwdLayout, @NonNull ImageView refresh, @NonNull ImageView show,
      @NonNull TextView skip, @NonNull TextView title, @NonNull ConstraintLayout toolbar,
      @NonNull ConstraintLayout wifiLayout, @NonNull EditText wifiPwd,
      @NonNull AppCompatSpinner wifiSsid) {
    this.rootView = rootView;
    this.back = back;
    this.checkIsMirror = checkIsMirror;
    this.nextStep = nextStep;
    this.pwdLayout = pwdLayout;
    this.refresh = refresh;
    this.show = show;
    this.skip = skip;
    this.title = title;
    this.toolbar = toolbar;
    this.wifiLayout = wifiLayout;
    this.wifiPwd = wifiPwd;
    this.wifiSsid = wifiSsid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetDeviceWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetDeviceWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, because attaching there would return the
    // parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_set_device_wifi, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so a true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetDeviceWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks out with id still set to the failing view. For example, if refresh
    // is missing, back through pwd_layout have already been found, and the six lookups from show
    // to wifi_ssid are skipped.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // This id is written with mixed case in the layout, and the reference must match it exactly,
      // while the field name is still converted to camel case.
      id = R.id.check_isMirror;
      CheckBox checkIsMirror = rootView.findViewById(id);
      if (checkIsMirror == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.pwd_layout;
      ConstraintLayout pwdLayout = rootView.findViewById(id);
      if (pwdLayout == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.show;
      ImageView show = rootView.findViewById(id);
      if (show == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = rootView.findViewById(id);
      if (skip == null) {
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

      id = R.id.wifi_layout;
      ConstraintLayout wifiLayout = rootView.findViewById(id);
      if (wifiLayout == null) {
        break missingId;
      }

      id = R.id.wifi_pwd;
      EditText wifiPwd = rootView.findViewById(id);
      if (wifiPwd == null) {
        break missingId;
      }

      id = R.id.wifi_ssid;
      AppCompatSpinner wifiSsid = rootView.findViewById(id);
      if (wifiSsid == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException instead of the missing-view error.
      return new ActivitySetDeviceWifiBinding((ConstraintLayout) rootView, back, checkIsMirror,
          nextStep, pwdLayout, refresh, show, skip, title, toolbar, wifiLayout, wifiPwd, wifiSsid);
    }
    // getResourceName converts the id into a package:id/entry string, so the message reads, for
    // example, with id/wifi_ssid at the end.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so a missing view stops inflation right away rather than
    // leaving a null field in place.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
