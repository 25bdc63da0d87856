/*
 * Binds the fragment_carbon layout, a ConstraintLayout root holding eight named views: two
 * TextViews for values, three LinearLayouts, a RecyclerView, a SmartRefreshLayout and a count
 * TextView. Callers reach bind either directly with an inflated view or through inflate, which
 * inflates detached and optionally attaches first. bind resolves the ids in field order and stops
 * at the first absent one, so an instance exists only when all eight views were found.
 */
package com.zalrevik.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalrevik.smart.R;

public final class FragmentCarbonBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentCredit;

  @NonNull
  public final LinearLayout llCurrent;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSolar;

  @NonNull
  public final RecyclerView rvCarbon;

  @NonNull
  public final TextView solarCountPower;

  @NonNull
  public final SmartRefreshLayout srlCarbonList;

  @NonNull
  public final TextView tvCreditCount;

  private FragmentCarbonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentCredit, @NonNull LinearLayout llCurrent,
      @NonNull LinearLayout llParent, @NonNull LinearLayout llSolar,
      @NonNull RecyclerView rvCarbon, @NonNull TextView solarCountPower,
      @NonNull SmartRefreshLayout srlCarbonList, @NonNull TextView tvCreditCount) {
    this.rootView = rootView;
    this.currentCredit = currentCredit;
    this.llCurrent = llCurrent;
    this.llParent = llParent;
    this.llSolar = llSolar;
    this.rvCarbon = rvCarbon;
    this.solarCountPower = solarCountPower;
    this.srlCarbonList = srlCarbonList;
    this.tvCreditCount = tvCreditCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarbonBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the tree is created without a parent and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarbonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so inflation can build layout params for it, while false keeps
    // attachment under this method's control.
    View root = inflater.inflate(R.layout.fragment_carbon, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarbonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, and each one is a tree search starting at the root.
      id = R.id.current_credit;
      TextView currentCredit = rootView.findViewById(id);
      if (currentCredit == null) {
        break missingId;
      }

      id = R.id.ll_current;
      LinearLayout llCurrent = rootView.findViewById(id);
      if (llCurrent == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.ll_solar;
      LinearLayout llSolar = rootView.findViewById(id);
      if (llSolar == null) {
        break missingId;
      }

      id = R.id.rv_carbon;
      RecyclerView rvCarbon = rootView.findViewById(id);
      if (rvCarbon == null) {
        break missingId;
      }

      id = R.id.solar_count_power;
      TextView solarCountPower = rootView.findViewById(id);
      if (solarCountPower == null) {
        break missingId;
      }

      id = R.id.srl_carbon_list;
      // SmartRefreshLayout is a third-party view class, so srl_carbon_list must be declared with
      // that type or a subclass for this assignment to hold.
      SmartRefreshLayout srlCarbonList = rootView.findViewById(id);
      if (srlCarbonList == null) {
        break missingId;
      }

      id = R.id.tv_credit_count;
      TextView tvCreditCount = rootView.findViewById(id);
      if (tvCreditCount == null) {
        break missingId;
      }

      return new FragmentCarbonBinding((ConstraintLayout) rootView, currentCredit, llCurrent,
          llParent, llSolar, rvCarbon, solarCountPower, srlCarbonList, tvCreditCount);
    }
    // With eight lookups, id names the earliest missing one; e.g. if only rv_carbon and
    // tv_credit_count were absent, the message names rv_carbon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
