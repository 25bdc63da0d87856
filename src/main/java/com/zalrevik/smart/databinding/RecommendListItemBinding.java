/*
 * Gives typed access to one recommend_list_item view: a ConstraintLayout root with an image, two
 * text views and a text button. Callers can inflate it, with or without a parent, or call bind on
 * a root they already have. Either way all four children are verified before the binding is built.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class RecommendListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attentionButton;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView remarkText;

  private RecommendListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attentionButton, @NonNull ImageView headIcon, @NonNull TextView nickName,
      @NonNull TextView remarkText) {
    this.rootView = rootView;
    this.attentionButton = attentionButton;
    this.headIcon = headIcon;
    this.nickName = nickName;
    this.remarkText = remarkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached by the inflater, so passing
    // attachToParent false yields a detached view that still carries parent-derived layout params.
    View root = inflater.inflate(R.layout.recommend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checks run attention_button, head_icon, nick_name, remark_text; a missing attention_button
      // is reported even if the others are also absent, because the block exits at the first
      // failure.
      id = R.id.attention_button;
      TextView attentionButton = rootView.findViewById(id);
      if (attentionButton == null) {
        break missingId;
      }

      id = R.id.head_icon;
      ImageView headIcon = rootView.findViewById(id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.remark_text;
      TextView remarkText = rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after every child was found.
      return new RecommendListItemBinding((ConstraintLayout) rootView, attentionButton, headIcon,
          nickName, remarkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
