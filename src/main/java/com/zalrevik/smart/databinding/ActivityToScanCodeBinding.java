/*
 * Gives typed, non-null access to the views of the activity_to_scan_code layout, including a
 * SurfaceView and a ViewfinderView from the com.king.zxing library. inflate builds the tree and
 * passes its root to bind, which finds each child by id in declaration order before constructing
 * the binding. The first missing id ends bind with a NullPointerException naming it. getRoot
 * returns the ConstraintLayout root bind received.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.king.zxing.ViewfinderView;
import com.zalrevik.smart.R;

public final class ActivityToScanCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView light;

  @NonNull
  public final TextView manualInput;

  @NonNull
  public final TextView scanTitle;

  @NonNull
  public final SurfaceView sfv;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * The view under this id must be a com.king.zxing ViewfinderView or a subclass; any other type
   * makes bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final ViewfinderView vfv;

  private ActivityToScanCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView light, @NonNull TextView manualInput, @NonNull TextView scanTitle,
      @NonNull SurfaceView sfv, @NonNull ConstraintLayout toolbar, @NonNull ViewfinderView vfv) {
    this.rootView = rootView;
    this.back = back;
    this.light = light;
    this.manualInput = manualInput;
    this.scanTitle = scanTitle;
    this.sfv = sfv;
    this.toolbar = toolbar;
    this.vfv = vfv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_to_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToScanCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break carries out the id that was not found. Later
    // ids are not checked once one is missing.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.light;
      TextView light = rootView.findViewById(R.id.light);
      if (light == null) {
        break missingId;
      }

      id = R.id.manual_input;
      TextView manualInput = rootView.findViewById(R.id.manual_input);
      if (manualInput == null) {
        break missingId;
      }

      id = R.id.scan_title;
      TextView scanTitle = rootView.findViewById(R.id.scan_title);
      if (scanTitle == null) {
        break missingId;
      }

      id = R.id.sfv;
      SurfaceView sfv = rootView.findViewById(R.id.sfv);
      if (sfv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vfv;
      ViewfinderView vfv = rootView.findViewById(R.id.vfv);
      if (vfv == null) {
        break missingId;
      }

      // The cast is reached only after all seven lookups succeed. A root of another type throws
      // ClassCastException here.
      return new ActivityToScanCodeBinding((ConstraintLayout) rootView, back, light, manualInput,
          scanTitle, sfv, toolbar, vfv);
    }
    // For example, if vfv is the only absent id, id holds R.id.vfv and the message ends with its
    // full package:id/vfv resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
