/*
 * Binds the item_change_header layout, a ConstraintLayout root with a header TextView, an
 * ImageView, an inner ConstraintLayout and a second TextView. Both inflate overloads inflate
 * without attaching, attach on request and call bind. bind looks up the four ids in order and
 * builds the binding only if all are found, else it throws naming the first missing one.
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

public final class ItemChangeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final ConstraintLayout pwdLayout;

  @NonNull
  public final TextView wifiPreWifi;

  private ItemChangeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerText, @NonNull ImageView ivShow,
      @NonNull ConstraintLayout pwdLayout, @NonNull TextView wifiPreWifi) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.ivShow = ivShow;
    this.pwdLayout = pwdLayout;
    this.wifiPreWifi = wifiPreWifi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_change_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.header_text;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.iv_show;
      // ivShow is typed ImageView; a different view type under iv_show would fail at this
      // assignment rather than at the null check.
      ImageView ivShow = rootView.findViewById(id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.pwd_layout;
      // pwdLayout is a child found by id and is a separate object from the root, even though both
      // are ConstraintLayouts.
      ConstraintLayout pwdLayout = rootView.findViewById(id);
      if (pwdLayout == null) {
        break missingId;
      }

      id = R.id.wifi_pre_wifi;
      TextView wifiPreWifi = rootView.findViewById(id);
      if (wifiPreWifi == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ItemChangeHeaderBinding((ConstraintLayout) rootView, headerText, ivShow, pwdLayout,
          wifiPreWifi);
    }
    // id holds the failed lookup, e.g. wifi_pre_wifi when the first three views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
