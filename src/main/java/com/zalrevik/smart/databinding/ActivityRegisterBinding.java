/*
 * Exposes the eleven child views of the inflated R.layout.activity_register tree, including two
 * EditText fields, as final fields. The inflate overloads create the tree and forward its root to
 * bind; bind can also be used alone on an existing tree. bind checks each view in a fixed order
 * and either returns a fully populated binding or throws, naming the first id it could not find,
 * so a returned instance never holds a null field.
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

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final ConstraintLayout codeLayout;

  @NonNull
  public final TextView errTip;

  @NonNull
  public final ImageView igAgree;

  @NonNull
  public final EditText mobileNum;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final TextView registerTitle;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final TextView sendTip;

  @NonNull
  public final ConstraintLayout username;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull EditText codeEt, @NonNull ConstraintLayout codeLayout, @NonNull TextView errTip,
      @NonNull ImageView igAgree, @NonNull EditText mobileNum, @NonNull TextView nextStep,
      @NonNull TextView registerTitle, @NonNull TextView sendCode, @NonNull TextView sendTip,
      @NonNull ConstraintLayout username) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.codeEt = codeEt;
    this.codeLayout = codeLayout;
    this.errTip = errTip;
    this.igAgree = igAgree;
    this.mobileNum = mobileNum;
    this.nextStep = nextStep;
    this.registerTitle = registerTitle;
    this.sendCode = sendCode;
    this.sendTip = sendTip;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received; placing it in a window or container is up to
    // the caller.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root even when a parent is given;
    // the parent then only shapes the layout parameters.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent cannot work here, so callers must supply a parent
      // whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block with id still set to the view that failed. For
    // example, if code_et is missing, back_icon has already been found, the break skips the
    // remaining nine lookups, and the error names code_et.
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

      id = R.id.ig_agree;
      ImageView igAgree = rootView.findViewById(id);
      if (igAgree == null) {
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

      id = R.id.register_title;
      TextView registerTitle = rootView.findViewById(id);
      if (registerTitle == null) {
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

      // The cast demands a ConstraintLayout at the top of the layout; a different root type throws
      // ClassCastException here instead of the missing-view error below.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, backIcon, codeEt, codeLayout,
          errTip, igAgree, mobileNum, nextStep, registerTitle, sendCode, sendTip, username);
    }
    // The numeric id is turned into its resource name so the message shows a readable
    // package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, an unchecked exception, so callers are not forced to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
