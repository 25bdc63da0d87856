/*
 * Gives typed, non-null access to the views of the activity_to_create_scene layout, so callers
 * never look them up themselves. Either inflate overload builds the view tree from that layout and
 * passes its root to bind. bind finds every required child by id in the order the fields are
 * declared, and only then calls the private constructor. Callers that already hold an inflated
 * tree can call bind directly. If any id is absent, bind throws NullPointerException naming the
 * first missing id, so any binding that is returned holds every view. The fields are final and
 * never reassigned after construction.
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

public final class ActivityToCreateSceneBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the top of the tree, so bind casts it
   * instead of finding it by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageView addCondition;

  @NonNull
  public final ImageView addDevice;

  @NonNull
  public final ConstraintLayout conditionEmptyView;

  @NonNull
  public final ConstraintLayout conditionTitleLayout;

  @NonNull
  public final ConstraintLayout deviceEmptyView;

  @NonNull
  public final ConstraintLayout deviceTitleLayout;

  @NonNull
  public final TextView finishButton;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView reset;

  @NonNull
  public final ImageView rightIcon;

  /**
   * The only EditText field. The view with id scene_name must be an EditText or a subclass, or the
   * lookup in bind throws ClassCastException instead of returning.
   */
  @NonNull
  public final EditText sceneName;

  @NonNull
  public final TextView sceneTitle;

  @NonNull
  public final ImageView timeRightIcon;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ConstraintLayout triggerConditionLayout;

  /**
   * Typed LinearLayout, as is triggerDeviceList. The views with these ids must be LinearLayouts or
   * subclasses, or bind fails with ClassCastException at their lookups.
   */
  @NonNull
  public final LinearLayout triggerConditionList;

  @NonNull
  public final TextView triggerConditionTitle;

  @NonNull
  public final ConstraintLayout triggerDeviceLayout;

  @NonNull
  public final LinearLayout triggerDeviceList;

  @NonNull
  public final TextView triggerDeviceTitle;

  @NonNull
  public final TextView triggerMethod;

  @NonNull
  public final ConstraintLayout triggerMethodLayout;

  @NonNull
  public final TextView triggerMethodTv;

  @NonNull
  public final TextView triggerTime;

  @NonNull
  public final ConstraintLayout triggerTimeLayout;

  @NonNull
  public final TextView triggerTimeTv;

  private ActivityToCreateSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityTitle, @NonNull ImageView addCondition,
      @NonNull ImageView addDevice, @NonNull ConstraintLayout conditionEmptyView,
      @NonNull ConstraintLayout conditionTitleLayout, @NonNull ConstraintLayout deviceEmptyView,
      @NonNull ConstraintLayout deviceTitleLayout, @NonNull TextView finishButton,
      @NonNull ImageView ivBack, @NonNull TextView reset, @NonNull ImageView rightIcon,
      @NonNull EditText sceneName, @NonNull TextView sceneTitle, @NonNull ImageView timeRightIcon,
      @NonNull ConstraintLayout toolbar, @NonNull ConstraintLayout triggerConditionLayout,
      @NonNull LinearLayout triggerConditionList, @NonNull TextView triggerConditionTitle,
      @NonNull ConstraintLayout triggerDeviceLayout, @NonNull LinearLayout triggerDeviceList,
      @NonNull TextView triggerDeviceTitle, @NonNull TextView triggerMethod,
      @NonNull ConstraintLayout triggerMethodLayout, @NonNull TextView triggerMethodTv,
      @NonNull TextView triggerTime, @NonNull ConstraintLayout triggerTimeLayout,
      @NonNull TextView triggerTimeTv) {
    this.rootView = rootView;
    this.activityTitle = activityTitle;
    this.addCondition = addCondition;
    this.addDevice = addDevice;
    this.conditionEmptyView = conditionEmptyView;
    this.conditionTitleLayout = conditionTitleLayout;
    this.deviceEmptyView = deviceEmptyView;
    this.deviceTitleLayout = deviceTitleLayout;
    this.finishButton = finishButton;
    this.ivBack = ivBack;
    this.reset = reset;
    this.rightIcon = rightIcon;
    this.sceneName = sceneName;
    this.sceneTitle = sceneTitle;
    this.timeRightIcon = timeRightIcon;
    this.toolbar = toolbar;
    this.triggerConditionLayout = triggerConditionLayout;
    this.triggerConditionList = triggerConditionList;
    this.triggerConditionTitle = triggerConditionTitle;
    this.triggerDeviceLayout = triggerDeviceLayout;
    this.triggerDeviceList = triggerDeviceList;
    this.triggerDeviceTitle = triggerDeviceTitle;
    this.triggerMethod = triggerMethod;
    this.triggerMethodLayout = triggerMethodLayout;
    this.triggerMethodTv = triggerMethodTv;
    this.triggerTime = triggerTime;
    this.triggerTimeLayout = triggerTimeLayout;
    this.triggerTimeTv = triggerTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToCreateSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToCreateSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_to_create_scene, parent, false);
    // Attaching happens before bind, so when bind throws for a missing id, the root has already
    // been added to parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToCreateSceneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with id still holding
    // the id that failed. The only way past the block is a break, because its last statement
    // returns. Lookups run in a fixed order, and the first missing id ends the search; later ones
    // are never checked.
    missingId: {
      id = R.id.activity_title;
      // findViewById is generic, so the cast to the declared type happens at this assignment. A
      // view of the wrong type throws ClassCastException here, not NullPointerException. The
      // search covers rootView itself as well as its descendants.
      TextView activityTitle = rootView.findViewById(R.id.activity_title);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.add_condition;
      ImageView addCondition = rootView.findViewById(R.id.add_condition);
      if (addCondition == null) {
        break missingId;
      }

      id = R.id.add_device;
      ImageView addDevice = rootView.findViewById(R.id.add_device);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.condition_empty_view;
      ConstraintLayout conditionEmptyView = rootView.findViewById(R.id.condition_empty_view);
      if (conditionEmptyView == null) {
        break missingId;
      }

      id = R.id.condition_title_layout;
      ConstraintLayout conditionTitleLayout = rootView.findViewById(R.id.condition_title_layout);
      if (conditionTitleLayout == null) {
        break missingId;
      }

      id = R.id.device_empty_view;
      ConstraintLayout deviceEmptyView = rootView.findViewById(R.id.device_empty_view);
      if (deviceEmptyView == null) {
        break missingId;
      }

      id = R.id.device_title_layout;
      ConstraintLayout deviceTitleLayout = rootView.findViewById(R.id.device_title_layout);
      if (deviceTitleLayout == null) {
        break missingId;
      }

      id = R.id.finish_button;
      TextView finishButton = rootView.findViewById(R.id.finish_button);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = rootView.findViewById(R.id.reset);
      if (reset == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = rootView.findViewById(R.id.right_icon);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.scene_name;
      EditText sceneName = rootView.findViewById(R.id.scene_name);
      if (sceneName == null) {
        break missingId;
      }

      id = R.id.scene_title;
      TextView sceneTitle = rootView.findViewById(R.id.scene_title);
      if (sceneTitle == null) {
        break missingId;
      }

      id = R.id.time_right_icon;
      ImageView timeRightIcon = rootView.findViewById(R.id.time_right_icon);
      if (timeRightIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trigger_condition_layout;
      ConstraintLayout triggerConditionLayout = rootView.findViewById(R.id.trigger_condition_layout);
      if (triggerConditionLayout == null) {
        break missingId;
      }

      id = R.id.trigger_condition_list;
      LinearLayout triggerConditionList = rootView.findViewById(R.id.trigger_condition_list);
      if (triggerConditionList == null) {
        break missingId;
      }

      id = R.id.trigger_condition_title;
      TextView triggerConditionTitle = rootView.findViewById(R.id.trigger_condition_title);
      if (triggerConditionTitle == null) {
        break missingId;
      }

      id = R.id.trigger_device_layout;
      ConstraintLayout triggerDeviceLayout = rootView.findViewById(R.id.trigger_device_layout);
      if (triggerDeviceLayout == null) {
        break missingId;
      }

      id = R.id.trigger_device_list;
      LinearLayout triggerDeviceList = rootView.findViewById(R.id.trigger_device_list);
      if (triggerDeviceList == null) {
        break missingId;
      }

      id = R.id.trigger_device_title;
      TextView triggerDeviceTitle = rootView.findViewById(R.id.trigger_device_title);
      if (triggerDeviceTitle == null) {
        break missingId;
      }

      // trigger_method and trigger_method_tv are separate ids with separate checks. A layout
      // holding only one of them still fails at the other.
      id = R.id.trigger_method;
      TextView triggerMethod = rootView.findViewById(R.id.trigger_method);
      if (triggerMethod == null) {
        break missingId;
      }

      id = R.id.trigger_method_layout;
      ConstraintLayout triggerMethodLayout = rootView.findViewById(R.id.trigger_method_layout);
      if (triggerMethodLayout == null) {
        break missingId;
      }

      id = R.id.trigger_method_tv;
      TextView triggerMethodTv = rootView.findViewById(R.id.trigger_method_tv);
      if (triggerMethodTv == null) {
        break missingId;
      }

      id = R.id.trigger_time;
      TextView triggerTime = rootView.findViewById(R.id.trigger_time);
      if (triggerTime == null) {
        break missingId;
      }

      id = R.id.trigger_time_layout;
      ConstraintLayout triggerTimeLayout = rootView.findViewById(R.id.trigger_time_layout);
      if (triggerTimeLayout == null) {
        break missingId;
      }

      id = R.id.trigger_time_tv;
      TextView triggerTimeTv = rootView.findViewById(R.id.trigger_time_tv);
      if (triggerTimeTv == null) {
        break missingId;
      }

      // The root is cast only after all 27 lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here, even when every child was found.
      return new ActivityToCreateSceneBinding((ConstraintLayout) rootView, activityTitle, addCondition,
          addDevice, conditionEmptyView, conditionTitleLayout, deviceEmptyView, deviceTitleLayout,
          finishButton, ivBack, reset, rightIcon, sceneName, sceneTitle, timeRightIcon, toolbar,
          triggerConditionLayout, triggerConditionList, triggerConditionTitle, triggerDeviceLayout,
          triggerDeviceList, triggerDeviceTitle, triggerMethod, triggerMethodLayout, triggerMethodTv,
          triggerTime, triggerTimeLayout, triggerTimeTv);
    }
    // Reached only through a break. For example, if trigger_time_tv is the first absent id, id
    // holds R.id.trigger_time_tv. getResourceName returns its full name in
    // package:id/trigger_time_tv form, and the exception message is "Missing required view with
    // ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
