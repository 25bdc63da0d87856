/*
 * Binds one row of the usable BLE list. The row's root ConstraintLayout serves as both the
 * holder's root and its bleLayout field, and the only lookup is the name TextView. Inflation
 * routes through bind, which fails with a NullPointerException naming any missing id.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class UsableBleListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bleLayout;

  @NonNull
  public final TextView bleName;

  private UsableBleListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bleLayout, @NonNull TextView bleName) {
    this.rootView = rootView;
    this.bleLayout = bleLayout;
    this.bleName = bleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsableBleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsableBleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so a null parent is only valid with false.
    View root = inflater.inflate(R.layout.usable_ble_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsableBleListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // bleLayout is the root itself rather than a child found by id, so it cannot be missing. A
      // root of another type fails this cast with ClassCastException before any lookup.
      ConstraintLayout bleLayout = (ConstraintLayout) rootView;

      id = R.id.ble_name;
      TextView bleName = rootView.findViewById(id);
      if (bleName == null) {
        break missingId;
      }

      return new UsableBleListItemBinding((ConstraintLayout) rootView, bleLayout, bleName);
    }
    // Reached only through the break, with id still holding R.id.ble_name; the resource name makes
    // the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
