/*
 * Gives typed access to the twelve identified views of the activity_device_update layout: three
 * ConstraintLayouts, seven TextViews and two ImageViews. Either inflate overload feeds the new
 * tree to bind. bind resolves each id in turn and only then calls the private constructor, so a
 * built binding never holds a null view. Callers reach the views through the public final fields
 * and the tree through getRoot; nothing here changes view state or visibility.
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

/**
 * Device Update Binding
 */
public final class ActivityDeviceUpdateBinding implements ViewBinding {
  /**
   * Outer view of the layout exactly as bind received it; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alreadyNew;
  
  @NonNull
  public final TextView alreadyNewLevelCurrent;
  
  @NonNull
  public final ImageView backButton;
  
  @NonNull
  public final TextView commit;
  
  @NonNull
  public final TextView currentLevel;
  
  @NonNull
  public final ImageView ivDownload;
  
  @NonNull
  public final ConstraintLayout layoutAlreadyNewLevel;
  
  @NonNull
  public final ConstraintLayout layoutNewLevel;
  
  @NonNull
  public final TextView newLevel;
  
  @NonNull
  public final TextView titleUpdateContent;
  
  @NonNull
  public final ConstraintLayout toolbar;
  
  @NonNull
  public final TextView updateDescription;

  /**
   * Private so that bind is the only way to build an instance. The argument order matches the
   * field order and the order of lookups in bind.
   */
  private ActivityDeviceUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alreadyNew, @NonNull TextView alreadyNewLevelCurrent,
      @NonNull ImageView backButton, @NonNull TextView commit, @NonNull TextView currentLevel,
      @NonNull ImageView ivDownload, @NonNull ConstraintLayout layoutAlreadyNewLevel,
      @NonNull ConstraintLayout layoutNewLevel, @NonNull TextView newLevel,
      @NonNull TextView titleUpdateContent, @NonNull ConstraintLayout toolbar,
      @NonNull TextView updateDescription) {
    this.rootView = rootView;
    this.alreadyNew = alreadyNew;
    this.alreadyNewLevelCurrent = alreadyNewLevelCurrent;
    this.backButton = backButton;
    this.commit = commit;
    this.currentLevel = currentLevel;
    this.ivDownload = ivDownload;
    this.layoutAlreadyNewLevel = layoutAlreadyNewLevel;
    this.layoutNewLevel = layoutNewLevel;
    this.newLevel = newLevel;
    this.titleUpdateContent = titleUpdateContent;
    this.toolbar = toolbar;
    this.updateDescription = updateDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, because inflate returns the
    // parent rather than the new root when it attaches. The parent is still used to build the
    // root's layout params. Passing attachToParent as true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Lookups run in alphabetical order of id name, and only the first failure is reported. For
    // example, with both commit and toolbar missing, id is R.id.commit at the break and the
    // toolbar lookup never runs. A found view of the wrong class, such as an ImageView under
    // R.id.commit, throws ClassCastException at its assignment instead of reaching this check.
    missingId: {
      id = R.id.already_new;
      TextView alreadyNew = rootView.findViewById(id);
      if (alreadyNew == null) {
        break missingId;
      }

      id = R.id.already_new_level_current;
      TextView alreadyNewLevelCurrent = rootView.findViewById(id);
      if (alreadyNewLevelCurrent == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.current_level;
      TextView currentLevel = rootView.findViewById(id);
      if (currentLevel == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.layout_already_new_level;
      ConstraintLayout layoutAlreadyNewLevel = rootView.findViewById(id);
      if (layoutAlreadyNewLevel == null) {
        break missingId;
      }

      id = R.id.layout_new_level;
      ConstraintLayout layoutNewLevel = rootView.findViewById(id);
      if (layoutNewLevel == null) {
        break missingId;
      }

      id = R.id.new_level;
      TextView newLevel = rootView.findViewById(id);
      if (newLevel == null) {
        break missingId;
      }

      id = R.id.title_update_content;
      TextView titleUpdateContent = rootView.findViewById(id);
      if (titleUpdateContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.update_description;
      TextView updateDescription = rootView.findViewById(id);
      if (updateDescription == null) {
        break missingId;
      }

      return new ActivityDeviceUpdateBinding((ConstraintLayout) rootView, alreadyNew,
          alreadyNewLevelCurrent, backButton, commit, currentLevel, ivDownload,
          layoutAlreadyNewLevel, layoutNewLevel, newLevel, titleUpdateContent, toolbar,
          updateDescription);
    }
    // getResourceName gives the full package:type/entry name, one ending in id/commit in the
    // example above, which the message appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
