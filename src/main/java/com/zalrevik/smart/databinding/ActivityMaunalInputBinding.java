/*
 * Binds the seven identified views of the activity_maunal_input layout, including the etImei
 * EditText, the scanCode and backButton images and two ConstraintLayouts found by id. Either
 * inflate overload inflates the layout and passes its root to bind. bind looks up each id before
 * calling the private constructor, so no field is ever null. A view that cannot be found raises a
 * NullPointerException naming its resource id.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

/**
 * Maunal Input Binding
 */
public final class ActivityMaunalInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;
  
  @NonNull
  public final TextView commit;
  
  @NonNull
  public final EditText etImei;
  
  @NonNull
  public final ConstraintLayout layout;
  
  @NonNull
  public final ImageView scanCode;
  
  @NonNull
  public final TextView title;
  
  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Called only by bind once all seven lookups have succeeded.
   */
  private ActivityMaunalInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView commit, @NonNull EditText etImei,
      @NonNull ConstraintLayout layout, @NonNull ImageView scanCode, @NonNull TextView title,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.commit = commit;
    this.etImei = etImei;
    this.layout = layout;
    this.scanCode = scanCode;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaunalInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaunalInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the layout root; the parent, if given,
    // only shapes layout params. addView attaches afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_maunal_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaunalInputBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // With etImei missing, back_button and commit are found first, the break leaves id at
    // R.id.et_imei, and the four later lookups never run.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.et_imei;
      EditText etImei = rootView.findViewById(id);
      if (etImei == null) {
        break missingId;
      }

      // findViewById checks rootView itself before its descendants, so if the root carries
      // R.id.layout, this field and getRoot refer to the same view.
      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.scan_code;
      ImageView scanCode = rootView.findViewById(id);
      if (scanCode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMaunalInputBinding((ConstraintLayout) rootView, backButton, commit, etImei,
          layout, scanCode, title, toolbar);
    }
    // The message joins the fixed prefix with the package:id/entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
