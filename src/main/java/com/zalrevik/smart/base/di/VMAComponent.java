/*
 * Subcomponent in VMAScope that fills the injected members of the battery, carbon and share view
 * models; each inject overload matches one view model class exactly. Bindings scoped to VMAScope
 * are shared only within one instance of it.
 */
package com.zalrevik.smart.base.di;

import com.zalrevik.smart.ui.battery.BatteryDetailActivityVM;
import com.zalrevik.smart.ui.battery.BatterySettingActivityVM;
import com.zalrevik.smart.ui.battery.carbon.CarbonActivityVM;
import com.zalrevik.smart.ui.battery.carbon.CarbonFragmentVM;
import com.zalrevik.smart.ui.device.ShareActivityVM;

import dagger.Subcomponent;

@VMAScope
@Subcomponent
public interface VMAComponent {

    void inject(CarbonFragmentVM carbonFragmentVM);

    void inject(CarbonActivityVM carbonActivityVM);

    void inject(BatteryDetailActivityVM batteryDetailActivityVM);

    void inject(BatterySettingActivityVM batterySettingActivityVM);

    void inject(ShareActivityVM shareActivityVM);
}
