/*
 * Exposes the ten identified views of the activity_forget_password layout as public final fields:
 * two EditTexts for number and code, the TextViews around them, an icon and two ConstraintLayout
 * groups. Either inflate overload inflates the layout and passes the root to bind. bind resolves
 * every id before calling the private constructor. Because of that ordering, an instance exists
 * only when all ten views were found, and a missing one surfaces as a NullPointerException naming
 * its resource.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

/**
 * Forget Password Binding
 */
public final class ActivityForgetPasswordBinding implements ViewBinding {
  /**
   * Layout root as given to bind, cast to ConstraintLayout there; getRoot hands back this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;
  
  /**
   * Typed as EditText, so bind's assignment throws ClassCastException if the view with code_et is
   * a different class.
   */
  @NonNull
  public final EditText codeEt;
  
  @NonNull
  public final ConstraintLayout codeLayout;
  
  @NonNull
  public final TextView errTip;
  
  @NonNull
  public final TextView loginTitle;
  
  @NonNull
  public final EditText mobileNum;
  
  @NonNull
  public final TextView nextStep;
  
  @NonNull
  public final TextView sendCode;
  
  @NonNull
  public final TextView sendTip;
  
  @NonNull
  public final ConstraintLayout username;

  /**
   * The parameters arrive in the same alphabetical order that bind looks them up; the constructor
   * only stores them.
   */
  private ActivityForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull EditText codeEt,
      @NonNull ConstraintLayout codeLayout, @NonNull TextView errTip,
      @NonNull TextView loginTitle, @NonNull EditText mobileNum, @NonNull TextView nextStep,
      @NonNull TextView sendCode, @NonNull TextView sendTip,
      @NonNull ConstraintLayout username) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.codeEt = codeEt;
    this.codeLayout = codeLayout;
    this.errTip = errTip;
    this.loginTitle = loginTitle;
    this.mobileNum = mobileNum;
    this.nextStep = nextStep;
    this.sendCode = sendCode;
    this.sendTip = sendTip;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so inflate returns the layout root rather than the
    // parent. The parent only supplies layout params, and addView does the attaching when asked,
    // failing with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Suppose code_layout is missing but every earlier view exists. Then back_icon and code_et are
    // found, id becomes R.id.code_layout, and the break skips the seven remaining lookups, so only
    // code_layout appears in the message.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.code_et;
      EditText codeEt = rootView.findViewById(id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.code_layout;
      ConstraintLayout codeLayout = rootView.findViewById(id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.err_tip;
      TextView errTip = rootView.findViewById(id);
      if (errTip == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = rootView.findViewById(id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.mobile_num;
      EditText mobileNum = rootView.findViewById(id);
      if (mobileNum == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.send_code;
      TextView sendCode = rootView.findViewById(id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.send_tip;
      TextView sendTip = rootView.findViewById(id);
      if (sendTip == null) {
        break missingId;
      }

      id = R.id.username;
      ConstraintLayout username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      return new ActivityForgetPasswordBinding((ConstraintLayout) rootView, backIcon, codeEt,
          codeLayout, errTip, loginTitle, mobileNum, nextStep, sendCode, sendTip, username);
    }
    // getResourceName returns a package:type/entry string, which is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
