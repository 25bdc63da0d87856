/*
 * Binds the activity_user_care layout: a RecyclerView list, a skip text view and a toolbar, plus
 * the ConstraintLayout root. Both inflate overloads end in bind. bind finds each view by ID in
 * order and either builds the binding or throws, naming the first ID it did not find.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class ActivityUserCareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView caresList;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final ConstraintLayout toolbar;

  private ActivityUserCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView caresList, @NonNull TextView skipButton,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.caresList = caresList;
    this.skipButton = skipButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind expects. Attaching happens
    // afterwards, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cares_list, skip_button, toolbar; the ID stored just before a failed lookup is
    // the one reported below.
    missingId: {
      id = R.id.cares_list;
      RecyclerView caresList = rootView.findViewById(id);
      if (caresList == null) {
        break missingId;
      }

      id = R.id.skip_button;
      TextView skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ActivityUserCareBinding((ConstraintLayout) rootView, caresList, skipButton,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
