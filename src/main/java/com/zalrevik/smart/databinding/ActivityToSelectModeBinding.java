/*
 * Gives typed references to the views of the activity_to_select_mode layout. inflate inflates that
 * layout without letting the inflater attach it, optionally adds the root to a parent by hand,
 * then calls bind. bind fetches each required view by id in a fixed order and builds the instance
 * through the private constructor. If a view is not found, bind throws a NullPointerException
 * carrying that view's resource name. Every field is final, so a binding always reflects the tree
 * it was created from.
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

public final class ActivityToSelectModeBinding implements ViewBinding {
    /**
     * The layout's top view, reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * confirm, deleteDevice, deviceIg, deviceName, ivBack and toolbar are looked up under the same
     * ids as the fields of those names in the condition screen's binding.
     */
    @NonNull
    public final TextView confirm;

    /**
     * Constant, heating and turn-on each have an icon ImageView, two TextViews and a
     * ConstraintLayout. The constant group is constantIv, constantTemperature,
     * constantTemperatureLayout and constantTv.
     */
    @NonNull
    public final ImageView constantIv;

    @NonNull
    public final TextView constantTemperature;

    @NonNull
    public final ConstraintLayout constantTemperatureLayout;

    @NonNull
    public final TextView constantTv;

    @NonNull
    public final TextView deleteDevice;

    @NonNull
    public final ImageView deviceIg;

    @NonNull
    public final TextView deviceName;

    /**
     * The heat group mixes two name stems: heatIv and heatTv together with heating and
     * heatingLayout.
     */
    @NonNull
    public final ImageView heatIv;

    @NonNull
    public final TextView heatTv;

    @NonNull
    public final TextView heating;

    @NonNull
    public final ConstraintLayout heatingLayout;

    @NonNull
    public final ImageView ivBack;

    /**
     * shutDown and standby have only an ImageView and a ConstraintLayout, so this binding exposes
     * no TextView for either of them.
     */
    @NonNull
    public final ImageView shutDownIv;

    @NonNull
    public final ConstraintLayout shutDownLayout;

    @NonNull
    public final ImageView standbyIv;

    @NonNull
    public final ConstraintLayout standbyLayout;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final TextView turnOn;

    @NonNull
    public final ImageView turnOnIv;

    @NonNull
    public final ConstraintLayout turnOnLayout;

    @NonNull
    public final TextView turnOnTv;

    /**
     * Private, so every instance passes through bind's checks. Parameter order matches the field
     * order and the lookup order in bind, and all of them have to change together when a view is
     * added or removed.
     */
    private ActivityToSelectModeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm,
                                        @NonNull ImageView constantIv, @NonNull TextView constantTemperature,
                                        @NonNull ConstraintLayout constantTemperatureLayout, @NonNull TextView constantTv,
                                        @NonNull TextView deleteDevice, @NonNull ImageView deviceIg,
                                        @NonNull TextView deviceName, @NonNull ImageView heatIv,
                                        @NonNull TextView heatTv, @NonNull TextView heating,
                                        @NonNull ConstraintLayout heatingLayout, @NonNull ImageView ivBack,
                                        @NonNull ImageView shutDownIv, @NonNull ConstraintLayout shutDownLayout,
                                        @NonNull ImageView standbyIv, @NonNull ConstraintLayout standbyLayout,
                                        @NonNull ConstraintLayout toolbar, @NonNull TextView turnOn,
                                        @NonNull ImageView turnOnIv, @NonNull ConstraintLayout turnOnLayout,
                                        @NonNull TextView turnOnTv) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.constantIv = constantIv;
        this.constantTemperature = constantTemperature;
        this.constantTemperatureLayout = constantTemperatureLayout;
        this.constantTv = constantTv;
        this.deleteDevice = deleteDevice;
        this.deviceIg = deviceIg;
        this.deviceName = deviceName;
        this.heatIv = heatIv;
        this.heatTv = heatTv;
        this.heating = heating;
        this.heatingLayout = heatingLayout;
        this.ivBack = ivBack;
        this.shutDownIv = shutDownIv;
        this.shutDownLayout = shutDownLayout;
        this.standbyIv = standbyIv;
        this.standbyLayout = standbyLayout;
        this.toolbar = toolbar;
        this.turnOn = turnOn;
        this.turnOnIv = turnOnIv;
        this.turnOnLayout = turnOnLayout;
        this.turnOnTv = turnOnTv;
    }

    /**
     * Returns the view handed to bind, cast to ConstraintLayout there.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, leaving the caller to place the returned root.
     */
    @NonNull
    public static ActivityToSelectModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityToSelectModeBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout's own root, which is what
        // bind needs, rather than the parent. parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_to_select_mode, parent, false);
        // parent is dereferenced only on this branch, so a null parent is acceptable only when
        // attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing view makes bind throw here, after the root may already have been added to
        // parent.
        return bind(root);
    }

    /**
     * Needs a tree whose root is a ConstraintLayout, otherwise the return cast throws
     * ClassCastException. A found view whose type differs from its field fails its own cast the
     * same way, before the missing-view check is reached.
     */
    @NonNull
    public static ActivityToSelectModeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Breaking out of this block skips the return and lands on the error path. id outlives the
        // block and names the failed lookup.
        missingId:
        {
            // The 22 lookups follow field order and stop at the first miss. For example, if
            // standbyLayout is absent, sixteen lookups succeed and id holds standbyLayout's id
            // when the block is left, so later views are never checked.
            id = 2131230939;
            TextView confirm = (TextView) rootView.findViewById(id);
            if (confirm == null) {
                break missingId;
            }
            id = 2131230942;
            ImageView constantIv = (ImageView) rootView.findViewById(id);
            if (constantIv == null) {
                break missingId;
            }
            id = 2131230943;
            TextView constantTemperature = (TextView) rootView.findViewById(id);
            if (constantTemperature == null) {
                break missingId;
            }
            id = 2131230944;
            ConstraintLayout constantTemperatureLayout = (ConstraintLayout) rootView.findViewById(id);
            if (constantTemperatureLayout == null) {
                break missingId;
            }
            id = R.id.constant_tv;
            TextView constantTv = (TextView) rootView.findViewById(id);
            if (constantTv == null) {
                break missingId;
            }
            id = 2131230975;
            TextView deleteDevice = (TextView) rootView.findViewById(id);
            if (deleteDevice == null) {
                break missingId;
            }
            id = 2131230988;
            ImageView deviceIg = (ImageView) rootView.findViewById(id);
            if (deviceIg == null) {
                break missingId;
            }
            id = 2131230990;
            TextView deviceName = (TextView) rootView.findViewById(id);
            if (deviceName == null) {
                break missingId;
            }
            id = 2131231048;
            ImageView heatIv = (ImageView) rootView.findViewById(id);
            if (heatIv == null) {
                break missingId;
            }
            id = R.id.heat_tv;
            TextView heatTv = (TextView) rootView.findViewById(id);
            if (heatTv == null) {
                break missingId;
            }
            id = 2131231050;
            TextView heating = (TextView) rootView.findViewById(id);
            if (heating == null) {
                break missingId;
            }
            id = 2131231051;
            ConstraintLayout heatingLayout = (ConstraintLayout) rootView.findViewById(id);
            if (heatingLayout == null) {
                break missingId;
            }
            id = 2131231114;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }
            id = 2131231439;
            ImageView shutDownIv = (ImageView) rootView.findViewById(id);
            if (shutDownIv == null) {
                break missingId;
            }
            id = 2131231440;
            ConstraintLayout shutDownLayout = (ConstraintLayout) rootView.findViewById(id);
            if (shutDownLayout == null) {
                break missingId;
            }
            id = 2131231477;
            ImageView standbyIv = (ImageView) rootView.findViewById(id);
            if (standbyIv == null) {
                break missingId;
            }
            id = 2131231478;
            ConstraintLayout standbyLayout = (ConstraintLayout) rootView.findViewById(id);
            if (standbyLayout == null) {
                break missingId;
            }
            id = 2131231552;
            ConstraintLayout toolbar = (ConstraintLayout) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            id = 2131231579;
            TextView turnOn = (TextView) rootView.findViewById(id);
            if (turnOn == null) {
                break missingId;
            }
            id = 2131231580;
            ImageView turnOnIv = (ImageView) rootView.findViewById(id);
            if (turnOnIv == null) {
                break missingId;
            }
            id = 2131231581;
            ConstraintLayout turnOnLayout = (ConstraintLayout) rootView.findViewById(id);
            if (turnOnLayout == null) {
                break missingId;
            }
            id = R.id.turn_on_tv;
            TextView turnOnTv = (TextView) rootView.findViewById(id);
            if (turnOnTv == null) {
                break missingId;
            }
            // Reached only when all 22 views were found.
            return new ActivityToSelectModeBinding((ConstraintLayout) rootView, confirm, constantIv,
                    constantTemperature, constantTemperatureLayout, constantTv, deleteDevice, deviceIg,
                    deviceName, heatIv, heatTv, heating, heatingLayout, ivBack, shutDownIv,
                    shutDownLayout, standbyIv, standbyLayout, toolbar, turnOn, turnOnIv, turnOnLayout,
                    turnOnTv);
        }
        // Resolves the remembered id to its package:type/entry resource name for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The caller gets this exception instead of a binding. Nothing is returned on failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
