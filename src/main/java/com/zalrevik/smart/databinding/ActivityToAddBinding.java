/*
 * Wraps the add-device screen's layout, a ConstraintLayout root with seventeen required children,
 * in an object with one typed public field per child. The children include device-type rows built
 * from ConstraintLayouts and ImageViews, a RecyclerView for a device list, a search area and a
 * toolbar. inflate builds the tree from R.layout.activity_to_add and hands it to bind, which finds
 * each child by id in alphabetical order of the id names and throws at the first miss. Every field
 * of a returned instance is therefore non-null, and the object keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class ActivityToAddBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout airCleanerDevice;

  @NonNull
  public final ConstraintLayout batteryDevice;

  @NonNull
  public final TextView bleTitle;

  /**
   * Only found here; its adapter and layout manager have to be set by the caller before it shows
   * any items.
   */
  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final ConstraintLayout deviceRearView;

  /**
   * The only LinearLayout among the children.
   */
  @NonNull
  public final LinearLayout first;

  @NonNull
  public final ImageView iconAirCleaner;

  @NonNull
  public final ImageView iconRearView;

  @NonNull
  public final ImageView iconScanBle;

  @NonNull
  public final ImageView iconSmartCup;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ConstraintLayout smartCupDevice;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView toScanCode;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Only bind calls this, after every lookup returned a view.
   */
  private ActivityToAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout airCleanerDevice, @NonNull ConstraintLayout batteryDevice,
      @NonNull TextView bleTitle, @NonNull RecyclerView deviceList,
      @NonNull ConstraintLayout deviceRearView, @NonNull LinearLayout first,
      @NonNull ImageView iconAirCleaner, @NonNull ImageView iconRearView,
      @NonNull ImageView iconScanBle, @NonNull ImageView iconSmartCup, @NonNull ImageView ivBack,
      @NonNull ImageView ivBattery, @NonNull ConstraintLayout searchLayout,
      @NonNull ConstraintLayout smartCupDevice, @NonNull TextView title,
      @NonNull ImageView toScanCode, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.airCleanerDevice = airCleanerDevice;
    this.batteryDevice = batteryDevice;
    this.bleTitle = bleTitle;
    this.deviceList = deviceList;
    this.deviceRearView = deviceRearView;
    this.first = first;
    this.iconAirCleaner = iconAirCleaner;
    this.iconRearView = iconRearView;
    this.iconScanBle = iconScanBle;
    this.iconSmartCup = iconSmartCup;
    this.ivBack = ivBack;
    this.ivBattery = ivBattery;
    this.searchLayout = searchLayout;
    this.smartCupDevice = smartCupDevice;
    this.title = title;
    this.toScanCode = toScanCode;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the root is added at most once, by the addView
    // below.
    View root = inflater.inflate(R.layout.activity_to_add, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToAddBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break here leaves the block without returning and goes to the throw, with id set to the
    // failed lookup.
    missingId: {
      id = R.id.air_cleaner_device;
      ConstraintLayout airCleanerDevice = rootView.findViewById(id);
      if (airCleanerDevice == null) {
        break missingId;
      }

      id = R.id.battery_device;
      ConstraintLayout batteryDevice = rootView.findViewById(id);
      if (batteryDevice == null) {
        break missingId;
      }

      id = R.id.ble_title;
      TextView bleTitle = rootView.findViewById(id);
      if (bleTitle == null) {
        break missingId;
      }

      // The lookup is typed as RecyclerView; a view with this id of another type would throw
      // ClassCastException on assignment, not take the null path.
      id = R.id.device_list;
      RecyclerView deviceList = rootView.findViewById(id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.device_rear_view;
      ConstraintLayout deviceRearView = rootView.findViewById(id);
      if (deviceRearView == null) {
        break missingId;
      }

      // Checks follow alphabetical order of id names, so first is looked up after device_rear_view
      // and before icon_air_cleaner.
      id = R.id.first;
      LinearLayout first = rootView.findViewById(id);
      if (first == null) {
        break missingId;
      }

      id = R.id.icon_air_cleaner;
      ImageView iconAirCleaner = rootView.findViewById(id);
      if (iconAirCleaner == null) {
        break missingId;
      }

      id = R.id.icon_rear_view;
      ImageView iconRearView = rootView.findViewById(id);
      if (iconRearView == null) {
        break missingId;
      }

      id = R.id.icon_scan_ble;
      ImageView iconScanBle = rootView.findViewById(id);
      if (iconScanBle == null) {
        break missingId;
      }

      id = R.id.icon_smart_cup;
      ImageView iconSmartCup = rootView.findViewById(id);
      if (iconSmartCup == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = rootView.findViewById(id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.smart_cup_device;
      ConstraintLayout smartCupDevice = rootView.findViewById(id);
      if (smartCupDevice == null) {
        break missingId;
      }

      // With title missing, id is R.id.title and the message names id/title, even though fourteen
      // views were already found.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_scan_code;
      ImageView toScanCode = rootView.findViewById(id);
      if (toScanCode == null) {
        break missingId;
      }

      // Last lookup; getting past it means all seventeen children exist.
      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityToAddBinding((ConstraintLayout) rootView, airCleanerDevice, batteryDevice,
          bleTitle, deviceList, deviceRearView, first, iconAirCleaner, iconRearView, iconScanBle,
          iconSmartCup, ivBack, ivBattery, searchLayout, smartCupDevice, title, toScanCode,
          toolbar);
    }
    // getResourceName turns the int id into its package:id/name form, so the message gives a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
