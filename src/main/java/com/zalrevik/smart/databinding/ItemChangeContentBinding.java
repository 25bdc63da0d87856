/*
 * Binds the item_change_content layout: a RelativeLayout root with a delete TextView, a
 * ConstraintLayout, an ImageView, a LinearLayout, two more TextViews and two EditTexts. inflate
 * inflates the tree detached, adds it to the parent only on request and passes the root to bind.
 * bind resolves all eight ids in field order and returns an instance only when each one is
 * present; otherwise it throws with the first missing id's resource name. The edit fields are
 * exposed directly, so reading or writing their text is left to callers.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class ItemChangeContentBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as RelativeLayout, so the layout root must have that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ConstraintLayout pwdLayout;

  @NonNull
  public final ImageView show;

  @NonNull
  public final LinearLayout wifiLayout;

  @NonNull
  public final TextView wifiName;

  @NonNull
  public final TextView wifiPrePwd;

  @NonNull
  public final EditText wifiPwd;

  @NonNull
  public final EditText wifiSsid;

  private ItemChangeContentBinding(@NonNull RelativeLayout rootView, @NonNull TextView delete,
      @NonNull ConstraintLayout pwdLayout, @NonNull ImageView show,
      @NonNull LinearLayout wifiLayout, @NonNull TextView wifiName, @NonNull TextView wifiPrePwd,
      @NonNull EditText wifiPwd, @NonNull EditText wifiSsid) {
    this.rootView = rootView;
    this.delete = delete;
    this.pwdLayout = pwdLayout;
    this.show = show;
    this.wifiLayout = wifiLayout;
    this.wifiName = wifiName;
    this.wifiPrePwd = wifiPrePwd;
    this.wifiPwd = wifiPwd;
    this.wifiSsid = wifiSsid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; a true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_change_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.pwd_layout;
      // pwd_layout is also used in item_change_header, but findViewById searches only under this
      // rootView, so the two layouts do not clash here.
      ConstraintLayout pwdLayout = rootView.findViewById(id);
      if (pwdLayout == null) {
        break missingId;
      }

      id = R.id.show;
      ImageView show = rootView.findViewById(id);
      if (show == null) {
        break missingId;
      }

      id = R.id.wifi_layout;
      LinearLayout wifiLayout = rootView.findViewById(id);
      if (wifiLayout == null) {
        break missingId;
      }

      id = R.id.wifi_name;
      TextView wifiName = rootView.findViewById(id);
      if (wifiName == null) {
        break missingId;
      }

      id = R.id.wifi_pre_pwd;
      TextView wifiPrePwd = rootView.findViewById(id);
      if (wifiPrePwd == null) {
        break missingId;
      }

      id = R.id.wifi_pwd;
      // The field is typed EditText, so wifi_pwd must be an EditText or a subclass, or this
      // assignment throws ClassCastException rather than reaching the null check.
      EditText wifiPwd = rootView.findViewById(id);
      if (wifiPwd == null) {
        break missingId;
      }

      id = R.id.wifi_ssid;
      EditText wifiSsid = rootView.findViewById(id);
      if (wifiSsid == null) {
        break missingId;
      }

      // The cast succeeds only for a RelativeLayout root.
      return new ItemChangeContentBinding((RelativeLayout) rootView, delete, pwdLayout, show,
          wifiLayout, wifiName, wifiPrePwd, wifiPwd, wifiSsid);
    }
    // e.g. if wifi_ssid is the only missing view, all seven earlier lookups pass and the message
    // names wifi_ssid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
