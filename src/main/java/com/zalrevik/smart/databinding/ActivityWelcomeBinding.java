/*
 * Binds the activity_welcome layout, a ConstraintLayout root holding login and register text
 * views. Both inflate overloads end in bind. bind finds login and then register, and either builds
 * the binding or throws, naming the missing ID.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView register;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView login,
      @NonNull TextView register) {
    this.rootView = rootView;
    this.login = login;
    this.register = register;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means inflate returns the layout root rather than the parent. Attaching is done here
    // instead, so attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // login is checked before register, so a layout missing both reports login.
    missingId: {
      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      // Both views were found; the cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, login, register);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
