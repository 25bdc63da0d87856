/*
 * Binds the activity_change_password layout, whose root is a ConstraintLayout, to ten typed
 * fields: two EditTexts (password and repeat_password), two ConstraintLayouts, three ImageViews
 * and three TextViews. Both inflate methods end in bind. bind resolves the ten ids in alphabetical
 * order and builds the binding only once all are found. Otherwise it throws a NullPointerException
 * naming the first one missing.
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

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView finishTv;

  /**
   * One of two EditTexts in this binding. Text typed into it is read through this reference.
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

  /**
   * Second EditText, looked up by repeat_password. The cast in bind means the layout element must
   * be an EditText or a subclass.
   */
  @NonNull
  public final EditText repeatPassword;

  @NonNull
  public final ImageView repeatshow;

  @NonNull
  public final ImageView show;

  /**
   * Private, so a binding can be made only through bind. The argument order follows the
   * alphabetical order of the ids bound there.
   */
  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull TextView finishTv, @NonNull EditText password,
      @NonNull TextView passwordRule, @NonNull ConstraintLayout pwdLayout,
      @NonNull TextView registerTitle, @NonNull ConstraintLayout repeatLayout,
      @NonNull EditText repeatPassword, @NonNull ImageView repeatshow, @NonNull ImageView show) {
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

  /**
   * Short form: inflates with no parent and nothing attached, then binds.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes the inflater return the layout's root, which bind
   * requires. parent only contributes layout params unless attachToParent asks for the explicit
   * addView below.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves the label's block with id set to the failing lookup. For example, if
    // back_icon and finish_tv resolve but password does not, the exception names password.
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

      // The cast to ConstraintLayout throws ClassCastException for a root of another type, even
      // though every child was found.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, backIcon, finishTv,
          password, passwordRule, pwdLayout, registerTitle, repeatLayout, repeatPassword, repeatshow,
          show);
    }
    // getResourceName turns the int id into its full resource name so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
