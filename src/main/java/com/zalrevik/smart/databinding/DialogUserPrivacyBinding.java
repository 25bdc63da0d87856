/*
 * Holds typed references to the seven named child views of the dialog_user_privacy layout, whose
 * root is a ConstraintLayout. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated view to bind. Both routes end in bind, which looks up each
 * id in a fixed order and builds the object only when every view is found. The fields are final
 * and set once in the private constructor, so an instance always reflects one inflated tree.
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

import com.zalrevik.smart.R;

public final class DialogUserPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView certainButton;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView noticeTip;

  @NonNull
  public final TextView span;

  @NonNull
  public final TextView title;

  private DialogUserPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView certainButton, @NonNull View line,
      @NonNull LinearLayout llTips, @NonNull TextView noticeTip, @NonNull TextView span,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.certainButton = certainButton;
    this.line = line;
    this.llTips = llTips;
    this.noticeTip = noticeTip;
    this.span = span;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and attached by hand below, so the
    // value passed to bind is the layout's own root rather than the parent; when attachToParent is
    // true, parent must be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.dialog_user_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPrivacyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id for cancel_button is read from com.flyco.tablayout.R rather than the app's R, and
      // the lookup uses whatever int that constant holds.
      id = com.flyco.tablayout.R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      // On the first null, control leaves the labeled block with id still holding the missing
      // view's id, which the code after the block turns into a resource name for the exception
      // message.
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

      id = R.id.ll_tips;
      LinearLayout llTips = rootView.findViewById(id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.notice_tip;
      TextView noticeTip = rootView.findViewById(id);
      if (noticeTip == null) {
        break missingId;
      }

      id = R.id.span;
      TextView span = rootView.findViewById(id);
      if (span == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogUserPrivacyBinding((ConstraintLayout) rootView, cancelButton, certainButton,
          line, llTips, noticeTip, span, title);
    }
    // Reached only by a break, so id is the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
