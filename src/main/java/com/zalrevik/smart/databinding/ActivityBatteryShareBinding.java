/*
 * Exposes the four named views of the activity_battery_share layout, among them an EditText and a
 * TextView, as typed fields. inflate creates the tree and hands its root to bind. bind resolves
 * each id under that root in the order ivMore, rl_sp, tv_confirm, tv_user_name and builds the
 * binding only when all four exist.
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

public final class ActivityBatteryShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ConstraintLayout rlSp;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final EditText tvUserName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityBatteryShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMore,
      @NonNull ConstraintLayout rlSp, @NonNull TextView tvConfirm, @NonNull EditText tvUserName) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.rlSp = rlSp;
    this.tvConfirm = tvConfirm;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so it can build layout params; attaching is done by hand
   * afterwards. With attachToParent true and a null parent, addView throws NullPointerException.
   */
  @NonNull
  public static ActivityBatteryShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_battery_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rl_sp;
      ConstraintLayout rlSp = rootView.findViewById(id);
      if (rlSp == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      // The typed lookup casts to EditText, so a tv_user_name element of another view class fails
      // with ClassCastException at this assignment.
      EditText tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ActivityBatteryShareBinding((ConstraintLayout) rootView, ivMore, rlSp, tvConfirm,
          tvUserName);
    }
    // Reached only by breaking out of the labeled block. getResourceName turns the stored int id
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
