/*
 * Gives typed, non-null access to the views of the activity_to_login layout. inflate builds the
 * tree and hands its root to bind, which finds each child by id in declaration order and then
 * constructs the binding. A missing id ends bind with a NullPointerException naming the first id
 * that was not found, so a returned instance has every field set. getRoot returns the root that
 * bind received, and the fields are final.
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

public final class ActivityToLoginBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts it rather than looking it up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView errTip;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ImageView igAgree;

  @NonNull
  public final LinearLayout lineLayout;

  @NonNull
  public final TextView login;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final TextView loginTitle;

  /**
   * Declared as plain View, as is passwordLine. Any view type under mobile_line satisfies bind,
   * and only the null check can fail for it.
   */
  @NonNull
  public final View mobileLine;

  /**
   * mobileNum and password are the EditText fields. Views of another type under these ids make
   * bind throw ClassCastException at their lookups.
   */
  @NonNull
  public final EditText mobileNum;

  @NonNull
  public final EditText password;

  @NonNull
  public final ConstraintLayout passwordLayout;

  @NonNull
  public final View passwordLine;

  @NonNull
  public final ImageView show;

  @NonNull
  public final TextView toMsgLogin;

  @NonNull
  public final TextView toRegisterAccount;

  @NonNull
  public final ImageView toWxLogin;

  @NonNull
  public final ConstraintLayout username;

  /**
   * Called only from bind, once all 18 lookups have returned non-null. The arguments are stored
   * unchanged.
   */
  private ActivityToLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull TextView errTip, @NonNull TextView forgetPassword, @NonNull ImageView igAgree,
      @NonNull LinearLayout lineLayout, @NonNull TextView login, @NonNull ImageView loginLogo,
      @NonNull TextView loginTitle, @NonNull View mobileLine, @NonNull EditText mobileNum,
      @NonNull EditText password, @NonNull ConstraintLayout passwordLayout,
      @NonNull View passwordLine, @NonNull ImageView show, @NonNull TextView toMsgLogin,
      @NonNull TextView toRegisterAccount, @NonNull ImageView toWxLogin,
      @NonNull ConstraintLayout username) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.errTip = errTip;
    this.forgetPassword = forgetPassword;
    this.igAgree = igAgree;
    this.lineLayout = lineLayout;
    this.login = login;
    this.loginLogo = loginLogo;
    this.loginTitle = loginTitle;
    this.mobileLine = mobileLine;
    this.mobileNum = mobileNum;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.passwordLine = passwordLine;
    this.show = show;
    this.toMsgLogin = toMsgLogin;
    this.toRegisterAccount = toRegisterAccount;
    this.toWxLogin = toWxLogin;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_to_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was null. The search
    // stops at the first missing id in the order shown.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = rootView.findViewById(R.id.back_icon);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.err_tip;
      TextView errTip = rootView.findViewById(R.id.err_tip);
      if (errTip == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = rootView.findViewById(R.id.forget_password);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.ig_agree;
      ImageView igAgree = rootView.findViewById(R.id.ig_agree);
      if (igAgree == null) {
        break missingId;
      }

      id = R.id.line_layout;
      LinearLayout lineLayout = rootView.findViewById(R.id.line_layout);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = rootView.findViewById(R.id.login);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = rootView.findViewById(R.id.login_logo);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = rootView.findViewById(R.id.login_title);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.mobile_line;
      View mobileLine = rootView.findViewById(R.id.mobile_line);
      if (mobileLine == null) {
        break missingId;
      }

      id = R.id.mobile_num;
      EditText mobileNum = rootView.findViewById(R.id.mobile_num);
      if (mobileNum == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(R.id.password);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_layout;
      ConstraintLayout passwordLayout = rootView.findViewById(R.id.password_layout);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_line;
      View passwordLine = rootView.findViewById(R.id.password_line);
      if (passwordLine == null) {
        break missingId;
      }

      id = R.id.show;
      ImageView show = rootView.findViewById(R.id.show);
      if (show == null) {
        break missingId;
      }

      id = R.id.to_msg_login;
      TextView toMsgLogin = rootView.findViewById(R.id.to_msg_login);
      if (toMsgLogin == null) {
        break missingId;
      }

      id = R.id.to_register_account;
      TextView toRegisterAccount = rootView.findViewById(R.id.to_register_account);
      if (toRegisterAccount == null) {
        break missingId;
      }

      id = R.id.to_wxLogin;
      ImageView toWxLogin = rootView.findViewById(R.id.to_wxLogin);
      if (toWxLogin == null) {
        break missingId;
      }

      id = R.id.username;
      ConstraintLayout username = rootView.findViewById(R.id.username);
      if (username == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all children were found.
      return new ActivityToLoginBinding((ConstraintLayout) rootView, backIcon, errTip, forgetPassword,
          igAgree, lineLayout, login, loginLogo, loginTitle, mobileLine, mobileNum, password,
          passwordLayout, passwordLine, show, toMsgLogin, toRegisterAccount, toWxLogin, username);
    }
    // For example, if password_line is the first absent id, the lookups from back_icon through
    // password already passed. id holds R.id.password_line, and the message ends with that
    // resource's full package:id/password_line name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
