/*
 * Binds the views of the activity_battery_setting layout to final fields. Either inflate method
 * ends in bind, which looks up each id in order and throws NullPointerException naming the first
 * absent one. Only a complete set of views reaches the private constructor, so no field is ever
 * null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class ActivityBatterySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llChangeName;

  @NonNull
  public final LinearLayout llOta;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llStandby;

  @NonNull
  public final LinearLayout llUnBind;

  @NonNull
  public final LinearLayout llWifi;

  /**
   * Bound as ConstraintLayout, so the view under rl_sp in this layout must be one, or a subclass,
   * for bind to pass.
   */
  @NonNull
  public final ConstraintLayout rlSp;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvIa;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvUnbind;

  /**
   * Private and unchecked; its argument order must match the call in bind, where six LinearLayout
   * and four TextView neighbours could be swapped without a compile error.
   */
  private ActivityBatterySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMore, @NonNull LinearLayout llChangeName, @NonNull LinearLayout llOta,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llStandby,
      @NonNull LinearLayout llUnBind, @NonNull LinearLayout llWifi, @NonNull ConstraintLayout rlSp,
      @NonNull TextView tvDeviceName, @NonNull TextView tvIa, @NonNull TextView tvSn,
      @NonNull TextView tvUnbind) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.llChangeName = llChangeName;
    this.llOta = llOta;
    this.llShare = llShare;
    this.llStandby = llStandby;
    this.llUnBind = llUnBind;
    this.llWifi = llWifi;
    this.rlSp = rlSp;
    this.tvDeviceName = tvDeviceName;
    this.tvIa = tvIa;
    this.tvSn = tvSn;
    this.tvUnbind = tvUnbind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root element's layout_ attributes produce no layout params, and the root
   * comes back unattached.
   */
  @NonNull
  public static ActivityBatterySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatterySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the layout root; addView attaches it
    // afterwards when asked, and throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.activity_battery_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so a failed bind leaves the root already inside parent.
    return bind(root);
  }

  /**
   * The first absent id in lookup order is the one reported. For example, with ll_ota and tv_sn
   * both missing, the message names ll_ota. A view that is present but of the wrong class throws
   * ClassCastException at its assignment instead.
   */
  @NonNull
  public static ActivityBatterySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_change_name;
      LinearLayout llChangeName = rootView.findViewById(id);
      if (llChangeName == null) {
        break missingId;
      }

      id = R.id.ll_ota;
      LinearLayout llOta = rootView.findViewById(id);
      if (llOta == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_standby;
      LinearLayout llStandby = rootView.findViewById(id);
      if (llStandby == null) {
        break missingId;
      }

      id = R.id.ll_un_bind;
      LinearLayout llUnBind = rootView.findViewById(id);
      if (llUnBind == null) {
        break missingId;
      }

      id = R.id.ll_wifi;
      LinearLayout llWifi = rootView.findViewById(id);
      if (llWifi == null) {
        break missingId;
      }

      id = R.id.rl_sp;
      ConstraintLayout rlSp = rootView.findViewById(id);
      if (rlSp == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_ia;
      TextView tvIa = rootView.findViewById(id);
      if (tvIa == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = rootView.findViewById(id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = rootView.findViewById(id);
      if (tvUnbind == null) {
        break missingId;
      }

      // The top view must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new ActivityBatterySettingBinding((ConstraintLayout) rootView, ivMore, llChangeName,
          llOta, llShare, llStandby, llUnBind, llWifi, rlSp, tvDeviceName, tvIa, tvSn, tvUnbind);
    }
    // A missing tv_sn gives "Missing required view with ID: com.zalrevik.smart:id/tv_sn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
