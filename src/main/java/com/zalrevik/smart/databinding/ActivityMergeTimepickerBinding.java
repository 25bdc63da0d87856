/*
 * Binds the two WheelView pickers that the activity_merge_timepicker layout adds to an existing
 * parent. Unlike the single-root bindings, inflate requires a parent, inflates the layout straight
 * into it and then binds the parent itself, so getRoot returns that parent as a plain View.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.zalrevik.smart.R;

/**
 * Pick Time
 */
public final class ActivityMergeTimepickerBinding implements ViewBinding {
  /**
   * Typed as View rather than ConstraintLayout because it is whatever container the caller
   * supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final WheelView wheelview1Timepicker;
  
  @NonNull
  public final WheelView wheelview2Timepicker;

  private ActivityMergeTimepickerBinding(@NonNull View rootView,
      @NonNull WheelView wheelview1Timepicker, @NonNull WheelView wheelview2Timepicker) {
    this.rootView = rootView;
    this.wheelview1Timepicker = wheelview1Timepicker;
    this.wheelview2Timepicker = wheelview2Timepicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMergeTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not reject null at run time, so this check fails early with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, adding the layout's views to it, so bind then
    // searches all of parent's descendants.
    inflater.inflate(R.layout.activity_merge_timepicker, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityMergeTimepickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // If wheelview1_timepicker is absent, the exception names it and the second wheel is never
    // looked up.
    missingId: {
      id = R.id.wheelview1_timepicker;
      WheelView wheelview1Timepicker = rootView.findViewById(id);
      if (wheelview1Timepicker == null) {
        break missingId;
      }

      id = R.id.wheelview2_timepicker;
      WheelView wheelview2Timepicker = rootView.findViewById(id);
      if (wheelview2Timepicker == null) {
        break missingId;
      }

      return new ActivityMergeTimepickerBinding(rootView, wheelview1Timepicker,
          wheelview2Timepicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
