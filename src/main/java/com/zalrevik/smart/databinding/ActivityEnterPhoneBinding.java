/*
 * Binds the eight identified views of the activity_enter_phone layout, among them the mobileNum
 * EditText and several TextViews, to public final fields. Either inflate overload creates the tree
 * and passes its root to bind. bind finds each view by id and only then calls the private
 * constructor. Any missing view stops it with a NullPointerException naming that view's resource
 * id.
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
 * Enter Phone Binding
 */
public final class ActivityEnterPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;
  
  @NonNull
  public final ImageView clearText;
  
  @NonNull
  public final TextView errTip;
  
  @NonNull
  public final TextView loginTitle;
  
  /**
   * An EditText rather than a plain TextView. The assignment in bind throws ClassCastException if
   * the view under mobile_num is of another class.
   */
  @NonNull
  public final EditText mobileNum;
  
  @NonNull
  public final TextView nextStep;
  
  @NonNull
  public final TextView sendTip;
  
  @NonNull
  public final ConstraintLayout username;

  /**
   * Reached only from bind, which has already confirmed that every view is present.
   */
  private ActivityEnterPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull ImageView clearText, @NonNull TextView errTip, @NonNull TextView loginTitle,
      @NonNull EditText mobileNum, @NonNull TextView nextStep, @NonNull TextView sendTip,
      @NonNull ConstraintLayout username) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.clearText = clearText;
    this.errTip = errTip;
    this.loginTitle = loginTitle;
    this.mobileNum = mobileNum;
    this.nextStep = nextStep;
    this.sendTip = sendTip;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root that bind needs. Attaching, when
    // requested, happens through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_enter_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterPhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // The lookup order decides which id is reported. A layout lacking both err_tip and send_tip
    // fails naming err_tip, because the later lookup is never reached.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      // This id is read from com.flyco.tablayout.R rather than the app's own R, so the lookup
      // succeeds only when the view in this layout carries that resource id.
      id = com.flyco.tablayout.R.id.clear_text;
      ImageView clearText = rootView.findViewById(id);
      if (clearText == null) {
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

      return new ActivityEnterPhoneBinding((ConstraintLayout) rootView, backIcon, clearText, errTip,
          loginTitle, mobileNum, nextStep, sendTip, username);
    }
    // The name is resolved through rootView's Resources, giving a package:id/entry string that is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
