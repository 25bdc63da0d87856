/*
 * Wraps the password-setting screen's layout, a ConstraintLayout root holding ten required child
 * views, in one object whose public fields give typed access to those children. Callers get an
 * instance either from inflate, which builds the view tree from R.layout.activity_set_password and
 * then hands it to bind, or from bind directly with a tree they already have. bind looks up every
 * child by id and throws at the first one it cannot find, so a returned object never holds a null
 * field. The object keeps no state beyond the references it was built with.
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

public final class ActivitySetPasswordBinding implements ViewBinding {
  /**
   * The root passed to bind, kept as a ConstraintLayout after the cast in bind; getRoot returns
   * it, and it is the only view here not looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView finishTv;

  /**
   * This field and repeatPassword are the two EditText views; nothing here reads or compares their
   * text, so callers do that.
   */
  @NonNull
  public final EditText password;

  @NonNull
  public final TextView passwordRule;

  @NonNull
  public final ConstraintLayout pwdLayout;

  @NonNull
  public final TextView registerTitle;

  @NonNull
  public final ConstraintLayout repeatLayout;

  @NonNull
  public final EditText repeatPassword;

  @NonNull
  public final ImageView repeatshow;

  @NonNull
  public final ImageView show;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after all ten
   * lookups returned non-null views.
   */
  private ActivitySetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull TextView finishTv, @NonNull EditText password, @NonNull TextView passwordRule,
      @NonNull ConstraintLayout pwdLayout, @NonNull TextView registerTitle,
      @NonNull ConstraintLayout repeatLayout, @NonNull EditText repeatPassword,
      @NonNull ImageView repeatshow, @NonNull ImageView show) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.finishTv = finishTv;
    this.password = password;
    this.passwordRule = passwordRule;
    this.pwdLayout = pwdLayout;
    this.registerTitle = registerTitle;
    this.repeatLayout = repeatLayout;
    this.repeatPassword = repeatPassword;
    this.repeatshow = repeatshow;
    this.show = show;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from any container,
    // which suits an activity that hands getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so attaching happens
    // once, below; the parent is still passed so the root's layout params are built for that
    // container.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    // With attachToParent true the parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Any break in this block skips the return and falls through to the throw after it, with id
    // still holding the id whose lookup failed.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.finish_tv;
      TextView finishTv = rootView.findViewById(id);
      if (finishTv == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_rule;
      TextView passwordRule = rootView.findViewById(id);
      if (passwordRule == null) {
        break missingId;
      }

      id = R.id.pwd_layout;
      ConstraintLayout pwdLayout = rootView.findViewById(id);
      if (pwdLayout == null) {
        break missingId;
      }

      id = R.id.register_title;
      TextView registerTitle = rootView.findViewById(id);
      if (registerTitle == null) {
        break missingId;
      }

      id = R.id.repeat_layout;
      ConstraintLayout repeatLayout = rootView.findViewById(id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = R.id.repeat_password;
      EditText repeatPassword = rootView.findViewById(id);
      if (repeatPassword == null) {
        break missingId;
      }

      id = R.id.repeatshow;
      ImageView repeatshow = rootView.findViewById(id);
      if (repeatshow == null) {
        break missingId;
      }

      id = R.id.show;
      ImageView show = rootView.findViewById(id);
      if (show == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // even when every child was found.
      return new ActivitySetPasswordBinding((ConstraintLayout) rootView, backIcon, finishTv,
          password, passwordRule, pwdLayout, registerTitle, repeatLayout, repeatPassword, repeatshow,
          show);
    }
    // Example: if pwd_layout is absent, the first four lookups succeed, id is left at
    // R.id.pwd_layout, and the message ends with that id's full resource name in
    // package:id/pwd_layout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
