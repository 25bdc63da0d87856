/*
 * Binds the item_change_list layout, a RelativeLayout root holding one ExpandableLayout. inflate
 * inflates detached, attaches on request and calls bind, which finds the single child by id or
 * throws naming it.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.zalrevik.smart.R;

public final class ItemChangeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableLayout expandableLayout;

  private ItemChangeListBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableLayout expandableLayout) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the value; attaching follows only when asked for and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_change_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Here id is assigned only on the failure path, unlike the other bindings that assign it
      // before each lookup; with a single lookup the reported id is the same.
      ExpandableLayout expandableLayout = rootView.findViewById(R.id.expandableLayout);
      if (expandableLayout == null) {
        id = R.id.expandableLayout;
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new ItemChangeListBinding((RelativeLayout) rootView, expandableLayout);
    }
    // Always the expandableLayout id here, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
