/*
 * Binds the item_carbon layout, a LinearLayout root with three TextViews. Both inflate overloads
 * inflate detached, attach on request and return the result of bind, which finds the three ids in
 * order and throws a NullPointerException naming the first missing one. When the three-argument
 * form is given a parent with false, the root gets layout params from that parent but is left for
 * the caller to attach.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class ItemCarbonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCarbonItemTime;

  @NonNull
  public final TextView tvCarbonItemTitle;

  @NonNull
  public final TextView tvCarbonItemVal;

  private ItemCarbonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCarbonItemTime,
      @NonNull TextView tvCarbonItemTitle, @NonNull TextView tvCarbonItemVal) {
    this.rootView = rootView;
    this.tvCarbonItemTime = tvCarbonItemTime;
    this.tvCarbonItemTitle = tvCarbonItemTitle;
    this.tvCarbonItemVal = tvCarbonItemVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding the root to it.
    View root = inflater.inflate(R.layout.item_carbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarbonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_carbon_item_time;
      // The order of lookups decides which id the error reports: time, then title, then value.
      TextView tvCarbonItemTime = rootView.findViewById(id);
      if (tvCarbonItemTime == null) {
        break missingId;
      }

      id = R.id.tv_carbon_item_title;
      TextView tvCarbonItemTitle = rootView.findViewById(id);
      if (tvCarbonItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_carbon_item_val;
      TextView tvCarbonItemVal = rootView.findViewById(id);
      if (tvCarbonItemVal == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ItemCarbonBinding((LinearLayout) rootView, tvCarbonItemTime, tvCarbonItemTitle,
          tvCarbonItemVal);
    }
    // Reachable only through a break, after id was set to the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
