/*
 * Binds the dialog_vehicle_test layout, a LinearLayout root holding an InputView and a Button.
 * inflate creates the tree detached, optionally attaches it and delegates to bind, which resolves
 * input_view and then ok, throwing a NullPointerException that names the first id it cannot find.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.parkingwang.keyboard.view.InputView;
import com.zalrevik.smart.R;

public final class DialogVehicleTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputView inputView;

  @NonNull
  public final Button ok;

  private DialogVehicleTestBinding(@NonNull LinearLayout rootView, @NonNull InputView inputView,
      @NonNull Button ok) {
    this.rootView = rootView;
    this.inputView = inputView;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVehicleTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVehicleTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so the value passed to bind is the layout root
    // and not the parent.
    View root = inflater.inflate(R.layout.dialog_vehicle_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVehicleTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.input_view;
      InputView inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.ok;
      // Checked after input_view, so if both views are absent the message names input_view.
      Button ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogVehicleTestBinding((LinearLayout) rootView, inputView, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
