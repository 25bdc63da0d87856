/*
 * Binds the activity_user_info layout, a form with nickname, gender, birthday and city sections,
 * exposing its twenty-three named views and the root as typed fields. inflate inflates the layout
 * and passes the root to bind. bind checks every ID and either throws on the first missing one or
 * passes all the views to the private constructor. Each field is final and is set once, so a
 * binding instance always refers to the views of the single tree it was built from.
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

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final ImageView birthdayIcon;

  @NonNull
  public final ConstraintLayout birthdayLayout;

  @NonNull
  public final TextView birthdayTitle;

  /**
   * boy and girl are LinearLayout containers rather than single views; the icon and label views
   * inside them have their own fields.
   */
  @NonNull
  public final LinearLayout boy;

  @NonNull
  public final ImageView cityIcon;

  @NonNull
  public final ConstraintLayout cityLayout;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final TextView cityTitle;

  @NonNull
  public final TextView finish;

  @NonNull
  public final ConstraintLayout genderLayout;

  @NonNull
  public final LinearLayout girl;

  @NonNull
  public final ImageView headIcon;

  @NonNull
  public final ImageView iconMan;

  @NonNull
  public final ImageView iconWoman;

  @NonNull
  public final TextView manTv;

  @NonNull
  public final ImageView nameIcon;

  @NonNull
  public final TextView nameTitle;

  /**
   * The only editable field here; the lookup assigns the result to EditText, so a nick_name view
   * of another class throws ClassCastException in bind.
   */
  @NonNull
  public final EditText nickName;

  @NonNull
  public final ConstraintLayout nickNameLayout;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView welcomeTitle;

  @NonNull
  public final TextView womanTv;

  /**
   * Every parameter is positional and many share a type. Swapping two TextView arguments at the
   * call in bind would still compile but bind the wrong views, so this order and the call site
   * must change together.
   */
  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView birthday,
      @NonNull ImageView birthdayIcon, @NonNull ConstraintLayout birthdayLayout,
      @NonNull TextView birthdayTitle, @NonNull LinearLayout boy, @NonNull ImageView cityIcon,
      @NonNull ConstraintLayout cityLayout, @NonNull TextView cityName, @NonNull TextView cityTitle,
      @NonNull TextView finish, @NonNull ConstraintLayout genderLayout, @NonNull LinearLayout girl,
      @NonNull ImageView headIcon, @NonNull ImageView iconMan, @NonNull ImageView iconWoman,
      @NonNull TextView manTv, @NonNull ImageView nameIcon, @NonNull TextView nameTitle,
      @NonNull EditText nickName, @NonNull ConstraintLayout nickNameLayout,
      @NonNull TextView skipButton, @NonNull TextView welcomeTitle, @NonNull TextView womanTv) {
    this.rootView = rootView;
    this.birthday = birthday;
    this.birthdayIcon = birthdayIcon;
    this.birthdayLayout = birthdayLayout;
    this.birthdayTitle = birthdayTitle;
    this.boy = boy;
    this.cityIcon = cityIcon;
    this.cityLayout = cityLayout;
    this.cityName = cityName;
    this.cityTitle = cityTitle;
    this.finish = finish;
    this.genderLayout = genderLayout;
    this.girl = girl;
    this.headIcon = headIcon;
    this.iconMan = iconMan;
    this.iconWoman = iconWoman;
    this.manTv = manTv;
    this.nameIcon = nameIcon;
    this.nameTitle = nameTitle;
    this.nickName = nickName;
    this.nickNameLayout = nickNameLayout;
    this.skipButton = skipButton;
    this.welcomeTitle = welcomeTitle;
    this.womanTv = womanTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs. The explicit
    // addView below is the only attachment, and it fails if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of ID name, from birthday to woman_tv. If both
    // gender_layout and woman_tv are missing, gender_layout is reached first, so the error names
    // it.
    missingId: {
      id = R.id.birthday;
      TextView birthday = rootView.findViewById(id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthday_icon;
      ImageView birthdayIcon = rootView.findViewById(id);
      if (birthdayIcon == null) {
        break missingId;
      }

      id = R.id.birthday_layout;
      ConstraintLayout birthdayLayout = rootView.findViewById(id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.birthday_title;
      TextView birthdayTitle = rootView.findViewById(id);
      if (birthdayTitle == null) {
        break missingId;
      }

      // The declared type comes from the local variable; findViewById is generic, so a mismatch
      // with the layout's element shows up as a ClassCastException here rather than a null.
      id = R.id.boy;
      LinearLayout boy = rootView.findViewById(id);
      if (boy == null) {
        break missingId;
      }

      id = R.id.city_icon;
      ImageView cityIcon = rootView.findViewById(id);
      if (cityIcon == null) {
        break missingId;
      }

      id = R.id.city_layout;
      ConstraintLayout cityLayout = rootView.findViewById(id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.city_name;
      TextView cityName = rootView.findViewById(id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.city_title;
      TextView cityTitle = rootView.findViewById(id);
      if (cityTitle == null) {
        break missingId;
      }

      id = R.id.finish;
      TextView finish = rootView.findViewById(id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      ConstraintLayout genderLayout = rootView.findViewById(id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.girl;
      LinearLayout girl = rootView.findViewById(id);
      if (girl == null) {
        break missingId;
      }

      id = R.id.head_icon;
      ImageView headIcon = rootView.findViewById(id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.icon_man;
      ImageView iconMan = rootView.findViewById(id);
      if (iconMan == null) {
        break missingId;
      }

      id = R.id.icon_woman;
      ImageView iconWoman = rootView.findViewById(id);
      if (iconWoman == null) {
        break missingId;
      }

      id = R.id.man_tv;
      TextView manTv = rootView.findViewById(id);
      if (manTv == null) {
        break missingId;
      }

      id = R.id.name_icon;
      ImageView nameIcon = rootView.findViewById(id);
      if (nameIcon == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = rootView.findViewById(id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.nick_name;
      EditText nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nick_name_layout;
      ConstraintLayout nickNameLayout = rootView.findViewById(id);
      if (nickNameLayout == null) {
        break missingId;
      }

      id = R.id.skip_button;
      TextView skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      TextView welcomeTitle = rootView.findViewById(id);
      if (welcomeTitle == null) {
        break missingId;
      }

      id = R.id.woman_tv;
      TextView womanTv = rootView.findViewById(id);
      if (womanTv == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null views. The cast requires the
      // layout's top element to be a ConstraintLayout.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, birthday, birthdayIcon,
          birthdayLayout, birthdayTitle, boy, cityIcon, cityLayout, cityName, cityTitle, finish,
          genderLayout, girl, headIcon, iconMan, iconWoman, manTv, nameIcon, nameTitle, nickName,
          nickNameLayout, skipButton, welcomeTitle, womanTv);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
