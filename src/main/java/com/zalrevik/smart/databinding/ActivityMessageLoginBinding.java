/*
 * Holds one inflated login screen tree and exposes its thirteen child views as final, non-null
 * fields, so callers reach them without repeated lookups. Control runs from either inflate
 * overload, which builds the tree from R.layout.activity_message_login, into bind, which resolves
 * every child by id and passes them to the private constructor. bind can also be called on its own
 * with a tree that was inflated elsewhere. Instances share no state; each keeps references into
 * the single tree it was built from, and getRoot hands back that tree's top view.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class ActivityMessageLoginBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, kept as a ConstraintLayout after the cast there; exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout codeLayout;

  @NonNull
  public final TextView errTip;

  @NonNull
  public final ImageView igAgree;

  @NonNull
  public final LinearLayout lineLayout;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final EditText mobileNum;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final TextView sendTip;

  @NonNull
  public final TextView toPwdLogin;

  @NonNull
  public final ImageView toWxLogin;

  @NonNull
  public final ConstraintLayout username;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found.
   */
  private ActivityMessageLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull ConstraintLayout codeLayout,
      @NonNull TextView errTip, @NonNull ImageView igAgree, @NonNull LinearLayout lineLayout,
      @NonNull TextView login, @NonNull TextView loginTitle, @NonNull EditText mobileNum,
      @NonNull TextView sendCode, @NonNull TextView sendTip, @NonNull TextView toPwdLogin,
      @NonNull ImageView toWxLogin, @NonNull ConstraintLayout username) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.codeLayout = codeLayout;
    this.errTip = errTip;
    this.igAgree = igAgree;
    this.lineLayout = lineLayout;
    this.login = login;
    this.loginTitle = loginTitle;
    this.mobileNum = mobileNum;
    this.sendCode = sendCode;
    this.sendTip = sendTip;
    this.toPwdLogin = toPwdLogin;
    this.toWxLogin = toWxLogin;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would make it return the
    // parent instead of the layout's own root; parent only supplies layout parameters, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_message_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the one-argument overload never
      // takes this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one shared exit: a break leaves id holding the
    // id of the view that was not found, while success returns from inside the block. Lookups run
    // in field order, so if both err_tip and login were absent, only err_tip would be reported.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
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

      id = R.id.line_layout;
      LinearLayout lineLayout = rootView.findViewById(id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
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

      id = R.id.to_pwd_login;
      TextView toPwdLogin = rootView.findViewById(id);
      if (toPwdLogin == null) {
        break missingId;
      }

      id = R.id.to_wx_login;
      ImageView toWxLogin = rootView.findViewById(id);
      if (toWxLogin == null) {
        break missingId;
      }

      id = R.id.username;
      ConstraintLayout username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException rather than a missing-view error.
      return new ActivityMessageLoginBinding((ConstraintLayout) rootView, backIcon, codeLayout,
          errTip, igAgree, lineLayout, login, loginTitle, mobileNum, sendCode, sendTip, toPwdLogin,
          toWxLogin, username);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name of
    // the form package:id/entry, for example ending in id/send_tip.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked exception at bind time, not later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
