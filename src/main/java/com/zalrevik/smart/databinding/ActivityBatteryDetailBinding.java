/*
 * Binds the views of the activity_battery_detail layout to typed final fields, so callers reach
 * each view without doing their own lookups. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or hands an already inflated root straight to
 * bind. bind looks up every required id in a fixed order and throws at the first one it cannot
 * find. Only when all lookups succeed does it call the private constructor, so an instance never
 * holds a null view. The fields are final and set once, so a binding points at the same views for
 * its whole life.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.giftedcat.wavelib.view.WaveView;
import com.zalrevik.smart.R;
import com.zalrevik.smart.view.ArcSeekBar;
import com.zalrevik.smart.view.SwitchButton;

/**
 * Each public field is one view from the layout, found in bind by the matching id; getRoot is the
 * only ViewBinding method implemented.
 */
public final class ActivityBatteryDetailBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, narrowed to ConstraintLayout; it is never looked up by
   * id, so the layout's top view needs no id of its own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArcSeekBar asCircle;

  @NonNull
  public final ConstraintLayout clInPut;

  @NonNull
  public final ConstraintLayout clOutPut;

  @NonNull
  public final TextView deviceTitle;

  @NonNull
  public final ImageView ivBatteryPowerTop;

  @NonNull
  public final ImageView ivBle;

  @NonNull
  public final ImageView ivLedHigh;

  @NonNull
  public final ImageView ivLedLow;

  @NonNull
  public final ImageView ivLedSos;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivTemp;

  @NonNull
  public final LinearLayout llBleState;

  @NonNull
  public final LinearLayout llCarbon;

  @NonNull
  public final LinearLayout llChargingState;

  @NonNull
  public final LinearLayout llIn;

  @NonNull
  public final LinearLayout llOffLine;

  @NonNull
  public final LinearLayout llOut;

  @NonNull
  public final LinearLayout llOutPut;

  @NonNull
  public final LinearLayout llPowerTab;

  @NonNull
  public final LinearLayout llSystemState;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final TextView outTypeA1;

  @NonNull
  public final TextView outTypeA2;

  @NonNull
  public final TextView outTypeA3;

  @NonNull
  public final TextView outTypeC;

  @NonNull
  public final TextView outTypeCPd;

  @NonNull
  public final ProgressBar pbBatteryPower;

  @NonNull
  public final RelativeLayout rlBatteryOn;

  /**
   * Bound as ConstraintLayout, so the view under rl_sp must be a ConstraintLayout or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout rlSp;

  @NonNull
  public final SwitchButton sbLed;

  @NonNull
  public final SwitchButton sbOutAc;

  @NonNull
  public final SwitchButton sbOutDc;

  @NonNull
  public final TextView tvBle;

  @NonNull
  public final TextView tvCarbon;

  @NonNull
  public final TextView tvCarbonVal;

  @NonNull
  public final TextView tvChargingState;

  @NonNull
  public final TextView tvDcW;

  @NonNull
  public final TextView tvInPut;

  @NonNull
  public final TextView tvInPutTime;

  @NonNull
  public final TextView tvInW;

  @NonNull
  public final TextView tvOutAcW;

  @NonNull
  public final TextView tvOutDcW;

  @NonNull
  public final TextView tvOutPut;

  @NonNull
  public final TextView tvOutPutTime;

  @NonNull
  public final TextView tvOutW;

  @NonNull
  public final TextView tvPersent;

  @NonNull
  public final TextView tvPowerProgressNum;

  @NonNull
  public final TextView tvRemindPower;

  @NonNull
  public final TextView tvSolarW;

  @NonNull
  public final TextView tvSystemState;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTempVal;

  /**
   * These three fields are typed as plain View, so their lookups in bind can fail only by the id
   * being absent, never by the view's class.
   */
  @NonNull
  public final View vBatteryOff;

  @NonNull
  public final View vInPutPoint;

  @NonNull
  public final View vOutPutPoint;

  @NonNull
  public final WaveView wvOutAc;

  @NonNull
  public final WaveView wvSolar;

  /**
   * Private, so bind is the only way to build an instance; it copies references without checks and
   * relies on bind having already rejected nulls. The argument order must match the call in bind
   * exactly, and many neighbouring parameters share a type, so swapping two of them would still
   * compile and bind the wrong view.
   */
  private ActivityBatteryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArcSeekBar asCircle, @NonNull ConstraintLayout clInPut,
      @NonNull ConstraintLayout clOutPut, @NonNull TextView deviceTitle,
      @NonNull ImageView ivBatteryPowerTop, @NonNull ImageView ivBle,
      @NonNull ImageView ivLedHigh, @NonNull ImageView ivLedLow, @NonNull ImageView ivLedSos,
      @NonNull ImageView ivMore, @NonNull ImageView ivPower, @NonNull ImageView ivTemp,
      @NonNull LinearLayout llBleState, @NonNull LinearLayout llCarbon,
      @NonNull LinearLayout llChargingState, @NonNull LinearLayout llIn,
      @NonNull LinearLayout llOffLine, @NonNull LinearLayout llOut,
      @NonNull LinearLayout llOutPut, @NonNull LinearLayout llPowerTab,
      @NonNull LinearLayout llSystemState, @NonNull LinearLayout llTemp, @NonNull TextView outTypeA1,
      @NonNull TextView outTypeA2, @NonNull TextView outTypeA3, @NonNull TextView outTypeC,
      @NonNull TextView outTypeCPd, @NonNull ProgressBar pbBatteryPower,
      @NonNull RelativeLayout rlBatteryOn, @NonNull ConstraintLayout rlSp,
      @NonNull SwitchButton sbLed, @NonNull SwitchButton sbOutAc, @NonNull SwitchButton sbOutDc,
      @NonNull TextView tvBle, @NonNull TextView tvCarbon, @NonNull TextView tvCarbonVal,
      @NonNull TextView tvChargingState, @NonNull TextView tvDcW, @NonNull TextView tvInPut,
      @NonNull TextView tvInPutTime, @NonNull TextView tvInW, @NonNull TextView tvOutAcW,
      @NonNull TextView tvOutDcW, @NonNull TextView tvOutPut, @NonNull TextView tvOutPutTime,
      @NonNull TextView tvOutW, @NonNull TextView tvPersent, @NonNull TextView tvPowerProgressNum,
      @NonNull TextView tvRemindPower, @NonNull TextView tvSolarW,
      @NonNull TextView tvSystemState, @NonNull TextView tvTemp, @NonNull TextView tvTempVal,
      @NonNull View vBatteryOff, @NonNull View vInPutPoint, @NonNull View vOutPutPoint,
      @NonNull WaveView wvOutAc, @NonNull WaveView wvSolar) {
    // Every field points into the tree under rootView, so keeping the binding keeps that tree
    // reachable.
    this.rootView = rootView;
    this.asCircle = asCircle;
    this.clInPut = clInPut;
    this.clOutPut = clOutPut;
    this.deviceTitle = deviceTitle;
    this.ivBatteryPowerTop = ivBatteryPowerTop;
    this.ivBle = ivBle;
    this.ivLedHigh = ivLedHigh;
    this.ivLedLow = ivLedLow;
    this.ivLedSos = ivLedSos;
    this.ivMore = ivMore;
    this.ivPower = ivPower;
    this.ivTemp = ivTemp;
    this.llBleState = llBleState;
    this.llCarbon = llCarbon;
    this.llChargingState = llChargingState;
    this.llIn = llIn;
    this.llOffLine = llOffLine;
    this.llOut = llOut;
    this.llOutPut = llOutPut;
    this.llPowerTab = llPowerTab;
    this.llSystemState = llSystemState;
    this.llTemp = llTemp;
    this.outTypeA1 = outTypeA1;
    this.outTypeA2 = outTypeA2;
    this.outTypeA3 = outTypeA3;
    this.outTypeC = outTypeC;
    this.outTypeCPd = outTypeCPd;
    this.pbBatteryPower = pbBatteryPower;
    this.rlBatteryOn = rlBatteryOn;
    this.rlSp = rlSp;
    this.sbLed = sbLed;
    this.sbOutAc = sbOutAc;
    this.sbOutDc = sbOutDc;
    this.tvBle = tvBle;
    this.tvCarbon = tvCarbon;
    this.tvCarbonVal = tvCarbonVal;
    this.tvChargingState = tvChargingState;
    this.tvDcW = tvDcW;
    this.tvInPut = tvInPut;
    this.tvInPutTime = tvInPutTime;
    this.tvInW = tvInW;
    this.tvOutAcW = tvOutAcW;
    this.tvOutDcW = tvOutDcW;
    this.tvOutPut = tvOutPut;
    this.tvOutPutTime = tvOutPutTime;
    this.tvOutW = tvOutW;
    this.tvPersent = tvPersent;
    this.tvPowerProgressNum = tvPowerProgressNum;
    this.tvRemindPower = tvRemindPower;
    this.tvSolarW = tvSolarW;
    this.tvSystemState = tvSystemState;
    this.tvTemp = tvTemp;
    this.tvTempVal = tvTempVal;
    this.vBatteryOff = vBatteryOff;
    this.vInPutPoint = vInPutPoint;
    this.vOutPutPoint = vOutPutPoint;
    this.wvOutAc = wvOutAc;
    this.wvSolar = wvSolar;
  }

  /**
   * Returns the same object that bind was given, so after inflate(inflater) it is a root that is
   * not yet attached, which the caller still has to place in a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater creates no layout params from the root element's
   * layout_ attributes, and the returned root is unattached.
   */
  @NonNull
  public static ActivityBatteryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent only to build the root's layout params; attaching is done separately, and only
   * when attachToParent is true.
   */
  @NonNull
  public static ActivityBatteryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument stays false because an inflater told to attach returns the parent rather
    // than the inflated view, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_battery_detail, parent, false);
    // A null parent with attachToParent true reaches addView on null and throws
    // NullPointerException after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, not only one inflated here, and findViewById
   * can also match rootView itself. Lookups run in field order and the first absent id ends the
   * search. For example, with both iv_ble and wv_solar missing, the error names iv_ble and
   * wv_solar is never checked. If an id occurs twice in the tree, whichever view findViewById
   * reaches first is bound.
   */
  @NonNull
  public static ActivityBatteryDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The block can only be left by a break, because its last statement returns the finished
    // binding.
    missingId: {
      id = R.id.as_circle;
      // findViewById is generic, so this assignment casts implicitly. A view of another class
      // under this id throws ClassCastException here rather than breaking out with the
      // missing-view error, and the same holds for every typed lookup below.
      ArcSeekBar asCircle = rootView.findViewById(id);
      if (asCircle == null) {
        break missingId;
      }

      id = R.id.cl_in_put;
      ConstraintLayout clInPut = rootView.findViewById(id);
      if (clInPut == null) {
        break missingId;
      }

      id = R.id.cl_out_put;
      ConstraintLayout clOutPut = rootView.findViewById(id);
      if (clOutPut == null) {
        break missingId;
      }

      id = R.id.device_title;
      TextView deviceTitle = rootView.findViewById(id);
      if (deviceTitle == null) {
        break missingId;
      }

      id = R.id.iv_battery_power_top;
      ImageView ivBatteryPowerTop = rootView.findViewById(id);
      if (ivBatteryPowerTop == null) {
        break missingId;
      }

      id = R.id.iv_ble;
      ImageView ivBle = rootView.findViewById(id);
      if (ivBle == null) {
        break missingId;
      }

      id = R.id.iv_led_high;
      ImageView ivLedHigh = rootView.findViewById(id);
      if (ivLedHigh == null) {
        break missingId;
      }

      id = R.id.iv_led_low;
      ImageView ivLedLow = rootView.findViewById(id);
      if (ivLedLow == null) {
        break missingId;
      }

      id = R.id.iv_led_sos;
      ImageView ivLedSos = rootView.findViewById(id);
      if (ivLedSos == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = rootView.findViewById(id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_temp;
      ImageView ivTemp = rootView.findViewById(id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.ll_ble_state;
      LinearLayout llBleState = rootView.findViewById(id);
      if (llBleState == null) {
        break missingId;
      }

      id = R.id.ll_carbon;
      LinearLayout llCarbon = rootView.findViewById(id);
      if (llCarbon == null) {
        break missingId;
      }

      id = R.id.ll_charging_state;
      LinearLayout llChargingState = rootView.findViewById(id);
      if (llChargingState == null) {
        break missingId;
      }

      id = R.id.ll_in;
      LinearLayout llIn = rootView.findViewById(id);
      if (llIn == null) {
        break missingId;
      }

      id = R.id.ll_off_line;
      LinearLayout llOffLine = rootView.findViewById(id);
      if (llOffLine == null) {
        break missingId;
      }

      id = R.id.ll_out;
      LinearLayout llOut = rootView.findViewById(id);
      if (llOut == null) {
        break missingId;
      }

      id = R.id.ll_out_put;
      LinearLayout llOutPut = rootView.findViewById(id);
      if (llOutPut == null) {
        break missingId;
      }

      id = R.id.ll_power_tab;
      LinearLayout llPowerTab = rootView.findViewById(id);
      if (llPowerTab == null) {
        break missingId;
      }

      id = R.id.ll_system_state;
      LinearLayout llSystemState = rootView.findViewById(id);
      if (llSystemState == null) {
        break missingId;
      }

      id = R.id.ll_temp;
      LinearLayout llTemp = rootView.findViewById(id);
      if (llTemp == null) {
        break missingId;
      }

      id = R.id.out_type_a1;
      TextView outTypeA1 = rootView.findViewById(id);
      if (outTypeA1 == null) {
        break missingId;
      }

      id = R.id.out_type_a2;
      TextView outTypeA2 = rootView.findViewById(id);
      if (outTypeA2 == null) {
        break missingId;
      }

      id = R.id.out_type_a3;
      TextView outTypeA3 = rootView.findViewById(id);
      if (outTypeA3 == null) {
        break missingId;
      }

      id = R.id.out_type_c;
      TextView outTypeC = rootView.findViewById(id);
      if (outTypeC == null) {
        break missingId;
      }

      id = R.id.out_type_c_pd;
      TextView outTypeCPd = rootView.findViewById(id);
      if (outTypeCPd == null) {
        break missingId;
      }

      id = R.id.pb_battery_power;
      ProgressBar pbBatteryPower = rootView.findViewById(id);
      if (pbBatteryPower == null) {
        break missingId;
      }

      id = R.id.rl_battery_on;
      RelativeLayout rlBatteryOn = rootView.findViewById(id);
      if (rlBatteryOn == null) {
        break missingId;
      }

      id = R.id.rl_sp;
      ConstraintLayout rlSp = rootView.findViewById(id);
      if (rlSp == null) {
        break missingId;
      }

      id = R.id.sb_led;
      SwitchButton sbLed = rootView.findViewById(id);
      if (sbLed == null) {
        break missingId;
      }

      id = R.id.sb_out_ac;
      SwitchButton sbOutAc = rootView.findViewById(id);
      if (sbOutAc == null) {
        break missingId;
      }

      id = R.id.sb_out_dc;
      SwitchButton sbOutDc = rootView.findViewById(id);
      if (sbOutDc == null) {
        break missingId;
      }

      id = R.id.tv_ble;
      TextView tvBle = rootView.findViewById(id);
      if (tvBle == null) {
        break missingId;
      }

      id = R.id.tv_carbon;
      TextView tvCarbon = rootView.findViewById(id);
      if (tvCarbon == null) {
        break missingId;
      }

      id = R.id.tv_carbon_val;
      TextView tvCarbonVal = rootView.findViewById(id);
      if (tvCarbonVal == null) {
        break missingId;
      }

      id = R.id.tv_charging_state;
      TextView tvChargingState = rootView.findViewById(id);
      if (tvChargingState == null) {
        break missingId;
      }

      id = R.id.tv_dc_w;
      TextView tvDcW = rootView.findViewById(id);
      if (tvDcW == null) {
        break missingId;
      }

      id = R.id.tv_in_put;
      TextView tvInPut = rootView.findViewById(id);
      if (tvInPut == null) {
        break missingId;
      }

      id = R.id.tv_in_put_time;
      TextView tvInPutTime = rootView.findViewById(id);
      if (tvInPutTime == null) {
        break missingId;
      }

      id = R.id.tv_in_w;
      TextView tvInW = rootView.findViewById(id);
      if (tvInW == null) {
        break missingId;
      }

      id = R.id.tv_out_ac_w;
      TextView tvOutAcW = rootView.findViewById(id);
      if (tvOutAcW == null) {
        break missingId;
      }

      id = R.id.tv_out_dc_w;
      TextView tvOutDcW = rootView.findViewById(id);
      if (tvOutDcW == null) {
        break missingId;
      }

      id = R.id.tv_out_put;
      TextView tvOutPut = rootView.findViewById(id);
      if (tvOutPut == null) {
        break missingId;
      }

      id = R.id.tv_out_put_time;
      TextView tvOutPutTime = rootView.findViewById(id);
      if (tvOutPutTime == null) {
        break missingId;
      }

      id = R.id.tv_out_w;
      TextView tvOutW = rootView.findViewById(id);
      if (tvOutW == null) {
        break missingId;
      }

      id = R.id.tv_persent;
      TextView tvPersent = rootView.findViewById(id);
      if (tvPersent == null) {
        break missingId;
      }

      id = R.id.tv_power_progress_num;
      TextView tvPowerProgressNum = rootView.findViewById(id);
      if (tvPowerProgressNum == null) {
        break missingId;
      }

      id = R.id.tv_remind_power;
      TextView tvRemindPower = rootView.findViewById(id);
      if (tvRemindPower == null) {
        break missingId;
      }

      id = R.id.tv_solar_w;
      TextView tvSolarW = rootView.findViewById(id);
      if (tvSolarW == null) {
        break missingId;
      }

      id = R.id.tv_system_state;
      TextView tvSystemState = rootView.findViewById(id);
      if (tvSystemState == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_temp_val;
      TextView tvTempVal = rootView.findViewById(id);
      if (tvTempVal == null) {
        break missingId;
      }

      id = R.id.v_battery_off;
      View vBatteryOff = rootView.findViewById(id);
      if (vBatteryOff == null) {
        break missingId;
      }

      id = R.id.v_in_put_point;
      View vInPutPoint = rootView.findViewById(id);
      if (vInPutPoint == null) {
        break missingId;
      }

      id = R.id.v_out_put_point;
      View vOutPutPoint = rootView.findViewById(id);
      if (vOutPutPoint == null) {
        break missingId;
      }

      id = R.id.wv_out_ac;
      WaveView wvOutAc = rootView.findViewById(id);
      if (wvOutAc == null) {
        break missingId;
      }

      // This is the final lookup; once it passes, every argument handed to the constructor is
      // known to be non-null.
      id = R.id.wv_solar;
      WaveView wvSolar = rootView.findViewById(id);
      if (wvSolar == null) {
        break missingId;
      }

      // The top view must be a ConstraintLayout, or this cast throws ClassCastException, after all
      // id lookups have already succeeded.
      return new ActivityBatteryDetailBinding((ConstraintLayout) rootView, asCircle, clInPut,
          clOutPut, deviceTitle, ivBatteryPowerTop, ivBle, ivLedHigh, ivLedLow, ivLedSos, ivMore,
          ivPower, ivTemp, llBleState, llCarbon, llChargingState, llIn, llOffLine, llOut, llOutPut,
          llPowerTab, llSystemState, llTemp, outTypeA1, outTypeA2, outTypeA3, outTypeC, outTypeCPd,
          pbBatteryPower, rlBatteryOn, rlSp, sbLed, sbOutAc, sbOutDc, tvBle, tvCarbon, tvCarbonVal,
          tvChargingState, tvDcW, tvInPut, tvInPutTime, tvInW, tvOutAcW, tvOutDcW, tvOutPut,
          tvOutPutTime, tvOutW, tvPersent, tvPowerProgressNum, tvRemindPower, tvSolarW,
          tvSystemState, tvTemp, tvTempVal, vBatteryOff, vInPutPoint, vOutPutPoint, wvOutAc,
          wvSolar);
    }
    // getResourceName yields "package:type/entry", so a missing as_circle reads "Missing required
    // view with ID: com.zalrevik.smart:id/as_circle". It is thrown as NullPointerException, not
    // InflateException, so a handler for inflation errors alone will not catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
