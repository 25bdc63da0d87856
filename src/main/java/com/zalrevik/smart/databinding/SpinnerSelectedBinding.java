/*
 * Wraps the spinner_selected layout, a RelativeLayout root holding an image and a content text
 * view. inflate creates the view tree and passes it to bind. bind resolves both children before
 * building the binding, so neither field is null on a returned object.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class SpinnerSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSpinnerselected;

  @NonNull
  public final TextView tvContentSpinnerselected;

  private SpinnerSelectedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSpinnerselected, @NonNull TextView tvContentSpinnerselected) {
    this.rootView = rootView;
    this.ivSpinnerselected = ivSpinnerselected;
    this.tvContentSpinnerselected = tvContentSpinnerselected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout, matching the cast in bind, so callers get layout-specific methods
    // without casting.
    return rootView;
  }

  @NonNull
  public static SpinnerSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.spinner_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerSelectedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The image is looked up first; when both children are absent only iv_spinnerselected is
      // named in the exception.
      id = R.id.iv_spinnerselected;
      ImageView ivSpinnerselected = rootView.findViewById(id);
      if (ivSpinnerselected == null) {
        break missingId;
      }

      id = R.id.tv_content_spinnerselected;
      TextView tvContentSpinnerselected = rootView.findViewById(id);
      if (tvContentSpinnerselected == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes both lookups and then fails here with
      // ClassCastException.
      return new SpinnerSelectedBinding((RelativeLayout) rootView, ivSpinnerselected,
          tvContentSpinnerselected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
