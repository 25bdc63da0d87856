/*
 * Wraps the spinner_dropdown layout, a LinearLayout root with a single text view, so code can
 * reach that text view without its own lookup.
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

public final class SpinnerDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSpinnerdropdown;

  private SpinnerDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSpinnerdropdown) {
    this.rootView = rootView;
    this.tvSpinnerdropdown = tvSpinnerdropdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the returned root has no parent layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The only lookup: if tv_spinnerdropdown is absent the break leaves id at this value and the
      // exception names it, since nothing else can be reported.
      id = R.id.tv_spinnerdropdown;
      TextView tvSpinnerdropdown = rootView.findViewById(id);
      if (tvSpinnerdropdown == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after the text view is found.
      return new SpinnerDropdownBinding((LinearLayout) rootView, tvSpinnerdropdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
