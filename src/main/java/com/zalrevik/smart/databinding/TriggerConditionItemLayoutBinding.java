/*
 * Gives typed access to the trigger_condition_item_layout tree: a LinearLayout root under which
 * sit a device icon, name and electricity texts, a right icon, an item ConstraintLayout, a
 * divider, and four ConstraintLayout sections paired with value texts for air quality, air
 * temperature, humidity and water temperature. bind resolves fourteen children by id in a fixed
 * order and uses the root itself as a fifteenth reference. A returned binding therefore has every
 * field non-null. The inflate overloads only create the view tree and defer to bind.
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

public final class TriggerConditionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView airQuality;

  @NonNull
  public final ConstraintLayout airQualityLayout;

  @NonNull
  public final TextView airTemp;

  @NonNull
  public final ConstraintLayout airTempLayout;

  @NonNull
  public final TextView deviceElectricity;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView humidity;

  @NonNull
  public final ConstraintLayout humidityLayout;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final View line;

  /**
   * Refers to the same LinearLayout object as rootView, so changes made through this field affect
   * the view getRoot returns.
   */
  @NonNull
  public final LinearLayout llSelectorAdapterWeekdialog;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView waterTemp;

  @NonNull
  public final ConstraintLayout waterTempLayout;

  private TriggerConditionItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView airQuality, @NonNull ConstraintLayout airQualityLayout,
      @NonNull TextView airTemp, @NonNull ConstraintLayout airTempLayout,
      @NonNull TextView deviceElectricity, @NonNull ImageView deviceIcon,
      @NonNull TextView deviceName, @NonNull TextView humidity,
      @NonNull ConstraintLayout humidityLayout, @NonNull ConstraintLayout itemLayout,
      @NonNull View line, @NonNull LinearLayout llSelectorAdapterWeekdialog,
      @NonNull ImageView rightIcon, @NonNull TextView waterTemp,
      @NonNull ConstraintLayout waterTempLayout) {
    this.rootView = rootView;
    this.airQuality = airQuality;
    this.airQualityLayout = airQualityLayout;
    this.airTemp = airTemp;
    this.airTempLayout = airTempLayout;
    this.deviceElectricity = deviceElectricity;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.humidity = humidity;
    this.humidityLayout = humidityLayout;
    this.itemLayout = itemLayout;
    this.line = line;
    this.llSelectorAdapterWeekdialog = llSelectorAdapterWeekdialog;
    this.rightIcon = rightIcon;
    this.waterTemp = waterTemp;
    this.waterTempLayout = waterTempLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriggerConditionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriggerConditionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true requires a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.trigger_condition_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriggerConditionItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so after a break id names the first absent
      // view in this order; for example, with air_quality present and air_quality_layout missing,
      // the exception reports air_quality_layout and the remaining twelve ids are not searched.
      id = R.id.air_quality;
      TextView airQuality = rootView.findViewById(id);
      if (airQuality == null) {
        break missingId;
      }

      id = R.id.air_quality_layout;
      // findViewById infers ConstraintLayout from the assignment, so a view with this id of
      // another type throws ClassCastException instead of the missing-ID error; the same holds for
      // every typed lookup here.
      ConstraintLayout airQualityLayout = rootView.findViewById(id);
      if (airQualityLayout == null) {
        break missingId;
      }

      id = R.id.air_temp;
      TextView airTemp = rootView.findViewById(id);
      if (airTemp == null) {
        break missingId;
      }

      id = R.id.air_temp_layout;
      ConstraintLayout airTempLayout = rootView.findViewById(id);
      if (airTempLayout == null) {
        break missingId;
      }

      id = R.id.device_electricity;
      TextView deviceElectricity = rootView.findViewById(id);
      if (deviceElectricity == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = rootView.findViewById(id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.humidity;
      TextView humidity = rootView.findViewById(id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.humidity_layout;
      ConstraintLayout humidityLayout = rootView.findViewById(id);
      if (humidityLayout == null) {
        break missingId;
      }

      id = R.id.item_layout;
      ConstraintLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // No lookup and no null check: the root doubles as this reference, and the cast runs before
      // the last three lookups, so a root that is not a LinearLayout throws ClassCastException
      // even when right_icon or later views are missing.
      LinearLayout llSelectorAdapterWeekdialog = (LinearLayout) rootView;

      id = R.id.right_icon;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.water_temp;
      TextView waterTemp = rootView.findViewById(id);
      if (waterTemp == null) {
        break missingId;
      }

      id = R.id.water_temp_layout;
      ConstraintLayout waterTempLayout = rootView.findViewById(id);
      if (waterTempLayout == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as llSelectorAdapterWeekdialog.
      return new TriggerConditionItemLayoutBinding((LinearLayout) rootView, airQuality,
          airQualityLayout, airTemp, airTempLayout, deviceElectricity, deviceIcon, deviceName,
          humidity, humidityLayout, itemLayout, line, llSelectorAdapterWeekdialog, rightIcon,
          waterTemp, waterTempLayout);
    }
    // Only the break paths reach here, with id set to the failing lookup; getResourceName turns it
    // into the fully qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
