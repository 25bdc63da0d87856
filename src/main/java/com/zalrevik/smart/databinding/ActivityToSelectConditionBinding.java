/*
 * Gives typed references to the views of the activity_to_select_condition layout, so callers can
 * reach them without doing their own id lookups. An instance comes either from inflate, which
 * inflates the layout and hands its root to bind, or from bind called on a view tree that already
 * exists. bind looks up every required view by id under the root and passes them all to the
 * private constructor. If a view is not found, the search stops there and a NullPointerException
 * names that id. Every field is final and set once, so a binding stays tied to the one tree it was
 * built from.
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

public final class ActivityToSelectConditionBinding implements ViewBinding {
    /**
     * The top of the bound tree. It stays private and is exposed only through getRoot, which the
     * ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The condition rows share one pattern: air quality, air temperature, device electricity,
     * humidity and water temperature each have a TextView, an icon ImageView, a ConstraintLayout
     * and a second TextView ending in Tv.
     */
    @NonNull
    public final TextView airQuality;

    @NonNull
    public final ImageView airQualityIcon;

    @NonNull
    public final ConstraintLayout airQualityLayout;

    @NonNull
    public final TextView airQualityTv;

    @NonNull
    public final TextView airTemp;

    @NonNull
    public final ImageView airTempIcon;

    @NonNull
    public final ConstraintLayout airTempLayout;

    @NonNull
    public final TextView airTempTv;

    /**
     * confirm, deleteDevice, deviceIg, deviceName, ivBack and toolbar sit outside the five row
     * groups, and bind looks them up under the same ids that the mode screen's binding uses for
     * fields of those names.
     */
    @NonNull
    public final TextView confirm;

    @NonNull
    public final TextView deleteDevice;

    @NonNull
    public final TextView deviceElectricity;

    @NonNull
    public final ImageView deviceElectricityIcon;

    @NonNull
    public final ConstraintLayout deviceElectricityLayout;

    @NonNull
    public final TextView deviceElectricityTv;

    @NonNull
    public final ImageView deviceIg;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final TextView humidity;

    @NonNull
    public final ImageView humidityIcon;

    @NonNull
    public final ConstraintLayout humidityLayout;

    @NonNull
    public final TextView humidityTv;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final TextView waterTemp;

    @NonNull
    public final ImageView waterTempIcon;

    @NonNull
    public final ConstraintLayout waterTempLayout;

    @NonNull
    public final TextView waterTempTv;

    /**
     * The constructor is private, so instances only come from bind, where every argument has
     * already been found in the tree. Parameters follow field order and lookup order, so a new
     * view needs a field, a parameter, an assignment, a lookup and a constructor argument, all
     * kept in step.
     */
    private ActivityToSelectConditionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView airQuality,
                                             @NonNull ImageView airQualityIcon, @NonNull ConstraintLayout airQualityLayout,
                                             @NonNull TextView airQualityTv, @NonNull TextView airTemp,
                                             @NonNull ImageView airTempIcon, @NonNull ConstraintLayout airTempLayout,
                                             @NonNull TextView airTempTv, @NonNull TextView confirm,
                                             @NonNull TextView deleteDevice, @NonNull TextView deviceElectricity,
                                             @NonNull ImageView deviceElectricityIcon,
                                             @NonNull ConstraintLayout deviceElectricityLayout,
                                             @NonNull TextView deviceElectricityTv, @NonNull ImageView deviceIg,
                                             @NonNull TextView deviceName, @NonNull TextView humidity,
                                             @NonNull ImageView humidityIcon, @NonNull ConstraintLayout humidityLayout,
                                             @NonNull TextView humidityTv, @NonNull ImageView ivBack,
                                             @NonNull ConstraintLayout toolbar, @NonNull TextView waterTemp,
                                             @NonNull ImageView waterTempIcon, @NonNull ConstraintLayout waterTempLayout,
                                             @NonNull TextView waterTempTv) {
        this.rootView = rootView;
        this.airQuality = airQuality;
        this.airQualityIcon = airQualityIcon;
        this.airQualityLayout = airQualityLayout;
        this.airQualityTv = airQualityTv;
        this.airTemp = airTemp;
        this.airTempIcon = airTempIcon;
        this.airTempLayout = airTempLayout;
        this.airTempTv = airTempTv;
        this.confirm = confirm;
        this.deleteDevice = deleteDevice;
        this.deviceElectricity = deviceElectricity;
        this.deviceElectricityIcon = deviceElectricityIcon;
        this.deviceElectricityLayout = deviceElectricityLayout;
        this.deviceElectricityTv = deviceElectricityTv;
        this.deviceIg = deviceIg;
        this.deviceName = deviceName;
        this.humidity = humidity;
        this.humidityIcon = humidityIcon;
        this.humidityLayout = humidityLayout;
        this.humidityTv = humidityTv;
        this.ivBack = ivBack;
        this.toolbar = toolbar;
        this.waterTemp = waterTemp;
        this.waterTempIcon = waterTempIcon;
        this.waterTempLayout = waterTempLayout;
        this.waterTempTv = waterTempTv;
    }

    /**
     * Returns exactly the view given to bind, which is the top of the inflated layout and not the
     * parent passed to inflate.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, no container supplies layout params and nothing is attached, so the caller
     * must place the returned root itself.
     */
    @NonNull
    public static ActivityToSelectConditionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null because addView is called
     * on it. When it is false, parent may be null and serves only to let the inflater build layout
     * params for the root.
     */
    @NonNull
    public static ActivityToSelectConditionBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed on purpose. With attachToRoot true, LayoutInflater returns the parent
        // instead of the inflated root, and bind needs the layout's own root. parent is still
        // passed so that the root gets layout params suited to that container.
        View root = inflater.inflate(R.layout.activity_to_select_condition, parent, false);
        // Attaching by hand after inflation gives the same result as letting the inflater attach,
        // while root still refers to the layout's top view.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required view is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants and returns the first match, so a
     * duplicated id binds whichever view the search reaches first. Two casts can fail with
     * ClassCastException instead of the missing-view message: a found view whose type differs from
     * its field, and a rootView that is not a ConstraintLayout.
     */
    @NonNull
    public static ActivityToSelectConditionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets every failed lookup jump to one shared error path. id is declared
        // outside it, so after the break it still holds the id that was not found.
        missingId:
        {
            // Lookups run in field order and stop at the first miss, so each call reports only one
            // missing view. For example, if humidity and waterTemp are both absent, the first
            // sixteen lookups succeed, id holds R.id.humidity at the break, and only humidity is
            // named.
            id = R.id.air_quality;
            TextView airQuality = (TextView) rootView.findViewById(id);
            if (airQuality == null) {
                break missingId;
            }
            id = R.id.air_quality_icon;
            ImageView airQualityIcon = (ImageView) rootView.findViewById(id);
            if (airQualityIcon == null) {
                break missingId;
            }
            id = 2131230816;
            ConstraintLayout airQualityLayout = (ConstraintLayout) rootView.findViewById(id);
            if (airQualityLayout == null) {
                break missingId;
            }
            id = 2131230817;
            TextView airQualityTv = (TextView) rootView.findViewById(id);
            if (airQualityTv == null) {
                break missingId;
            }
            id = R.id.air_temp;
            TextView airTemp = (TextView) rootView.findViewById(id);
            if (airTemp == null) {
                break missingId;
            }
            id = R.id.air_temp_icon;
            ImageView airTempIcon = (ImageView) rootView.findViewById(id);
            if (airTempIcon == null) {
                break missingId;
            }
            id = 2131230820;
            ConstraintLayout airTempLayout = (ConstraintLayout) rootView.findViewById(id);
            if (airTempLayout == null) {
                break missingId;
            }
            id = 2131230821;
            TextView airTempTv = (TextView) rootView.findViewById(id);
            if (airTempTv == null) {
                break missingId;
            }
            id = 2131230939;
            TextView confirm = (TextView) rootView.findViewById(id);
            if (confirm == null) {
                break missingId;
            }
            id = 2131230975;
            TextView deleteDevice = (TextView) rootView.findViewById(id);
            if (deleteDevice == null) {
                break missingId;
            }
            id = R.id.device_electricity;
            TextView deviceElectricity = (TextView) rootView.findViewById(id);
            if (deviceElectricity == null) {
                break missingId;
            }
            id = R.id.device_electricity_icon;
            ImageView deviceElectricityIcon = (ImageView) rootView.findViewById(id);
            if (deviceElectricityIcon == null) {
                break missingId;
            }
            id = 2131230984;
            ConstraintLayout deviceElectricityLayout = (ConstraintLayout) rootView.findViewById(id);
            if (deviceElectricityLayout == null) {
                break missingId;
            }
            id = 2131230985;
            TextView deviceElectricityTv = (TextView) rootView.findViewById(id);
            if (deviceElectricityTv == null) {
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
            id = R.id.humidity;
            TextView humidity = (TextView) rootView.findViewById(id);
            if (humidity == null) {
                break missingId;
            }
            id = R.id.humidity_icon;
            ImageView humidityIcon = (ImageView) rootView.findViewById(id);
            if (humidityIcon == null) {
                break missingId;
            }
            id = 2131231059;
            ConstraintLayout humidityLayout = (ConstraintLayout) rootView.findViewById(id);
            if (humidityLayout == null) {
                break missingId;
            }
            id = 2131231060;
            TextView humidityTv = (TextView) rootView.findViewById(id);
            if (humidityTv == null) {
                break missingId;
            }
            id = 2131231114;
            ImageView ivBack = (ImageView) rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }
            id = 2131231552;
            ConstraintLayout toolbar = (ConstraintLayout) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.water_temp;
            TextView waterTemp = (TextView) rootView.findViewById(id);
            if (waterTemp == null) {
                break missingId;
            }
            id = R.id.water_temp_icon;
            ImageView waterTempIcon = (ImageView) rootView.findViewById(id);
            if (waterTempIcon == null) {
                break missingId;
            }
            id = 2131231718;
            ConstraintLayout waterTempLayout = (ConstraintLayout) rootView.findViewById(id);
            if (waterTempLayout == null) {
                break missingId;
            }
            id = 2131231719;
            TextView waterTempTv = (TextView) rootView.findViewById(id);
            if (waterTempTv == null) {
                break missingId;
            }
            // Reached only when all 26 lookups found a view. The root cast here is the object
            // getRoot later returns.
            return new ActivityToSelectConditionBinding((ConstraintLayout) rootView, airQuality,
                    airQualityIcon, airQualityLayout, airQualityTv, airTemp, airTempIcon, airTempLayout,
                    airTempTv, confirm, deleteDevice, deviceElectricity, deviceElectricityIcon,
                    deviceElectricityLayout, deviceElectricityTv, deviceIg, deviceName, humidity,
                    humidityIcon, humidityLayout, humidityTv, ivBack, toolbar, waterTemp, waterTempIcon,
                    waterTempLayout, waterTempTv);
        }
        // getResourceName turns the stored id into its package:type/entry name, so the message
        // shows a readable resource name instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is returned. The exception propagates to whoever called bind or
        // inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
