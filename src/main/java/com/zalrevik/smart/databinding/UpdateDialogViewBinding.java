/*
 * Binds the update dialog layout by looking up its single progress circle view and wrapping it
 * with the root ConstraintLayout in an immutable holder. Both inflate overloads end in bind, so
 * every instance passes the same check.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;
import com.zalrevik.smart.view.UpdateCircleView;

public final class UpdateDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UpdateCircleView progressCircular;

  private UpdateDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull UpdateCircleView progressCircular) {
    this.rootView = rootView;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply while attach stays false. The view is added by
    // hand only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.update_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id is set before each lookup, so when the view is absent the break leaves id naming the
    // view to report.
    missingId: {
      id = R.id.progress_circular;
      UpdateCircleView progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // rather than the missing-view error.
      return new UpdateDialogViewBinding((ConstraintLayout) rootView, progressCircular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
