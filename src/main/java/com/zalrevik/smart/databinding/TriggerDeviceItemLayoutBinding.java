/*
 * Gives typed access to the trigger_device_item_layout tree: a LinearLayout root with a device
 * icon, device name, an item ConstraintLayout, a right icon and a status text. bind finds five
 * children by id and reuses the root as the llSelectorAdapterWeekdialog reference. It returns a
 * binding only when all lookups succeed.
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

public final class TriggerDeviceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * Holds the root object itself, the same instance getRoot returns, rather than a child found by
   * id.
   */
  @NonNull
  public final LinearLayout llSelectorAdapterWeekdialog;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView status;

  private TriggerDeviceItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceIcon, @NonNull TextView deviceName,
      @NonNull ConstraintLayout itemLayout, @NonNull LinearLayout llSelectorAdapterWeekdialog,
      @NonNull ImageView rightIcon, @NonNull TextView status) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.deviceName = deviceName;
    this.itemLayout = itemLayout;
    this.llSelectorAdapterWeekdialog = llSelectorAdapterWeekdialog;
    this.rightIcon = rightIcon;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TriggerDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TriggerDeviceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false; the explicit addView attaches when asked, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.trigger_device_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TriggerDeviceItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups stop at the first absent view: if device_icon exists but device_name does not, the
      // exception names device_name and item_layout, right_icon and status are never searched.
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

      id = R.id.item_layout;
      ConstraintLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      // Taken straight from the root without a lookup; this cast happens before right_icon and
      // status are searched, so a non-LinearLayout root fails with ClassCastException ahead of any
      // later missing-ID error.
      LinearLayout llSelectorAdapterWeekdialog = (LinearLayout) rootView;

      id = R.id.right_icon;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      return new TriggerDeviceItemLayoutBinding((LinearLayout) rootView, deviceIcon, deviceName,
          itemLayout, llSelectorAdapterWeekdialog, rightIcon, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
