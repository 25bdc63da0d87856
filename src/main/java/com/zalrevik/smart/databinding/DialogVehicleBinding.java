/*
 * Binds the dialog_vehicle layout: two text buttons, an InputView, an inner LinearLayout and the
 * root ConstraintLayout. inflate inflates the tree detached, optionally adds the root to a parent
 * and then calls bind, which finds four children by id and fails with the first missing id.
 * touchOutside is not looked up; it is the root view itself, so touchOutside and getRoot() return
 * the same object.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.parkingwang.keyboard.view.InputView;
import com.zalrevik.smart.R;

public final class DialogVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView certainButton;

  @NonNull
  public final InputView inputView;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final ConstraintLayout touchOutside;

  private DialogVehicleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView certainButton, @NonNull InputView inputView,
      @NonNull LinearLayout llDialog, @NonNull ConstraintLayout touchOutside) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.certainButton = certainButton;
    this.inputView = inputView;
    this.llDialog = llDialog;
    this.touchOutside = touchOutside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; when attachToParent is true the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVehicleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // As in the privacy dialog binding, this id constant comes from com.flyco.tablayout.R while
      // the rest come from the app's R.
      id = com.flyco.tablayout.R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.certain_button;
      TextView certainButton = rootView.findViewById(id);
      if (certainButton == null) {
        break missingId;
      }

      id = R.id.input_view;
      InputView inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.ll_dialog;
      LinearLayout llDialog = rootView.findViewById(id);
      if (llDialog == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as touchOutside, so there is no id to check and the
      // only way this step can fail is the cast.
      ConstraintLayout touchOutside = (ConstraintLayout) rootView;

      return new DialogVehicleBinding((ConstraintLayout) rootView, cancelButton, certainButton,
          inputView, llDialog, touchOutside);
    }
    // id holds whichever of the four looked-up ids was null first, e.g. input_view when
    // cancel_button and certain_button were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
