/*
 * Gives typed references to the views of the activity_to_select_trigger_method layout. inflate
 * inflates the layout, optionally adds it to a parent, and then calls bind. bind fetches each
 * required view by id and builds the immutable instance, or throws a NullPointerException naming
 * the first id it could not find.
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

public final class ActivityToSelectTriggerMethodBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Manual execution, smart trigger and timing each have an icon ImageView, a ConstraintLayout
     * under the bare name and a TextView ending in Tv.
     */
    @NonNull
    public final ImageView iconManualExecution;

    @NonNull
    public final ImageView iconSmartTrigger;

    @NonNull
    public final ImageView iconTiming;

    /**
     * ivBack and toolbar are looked up under the same ids as the fields of those names in the
     * other two bindings.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ConstraintLayout manualExecution;

    @NonNull
    public final TextView manualExecutionTv;

    @NonNull
    public final ConstraintLayout smartTrigger;

    @NonNull
    public final TextView smartTriggerTv;

    @NonNull
    public final ConstraintLayout timing;

    @NonNull
    public final TextView timingTv;

    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * Private, so instances only come from bind with every view already found. Parameter order
     * follows field order and lookup order.
     */
    private ActivityToSelectTriggerMethodBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull ImageView iconManualExecution,
                                                 @NonNull ImageView iconSmartTrigger,
                                                 @NonNull ImageView iconTiming, @NonNull ImageView ivBack,
                                                 @NonNull ConstraintLayout manualExecution,
                                                 @NonNull TextView manualExecutionTv,
                                                 @NonNull ConstraintLayout smartTrigger,
                                                 @NonNull TextView smartTriggerTv,
                                                 @NonNull ConstraintLayout timing,
                                                 @NonNull TextView timingTv,
                                                 @NonNull ConstraintLayout toolbar) {
        this.rootView = rootView;
        this.iconManualExecution = iconManualExecution;
        this.iconSmartTrigger = iconSmartTrigger;
        this.iconTiming = iconTiming;
        this.ivBack = ivBack;
        this.manualExecution = manualExecution;
        this.manualExecutionTv = manualExecutionTv;
        this.smartTrigger = smartTrigger;
        this.smartTriggerTv = smartTriggerTv;
        this.timing = timing;
        this.timingTv = timingTv;
        this.toolbar = toolbar;
    }

    /**
     * Returns the view that was passed to bind.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach the result.
     */
    @NonNull
    public static ActivityToSelectTriggerMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ActivityToSelectTriggerMethodBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the layout's root instead of the parent, which
        // is what bind expects.
        View root = inflater.inflate(R.layout.activity_to_select_trigger_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout and each found view must match its field's type,
     * otherwise a cast throws ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public static ActivityToSelectTriggerMethodBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is declared outside the labeled block so the error path after it still knows which
        // lookup failed.
        missingId:
        {
            // The 11 lookups run in field order and stop at the first miss. For example, if timing
            // is absent, eight succeed and only timing is reported.
            id = R.id.icon_manual_execution;
            ImageView iconManualExecution = (ImageView) rootView.findViewById(id);
            if (iconManualExecution == null) {
                break missingId;
            }
            id = R.id.icon_smart_trigger;
            ImageView iconSmartTrigger = (ImageView) rootView.findViewById(id);
            if (iconSmartTrigger == null) {
                break missingId;
            }
            id = R.id.icon_timing;
            ImageView iconTiming = (ImageView) rootView.findViewById(id);
            if (iconTiming == null) {
                break missingId;
            }
            id = 2131231114;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }
            id = 2131231200;
            ConstraintLayout manualExecution = (ConstraintLayout) rootView.findViewById(id);
            if (manualExecution == null) {
                break missingId;
            }
            id = R.id.manual_execution_tv;
            TextView manualExecutionTv = (TextView) rootView.findViewById(id);
            if (manualExecutionTv == null) {
                break missingId;
            }
            id = 2131231447;
            ConstraintLayout smartTrigger = (ConstraintLayout) rootView.findViewById(id);
            if (smartTrigger == null) {
                break missingId;
            }
            id = R.id.smart_trigger_tv;
            TextView smartTriggerTv = (TextView) rootView.findViewById(id);
            if (smartTriggerTv == null) {
                break missingId;
            }
            id = 2131231533;
            ConstraintLayout timing = (ConstraintLayout) rootView.findViewById(id);
            if (timing == null) {
                break missingId;
            }
            id = R.id.timing_tv;
            TextView timingTv = (TextView) rootView.findViewById(id);
            if (timingTv == null) {
                break missingId;
            }
            id = 2131231552;
            ConstraintLayout toolbar = (ConstraintLayout) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only when all 11 views were found.
            return new ActivityToSelectTriggerMethodBinding((ConstraintLayout) rootView,
                    iconManualExecution, iconSmartTrigger, iconTiming, ivBack, manualExecution,
                    manualExecutionTv, smartTrigger, smartTriggerTv, timing, timingTv, toolbar);
        }
        // Converts the remembered id to its package:type/entry resource name, so the exception
        // carries a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
