/*
 * Gives typed access to the views of the notice_layout resource: a ConstraintLayout root holding
 * two text buttons, a divider view, a tip text and a title text. Both inflate overloads end in
 * bind, which can also be called directly on a root inflated elsewhere. An instance is built only
 * after bind has found all five children, so every public field is non-null.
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

public final class NoticeLayoutBinding implements ViewBinding {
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

  @NonNull
  public final TextView noticeTitle;

  private NoticeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView certainButton, @NonNull View line, @NonNull TextView noticeTip,
      @NonNull TextView noticeTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.certainButton = certainButton;
    this.line = line;
    this.noticeTip = noticeTip;
    this.noticeTitle = noticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself: parent only supplies layout params and the addView below
    // does the attaching, so attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, at a break, it holds the first absent view's
      // id. If cancel_button is found but certain_button is not, the exception names
      // certain_button and the later three ids are never searched.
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

      id = R.id.notice_title;
      TextView noticeTitle = rootView.findViewById(id);
      if (noticeTitle == null) {
        break missingId;
      }

      return new NoticeLayoutBinding((ConstraintLayout) rootView, cancelButton, certainButton, line,
          noticeTip, noticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
