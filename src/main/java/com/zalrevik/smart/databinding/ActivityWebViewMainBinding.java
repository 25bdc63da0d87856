/*
 * Binds the activity_web_view_main layout: a full_video FrameLayout, a status bar view, a
 * ViewPager2 and a RelativeLayout, with the root also exposed as layoutParent. inflate delegates
 * to bind. bind checks each looked-up ID in order and throws, naming the first missing one.
 * Because layoutParent is the root itself, layoutParent and getRoot always return the same object.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalrevik.smart.R;

public final class ActivityWebViewMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fullVideo;

  @NonNull
  public final ConstraintLayout layoutParent;

  /**
   * Typed as a plain View, so any element class under status_bar is accepted without a cast
   * failure.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ViewPager2 vp2DialogPager;

  @NonNull
  public final RelativeLayout webViewRl;

  private ActivityWebViewMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fullVideo, @NonNull ConstraintLayout layoutParent,
      @NonNull View statusBar, @NonNull ViewPager2 vp2DialogPager,
      @NonNull RelativeLayout webViewRl) {
    this.rootView = rootView;
    this.fullVideo = fullVideo;
    this.layoutParent = layoutParent;
    this.statusBar = statusBar;
    this.vp2DialogPager = vp2DialogPager;
    this.webViewRl = webViewRl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. The later addView is the only attachment
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.full_video;
      FrameLayout fullVideo = rootView.findViewById(id);
      if (fullVideo == null) {
        break missingId;
      }

      // No lookup here: the root view is the layout_parent element, so it is cast directly, and id
      // keeps R.id.full_video. This cast and the one in the constructor call both throw
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutParent = (ConstraintLayout) rootView;

      // Checks resume with status_bar, then vp2_dialog_pager and web_view_rl; the first null stops
      // the block with id set to that ID.
      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.vp2_dialog_pager;
      ViewPager2 vp2DialogPager = rootView.findViewById(id);
      if (vp2DialogPager == null) {
        break missingId;
      }

      id = R.id.web_view_rl;
      RelativeLayout webViewRl = rootView.findViewById(id);
      if (webViewRl == null) {
        break missingId;
      }

      return new ActivityWebViewMainBinding((ConstraintLayout) rootView, fullVideo, layoutParent,
          statusBar, vp2DialogPager, webViewRl);
    }
    // Names the failed ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
