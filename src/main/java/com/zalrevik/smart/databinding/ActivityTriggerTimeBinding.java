/*
 * Wraps the inflated activity_trigger_time layout and exposes its twelve named child views, plus
 * the root, as typed fields so callers never repeat the lookups. Either inflate overload inflates
 * the layout and hands the root to bind, and bind can also be called directly on a view tree that
 * already exists. bind looks up every ID in a fixed order. It stops at the first ID it cannot find
 * and throws an exception naming that ID. Otherwise it calls the private constructor, which is the
 * only place the fields are assigned.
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
import com.zalrevik.smart.view.TimePickerView;

public final class ActivityTriggerTimeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView repeatTv;

  @NonNull
  public final ImageView rightIcon;

  /**
   * time1 and time2 have the same type but separate IDs, and bind checks time1 first, so if both
   * are missing the error names time1.
   */
  @NonNull
  public final TimePickerView time1;

  @NonNull
  public final TimePickerView time2;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView toTv;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView week;

  @NonNull
  public final ConstraintLayout weekDialog;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after all twelve
   * lookups have returned non-null views.
   */
  private ActivityTriggerTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm,
      @NonNull ImageView ivBack, @NonNull TextView repeatTv, @NonNull ImageView rightIcon,
      @NonNull TimePickerView time1, @NonNull TimePickerView time2,
      @NonNull ConstraintLayout timeLayout, @NonNull TextView titleTv, @NonNull TextView toTv,
      @NonNull ConstraintLayout toolbar, @NonNull TextView week,
      @NonNull ConstraintLayout weekDialog) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.ivBack = ivBack;
    this.repeatTv = repeatTv;
    this.rightIcon = rightIcon;
    this.time1 = time1;
    this.time2 = time2;
    this.timeLayout = timeLayout;
    this.titleTv = titleTv;
    this.toTv = toTv;
    this.toolbar = toolbar;
    this.week = week;
    this.weekDialog = weekDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTriggerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTriggerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the inflater returns the layout root rather than the parent,
    // which is what bind must receive. The parent only supplies layout params. Attaching is done
    // below, so passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_trigger_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTriggerTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id holding the first
    // missing view. For example, if confirm and iv_back are found but repeat_tv is not, id is
    // R.id.repeat_tv at the break.
    missingId: {
      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.repeat_tv;
      TextView repeatTv = rootView.findViewById(id);
      if (repeatTv == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.time1;
      TimePickerView time1 = rootView.findViewById(id);
      if (time1 == null) {
        break missingId;
      }

      id = R.id.time2;
      TimePickerView time2 = rootView.findViewById(id);
      if (time2 == null) {
        break missingId;
      }

      id = R.id.time_layout;
      ConstraintLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.to_tv;
      TextView toTv = rootView.findViewById(id);
      if (toTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = rootView.findViewById(id);
      if (week == null) {
        break missingId;
      }

      id = R.id.week_dialog;
      ConstraintLayout weekDialog = rootView.findViewById(id);
      if (weekDialog == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityTriggerTimeBinding((ConstraintLayout) rootView, confirm, ivBack, repeatTv,
          rightIcon, time1, time2, timeLayout, titleTv, toTv, toolbar, week, weekDialog);
    }
    // Turns the numeric ID into its package:type/entry name so the message shows which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
