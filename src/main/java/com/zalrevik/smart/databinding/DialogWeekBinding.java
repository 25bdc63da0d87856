/*
 * Binds the dialog_week layout: a LinearLayout root with a RecyclerView and two TextViews. Both
 * inflate overloads end in bind, which needs all three ids present below the root and otherwise
 * throws with the resource name of the first missing one. Nothing here sets an adapter or layout
 * manager on the RecyclerView; it is handed out as found.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class DialogWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvWeekdialog;

  @NonNull
  public final TextView tvCancelWeekdialog;

  @NonNull
  public final TextView tvConfirmWeekdialog;

  private DialogWeekBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcvWeekdialog,
      @NonNull TextView tvCancelWeekdialog, @NonNull TextView tvConfirmWeekdialog) {
    this.rootView = rootView;
    this.rcvWeekdialog = rcvWeekdialog;
    this.tvCancelWeekdialog = tvCancelWeekdialog;
    this.tvConfirmWeekdialog = tvConfirmWeekdialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone tree: no parent, so no layout params are taken from one and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root; attaching happens below only when asked
    // for, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeekBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rcv_weekdialog;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth in the layout.
      RecyclerView rcvWeekdialog = rootView.findViewById(id);
      if (rcvWeekdialog == null) {
        break missingId;
      }

      id = R.id.tv_cancel_weekdialog;
      TextView tvCancelWeekdialog = rootView.findViewById(id);
      if (tvCancelWeekdialog == null) {
        break missingId;
      }

      id = R.id.tv_confirm_weekdialog;
      TextView tvConfirmWeekdialog = rootView.findViewById(id);
      if (tvConfirmWeekdialog == null) {
        break missingId;
      }

      return new DialogWeekBinding((LinearLayout) rootView, rcvWeekdialog, tvCancelWeekdialog,
          tvConfirmWeekdialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the full resource name of the missing view, e.g. the
    // name of rcv_weekdialog when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
