/*
 * Wraps the splash screen's layout, a RelativeLayout root with five required children, in an
 * object with typed fields for each of them. inflate builds the tree from R.layout.activity_splash
 * and passes it to bind; bind can also be called on a tree built elsewhere. bind checks the five
 * ids in a fixed order and throws at the first one missing, so every field of a returned object is
 * non-null.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Kept as a RelativeLayout through the cast in bind; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final ImageView occupancyImg;

  /**
   * rlOccupancyImg and rlSp are nested RelativeLayouts, both found by id inside the root, not the
   * root itself.
   */
  @NonNull
  public final RelativeLayout rlOccupancyImg;

  @NonNull
  public final RelativeLayout rlSp;

  @NonNull
  public final TextView spTvCount;

  /**
   * Reached only from bind, after all five views were found.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSplash,
      @NonNull ImageView occupancyImg, @NonNull RelativeLayout rlOccupancyImg,
      @NonNull RelativeLayout rlSp, @NonNull TextView spTvCount) {
    this.rootView = rootView;
    this.ivSplash = ivSplash;
    this.occupancyImg = occupancyImg;
    this.rlOccupancyImg = rlOccupancyImg;
    this.rlSp = rlSp;
    this.spTvCount = spTvCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches by itself; a non-null parent is only used
    // here to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break jumps past the return to the throw, and id then names the view that was not found.
    missingId: {
      id = R.id.iv_splash;
      ImageView ivSplash = rootView.findViewById(id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.occupancy_img;
      ImageView occupancyImg = rootView.findViewById(id);
      if (occupancyImg == null) {
        break missingId;
      }

      id = R.id.rl_occupancy_img;
      RelativeLayout rlOccupancyImg = rootView.findViewById(id);
      if (rlOccupancyImg == null) {
        break missingId;
      }

      id = R.id.rl_sp;
      RelativeLayout rlSp = rootView.findViewById(id);
      if (rlSp == null) {
        break missingId;
      }

      id = R.id.sp_tv_count;
      TextView spTvCount = rootView.findViewById(id);
      if (spTvCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, ivSplash, occupancyImg,
          rlOccupancyImg, rlSp, spTvCount);
    }
    // Example: if only sp_tv_count is missing, the first four lookups pass and the message names
    // id/sp_tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
