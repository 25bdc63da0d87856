/*
 * Wraps the SIM activation screen's layout, a ConstraintLayout root with thirty required children,
 * in an object whose public fields reach each of them by type. Most of the children come in pairs:
 * a ConstraintLayout row and a TextView whose id is the row's id with a _tv suffix, such as
 * card_number and card_number_tv. Two more containers, activated_layout and not_activated_layout,
 * both have to be present. inflate builds the tree from R.layout.activity_to_activation_sim and
 * passes it to bind, which looks up each id in turn and throws at the first one it cannot find. A
 * returned instance therefore has no null field, and it holds nothing but those view references.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalrevik.smart.R;

public final class ActivityToActivationSimBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it and it is not searched
   * for by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both this and notActivatedLayout must exist in the layout for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout activatedLayout;

  /**
   * From here down, each ConstraintLayout row is followed by its TextView field with the same name
   * plus Tv.
   */
  @NonNull
  public final ConstraintLayout activeTime;

  @NonNull
  public final TextView activeTimeTv;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ConstraintLayout cardNumber;

  @NonNull
  public final TextView cardNumberTv;

  @NonNull
  public final ConstraintLayout cardState;

  @NonNull
  public final TextView cardStateTv;

  @NonNull
  public final ConstraintLayout daysRemainingInPackage;

  @NonNull
  public final TextView daysRemainingInPackageTv;

  /**
   * The one ImageView besides ivBack; it has no paired text field.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout imeiCardNumber;

  @NonNull
  public final TextView imeiCardNumberTv;

  /**
   * Back-arrow image inside the toolbar area; bind only finds it, and wiring a click listener is
   * up to the caller.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout notActivatedLayout;

  @NonNull
  public final ConstraintLayout packageExpirationTime;

  @NonNull
  public final TextView packageExpirationTimeTv;

  @NonNull
  public final ConstraintLayout packageName;

  @NonNull
  public final TextView packageNameTv;

  /**
   * reset, textTitle, tip and toActive are plain TextViews with no row container of their own.
   */
  @NonNull
  public final TextView reset;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView toActive;

  /**
   * A ConstraintLayout, not an AppCompat Toolbar, so toolbar APIs do not apply to it.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ConstraintLayout totalResidualFlow;

  @NonNull
  public final TextView totalResidualFlowTv;

  @NonNull
  public final ConstraintLayout totalUsedFlow;

  @NonNull
  public final TextView totalUsedFlowTv;

  @NonNull
  public final ConstraintLayout usedFlowThisMonth;

  @NonNull
  public final TextView usedFlowThisMonthTv;

  /**
   * Private, so only bind can create instances, and it passes thirty-one views that are all
   * non-null.
   */
  private ActivityToActivationSimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activatedLayout, @NonNull ConstraintLayout activeTime,
      @NonNull TextView activeTimeTv, @NonNull TextView activityTitle,
      @NonNull ConstraintLayout cardNumber, @NonNull TextView cardNumberTv,
      @NonNull ConstraintLayout cardState, @NonNull TextView cardStateTv,
      @NonNull ConstraintLayout daysRemainingInPackage, @NonNull TextView daysRemainingInPackageTv,
      @NonNull ImageView icon, @NonNull ConstraintLayout imeiCardNumber,
      @NonNull TextView imeiCardNumberTv, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout notActivatedLayout,
      @NonNull ConstraintLayout packageExpirationTime, @NonNull TextView packageExpirationTimeTv,
      @NonNull ConstraintLayout packageName, @NonNull TextView packageNameTv,
      @NonNull TextView reset, @NonNull TextView textTitle, @NonNull TextView tip,
      @NonNull TextView toActive, @NonNull ConstraintLayout toolbar,
      @NonNull ConstraintLayout totalResidualFlow, @NonNull TextView totalResidualFlowTv,
      @NonNull ConstraintLayout totalUsedFlow, @NonNull TextView totalUsedFlowTv,
      @NonNull ConstraintLayout usedFlowThisMonth, @NonNull TextView usedFlowThisMonthTv) {
    this.rootView = rootView;
    this.activatedLayout = activatedLayout;
    this.activeTime = activeTime;
    this.activeTimeTv = activeTimeTv;
    this.activityTitle = activityTitle;
    this.cardNumber = cardNumber;
    this.cardNumberTv = cardNumberTv;
    this.cardState = cardState;
    this.cardStateTv = cardStateTv;
    this.daysRemainingInPackage = daysRemainingInPackage;
    this.daysRemainingInPackageTv = daysRemainingInPackageTv;
    this.icon = icon;
    this.imeiCardNumber = imeiCardNumber;
    this.imeiCardNumberTv = imeiCardNumberTv;
    this.ivBack = ivBack;
    this.notActivatedLayout = notActivatedLayout;
    this.packageExpirationTime = packageExpirationTime;
    this.packageExpirationTimeTv = packageExpirationTimeTv;
    this.packageName = packageName;
    this.packageNameTv = packageNameTv;
    this.reset = reset;
    this.textTitle = textTitle;
    this.tip = tip;
    this.toActive = toActive;
    this.toolbar = toolbar;
    this.totalResidualFlow = totalResidualFlow;
    this.totalResidualFlowTv = totalResidualFlowTv;
    this.totalUsedFlow = totalUsedFlow;
    this.totalUsedFlowTv = totalUsedFlowTv;
    this.usedFlowThisMonth = usedFlowThisMonth;
    this.usedFlowThisMonthTv = usedFlowThisMonthTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToActivationSimBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, which fits an activity passing getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToActivationSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a non-null parent only shapes the root's layout
    // params here.
    View root = inflater.inflate(R.layout.activity_to_activation_sim, parent, false);
    // attachToParent true needs a non-null parent, since addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToActivationSimBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out of this block to the throw below; a success falls through to
    // the next id.
    missingId: {
      // Ids are checked in alphabetical order of their names, which is also the order of the
      // fields and constructor parameters.
      id = R.id.activated_layout;
      ConstraintLayout activatedLayout = rootView.findViewById(id);
      if (activatedLayout == null) {
        break missingId;
      }

      id = R.id.active_time;
      ConstraintLayout activeTime = rootView.findViewById(id);
      if (activeTime == null) {
        break missingId;
      }

      id = R.id.active_time_tv;
      TextView activeTimeTv = rootView.findViewById(id);
      if (activeTimeTv == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = rootView.findViewById(id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.card_number;
      ConstraintLayout cardNumber = rootView.findViewById(id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_number_tv;
      TextView cardNumberTv = rootView.findViewById(id);
      if (cardNumberTv == null) {
        break missingId;
      }

      id = R.id.card_state;
      ConstraintLayout cardState = rootView.findViewById(id);
      if (cardState == null) {
        break missingId;
      }

      id = R.id.card_state_tv;
      TextView cardStateTv = rootView.findViewById(id);
      if (cardStateTv == null) {
        break missingId;
      }

      id = R.id.days_remaining_in_package;
      ConstraintLayout daysRemainingInPackage = rootView.findViewById(id);
      if (daysRemainingInPackage == null) {
        break missingId;
      }

      id = R.id.days_remaining_in_package_tv;
      TextView daysRemainingInPackageTv = rootView.findViewById(id);
      if (daysRemainingInPackageTv == null) {
        break missingId;
      }

      // findViewById searches the whole tree under the root, so a matching id nested at any depth
      // satisfies this check.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imei_card_number;
      ConstraintLayout imeiCardNumber = rootView.findViewById(id);
      if (imeiCardNumber == null) {
        break missingId;
      }

      id = R.id.imei_card_number_tv;
      TextView imeiCardNumberTv = rootView.findViewById(id);
      if (imeiCardNumberTv == null) {
        break missingId;
      }

      // The same id name is looked up by other screens' bindings too; this lookup only searches
      // the tree under this root.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.not_activated_layout;
      ConstraintLayout notActivatedLayout = rootView.findViewById(id);
      if (notActivatedLayout == null) {
        break missingId;
      }

      id = R.id.package_expiration_time;
      ConstraintLayout packageExpirationTime = rootView.findViewById(id);
      if (packageExpirationTime == null) {
        break missingId;
      }

      id = R.id.package_expiration_time_tv;
      TextView packageExpirationTimeTv = rootView.findViewById(id);
      if (packageExpirationTimeTv == null) {
        break missingId;
      }

      id = R.id.package_name;
      ConstraintLayout packageName = rootView.findViewById(id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.package_name_tv;
      TextView packageNameTv = rootView.findViewById(id);
      if (packageNameTv == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.to_active;
      TextView toActive = rootView.findViewById(id);
      if (toActive == null) {
        break missingId;
      }

      // Only the first view with this id in a depth-first search is returned, so a duplicate id
      // elsewhere in the layout would be ignored.
      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_residual_flow;
      ConstraintLayout totalResidualFlow = rootView.findViewById(id);
      if (totalResidualFlow == null) {
        break missingId;
      }

      id = R.id.total_residual_flow_tv;
      TextView totalResidualFlowTv = rootView.findViewById(id);
      if (totalResidualFlowTv == null) {
        break missingId;
      }

      id = R.id.total_used_flow;
      ConstraintLayout totalUsedFlow = rootView.findViewById(id);
      if (totalUsedFlow == null) {
        break missingId;
      }

      id = R.id.total_used_flow_tv;
      TextView totalUsedFlowTv = rootView.findViewById(id);
      if (totalUsedFlowTv == null) {
        break missingId;
      }

      id = R.id.used_flow_this_month;
      ConstraintLayout usedFlowThisMonth = rootView.findViewById(id);
      if (usedFlowThisMonth == null) {
        break missingId;
      }

      id = R.id.used_flow_this_month_tv;
      TextView usedFlowThisMonthTv = rootView.findViewById(id);
      if (usedFlowThisMonthTv == null) {
        break missingId;
      }

      // Reached only if all thirty lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityToActivationSimBinding((ConstraintLayout) rootView, activatedLayout,
          activeTime, activeTimeTv, activityTitle, cardNumber, cardNumberTv, cardState, cardStateTv,
          daysRemainingInPackage, daysRemainingInPackageTv, icon, imeiCardNumber, imeiCardNumberTv,
          ivBack, notActivatedLayout, packageExpirationTime, packageExpirationTimeTv, packageName,
          packageNameTv, reset, textTitle, tip, toActive, toolbar, totalResidualFlow,
          totalResidualFlowTv, totalUsedFlow, totalUsedFlowTv, usedFlowThisMonth,
          usedFlowThisMonthTv);
    }
    // Example: if active_time_tv is absent, activated_layout and active_time are found first, id
    // stays at R.id.active_time_tv, and the message ends with package:id/active_time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name, not as a null
    // field found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
