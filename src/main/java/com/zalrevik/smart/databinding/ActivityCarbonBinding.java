/*
 * Binds the activity_carbon layout to seven typed fields: a SlidingTabLayout from
 * com.flyco.tablayout, a ViewPager, two ConstraintLayouts, two TextViews and an ImageView. Callers
 * inflate or bind once and then use the public fields. bind checks the ids in alphabetical order
 * and throws a NullPointerException naming the first one absent from the tree, so a returned
 * binding never holds a null view.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalrevik.smart.R;

public final class ActivityCarbonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ConstraintLayout rlPt;

  /**
   * Tab strip type from an outside library. The layout's stl_title element must be this class, or
   * the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final SlidingTabLayout stlTitle;

  @NonNull
  public final TextView tvCur;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final ViewPager vp;

  private ActivityCarbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ImageView ivMore, @NonNull ConstraintLayout rlPt,
      @NonNull SlidingTabLayout stlTitle, @NonNull TextView tvCur, @NonNull TextView tvExchange,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivMore = ivMore;
    this.rlPt = rlPt;
    this.stlTitle = stlTitle;
    this.tvCur = tvCur;
    this.tvExchange = tvExchange;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form without a parent: nothing is attached, and no container is used to build the root's
   * layout params.
   */
  @NonNull
  public static ActivityCarbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when asked, so bind always gets
   * the layout's own root. A null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static ActivityCarbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_carbon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarbonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches rootView and all its descendants, so each id may sit at any depth. The
    // first null result jumps to the throw below, with id still set to that view's id.
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout clBg = rootView.findViewById(id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rl_pt;
      ConstraintLayout rlPt = rootView.findViewById(id);
      if (rlPt == null) {
        break missingId;
      }

      id = R.id.stl_title;
      SlidingTabLayout stlTitle = rootView.findViewById(id);
      if (stlTitle == null) {
        break missingId;
      }

      id = R.id.tv_cur;
      TextView tvCur = rootView.findViewById(id);
      if (tvCur == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of any other type throws
      // ClassCastException here, after all seven lookups have succeeded.
      return new ActivityCarbonBinding((ConstraintLayout) rootView, clBg, ivMore, rlPt, stlTitle,
          tvCur, tvExchange, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
