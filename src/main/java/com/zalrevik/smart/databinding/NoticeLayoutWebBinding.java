/*
 * Gives typed access to the views of the notice_layout_web resource: a ConstraintLayout root with
 * two text buttons, an editable tip field, a tip text, a title, a divider and a second line view.
 * The inflate overloads create the view tree and pass it to bind. bind resolves the seven children
 * in a fixed order and stops at the first that is absent, so a returned binding carries non-null
 * references to all of them.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class NoticeLayoutWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView certainButton;

  @NonNull
  public final EditText etNoticeTip;

  @NonNull
  public final View line;

  @NonNull
  public final TextView noticeTip;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final View vLineEdit;

  private NoticeLayoutWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView certainButton,
      @NonNull EditText etNoticeTip, @NonNull View line, @NonNull TextView noticeTip,
      @NonNull TextView noticeTitle, @NonNull View vLineEdit) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.certainButton = certainButton;
    this.etNoticeTip = etNoticeTip;
    this.line = line;
    this.noticeTip = noticeTip;
    this.noticeTitle = noticeTitle;
    this.vLineEdit = vLineEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeLayoutWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeLayoutWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the root receive the parent's layout
    // params without being added twice; attaching happens only through the explicit addView.
    View root = inflater.inflate(R.layout.notice_layout_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeLayoutWebBinding bind(@NonNull View rootView) {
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

      id = R.id.et_notice_tip;
      // findViewById is generic, so this assignment casts: a view with id et_notice_tip that is
      // not an EditText causes ClassCastException rather than the missing-ID exception.
      EditText etNoticeTip = rootView.findViewById(id);
      if (etNoticeTip == null) {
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

      id = R.id.v_line_edit;
      View vLineEdit = rootView.findViewById(id);
      if (vLineEdit == null) {
        break missingId;
      }

      return new NoticeLayoutWebBinding((ConstraintLayout) rootView, cancelButton, certainButton,
          etNoticeTip, line, noticeTip, noticeTitle, vLineEdit);
    }
    // With seven checks, id is whichever lookup failed first; for example, if only v_line_edit is
    // absent, the six earlier views are found and the message names v_line_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
