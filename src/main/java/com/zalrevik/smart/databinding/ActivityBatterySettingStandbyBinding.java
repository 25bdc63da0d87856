/*
 * Gives typed access to the views of the activity_battery_setting_standby layout. The inflate
 * methods build the view tree and pass its root to bind. bind finds five child views by id and
 * keeps them in final fields, so callers reach them without further findViewById calls. A binding
 * object exists only when every listed view was found; otherwise bind throws a
 * NullPointerException that names the first absent id.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class ActivityBatterySettingStandbyBinding implements ViewBinding {
  /**
   * Root of the bound tree. It stays private and is exposed through getRoot, while the child views
   * are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llSetAcStandby;

  @NonNull
  public final LinearLayout llSetBreakScreen;

  @NonNull
  public final LinearLayout llSetStandby;

  @NonNull
  public final ConstraintLayout rlSp;

  private ActivityBatterySettingStandbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMore, @NonNull LinearLayout llSetAcStandby,
      @NonNull LinearLayout llSetBreakScreen, @NonNull LinearLayout llSetStandby,
      @NonNull ConstraintLayout rlSp) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.llSetAcStandby = llSetAcStandby;
    this.llSetBreakScreen = llSetBreakScreen;
    this.llSetStandby = llSetStandby;
    this.rlSp = rlSp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatterySettingStandbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so the inflater returns the layout root itself,
   * which bind needs. parent still supplies layout params. When attachToParent is true, parent
   * must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityBatterySettingStandbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_battery_setting_standby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatterySettingStandbyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before testing the result, so a break leaves id holding the
    // view that was not found. For example, if ivMore is found but ll_set_ac_standby is not, the
    // exception names ll_set_ac_standby.
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_set_ac_standby;
      LinearLayout llSetAcStandby = rootView.findViewById(id);
      if (llSetAcStandby == null) {
        break missingId;
      }

      id = R.id.ll_set_break_screen;
      LinearLayout llSetBreakScreen = rootView.findViewById(id);
      if (llSetBreakScreen == null) {
        break missingId;
      }

      id = R.id.ll_set_standby;
      LinearLayout llSetStandby = rootView.findViewById(id);
      if (llSetStandby == null) {
        break missingId;
      }

      id = R.id.rl_sp;
      ConstraintLayout rlSp = rootView.findViewById(id);
      if (rlSp == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityBatterySettingStandbyBinding((ConstraintLayout) rootView, ivMore,
          llSetAcStandby, llSetBreakScreen, llSetStandby, rlSp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
