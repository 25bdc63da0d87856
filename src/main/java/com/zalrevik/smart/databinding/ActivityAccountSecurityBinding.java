/*
 * Holds typed references to the views of the activity_account_security layout so callers skip
 * repeated lookups. inflate builds the view tree and hands it to bind, which finds each required
 * child by id and stores it in a final field. getRoot returns the top ConstraintLayout. If a child
 * is absent, bind throws instead of leaving a null field.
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

public final class ActivityAccountSecurityBinding implements ViewBinding {
  /**
   * The top view of the layout, also returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowBound;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout boundPhone;

  @NonNull
  public final ConstraintLayout boundWechat;

  @NonNull
  public final ConstraintLayout deleteAccount;

  @NonNull
  public final ConstraintLayout firstLine;

  @NonNull
  public final ConstraintLayout secondLine;

  @NonNull
  public final ConstraintLayout setPwd;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvBoundState;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ActivityAccountSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowBound, @NonNull ImageView arrowRight, @NonNull ImageView backButton,
      @NonNull ConstraintLayout boundPhone, @NonNull ConstraintLayout boundWechat,
      @NonNull ConstraintLayout deleteAccount, @NonNull ConstraintLayout firstLine,
      @NonNull ConstraintLayout secondLine, @NonNull ConstraintLayout setPwd,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvBoundState, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.arrowBound = arrowBound;
    this.arrowRight = arrowRight;
    this.backButton = backButton;
    this.boundPhone = boundPhone;
    this.boundWechat = boundWechat;
    this.deleteAccount = deleteAccount;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
    this.setPwd = setPwd;
    this.toolbar = toolbar;
    this.tvBoundState = tvBoundState;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params from the root's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the parent can still supply layout params, then adds the root
    // by hand if asked. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labelled block at the first missing view. Reaching the end
    // means all twelve views were found.
    missingId: {
      id = R.id.arrow_bound;
      // findViewById searches rootView and its descendants. If a view of another type has this id,
      // the cast throws ClassCastException.
      ImageView arrowBound = (ImageView) rootView.findViewById(id);
      if (arrowBound == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      ImageView arrowRight = (ImageView) rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bound_phone;
      ConstraintLayout boundPhone = (ConstraintLayout) rootView.findViewById(id);
      if (boundPhone == null) {
        break missingId;
      }

      id = R.id.bound_wechat;
      ConstraintLayout boundWechat = (ConstraintLayout) rootView.findViewById(id);
      if (boundWechat == null) {
        break missingId;
      }

      id = R.id.delete_account;
      ConstraintLayout deleteAccount = (ConstraintLayout) rootView.findViewById(id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.first_line;
      ConstraintLayout firstLine = (ConstraintLayout) rootView.findViewById(id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.second_line;
      ConstraintLayout secondLine = (ConstraintLayout) rootView.findViewById(id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.set_pwd;
      ConstraintLayout setPwd = (ConstraintLayout) rootView.findViewById(id);
      if (setPwd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bound_state;
      TextView tvBoundState = (TextView) rootView.findViewById(id);
      if (tvBoundState == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws.
      return new ActivityAccountSecurityBinding((ConstraintLayout) rootView, arrowBound, arrowRight,
          backButton, boundPhone, boundWechat, deleteAccount, firstLine, secondLine, setPwd,
          toolbar, tvBoundState, tvPhone);
    }
    // getResourceName gives the id's full name, in the form package:id/name, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
