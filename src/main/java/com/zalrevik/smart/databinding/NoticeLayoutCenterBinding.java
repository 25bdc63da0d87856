/*
 * Gives typed access to the views of the notice_layout_center resource: a ConstraintLayout root
 * with two text buttons, a divider view and a tip text, and no title view. The inflate overloads
 * funnel into bind. bind checks the four children in order and either returns a fully populated
 * binding or throws naming the first missing id.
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

public final class NoticeLayoutCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView certainButton;

  @NonNull
  public final View line;

  @NonNull
  public final TextView noticeTip;

  private NoticeLayoutCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView certainButton, @NonNull View line,
      @NonNull TextView noticeTip) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.certainButton = certainButton;
    this.line = line;
    this.noticeTip = noticeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeLayoutCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the caller adds
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeLayoutCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notice_layout_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeLayoutCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.certain_button;
      TextView certainButton = rootView.findViewById(id);
      if (certainButton == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.notice_tip;
      TextView noticeTip = rootView.findViewById(id);
      if (noticeTip == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast then requires the layout root to be a
      // ConstraintLayout, otherwise ClassCastException is thrown instead of the missing-ID error.
      return new NoticeLayoutCenterBinding((ConstraintLayout) rootView, cancelButton, certainButton,
          line, noticeTip);
    }
    // getResourceName converts the int id left by the break into its fully qualified resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
