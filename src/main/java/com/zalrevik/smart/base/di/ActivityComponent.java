/*
 * Declares a Dagger subcomponent that performs member injection for the app's activities: calling
 * inject(x) fills the @Inject fields and methods of x from this subcomponent and its parent graph.
 * Bindings scoped with ActivityScope are created once per subcomponent instance, so activities
 * injected through the same instance share them. Dagger picks the overload by the argument's
 * static type, so each activity must be passed as its own class, and a new activity needs its own
 * inject method here.
 */
package com.zalrevik.smart.base.di;

import com.zalrevik.smart.ui.AccountAndSecurityActivity;
import com.zalrevik.smart.ui.ChangePasswordActivity;
import com.zalrevik.smart.ui.DeviceUpdateActivity;
import com.zalrevik.smart.ui.EnterPhoneActivity;
import com.zalrevik.smart.ui.ForgetPasswordActivity;
import com.zalrevik.smart.ui.InnerWebviewActivity;
import com.zalrevik.smart.ui.LoginActivity;
import com.zalrevik.smart.ui.RecommendCareActivity;
import com.zalrevik.smart.ui.RegisterActivity;
import com.zalrevik.smart.ui.SIMCardManageActivity;
import com.zalrevik.smart.ui.SetPasswordActivity;
import com.zalrevik.smart.ui.SetUserPropertiesActivity;
import com.zalrevik.smart.ui.SplashActivity;
import com.zalrevik.smart.ui.VerifyIdentityActivity;
import com.zalrevik.smart.ui.WebViewActivity;
import com.zalrevik.smart.ui.add.AddDeviceResultActivity;
import com.zalrevik.smart.ui.add.BleSearchResultActivity;
import com.zalrevik.smart.ui.add.ConnectBleActivity;
import com.zalrevik.smart.ui.add.ManualInputActivity;
import com.zalrevik.smart.ui.add.OtherDeviceSearchActivity;
import com.zalrevik.smart.ui.add.ScanActivity;
import com.zalrevik.smart.ui.add.SetDeviceWiFiActivity;
import com.zalrevik.smart.ui.add.ToAddActivity;
import com.zalrevik.smart.ui.add.WifiChangeActivity;
import com.zalrevik.smart.ui.battery.BatteryDetailActivity;
import com.zalrevik.smart.ui.battery.BatterySettingStandbyActivity;
import com.zalrevik.smart.ui.scene.CreateSceneActivity;
import com.zalrevik.smart.ui.scene.DeviceConditionActivity;
import com.zalrevik.smart.ui.scene.EnableDeviceSelectActivity;
import com.zalrevik.smart.ui.scene.TriggerDeviceActivity;
import com.zalrevik.smart.wxapi.WXEntryActivity;

import dagger.Subcomponent;

/**
 * With no builder or factory declared inside it, an instance can only be obtained through a parent
 * component.
 */
@Subcomponent
@ActivityScope
public interface ActivityComponent {
    /**
     * Screens from the com.zalrevik.smart.ui package come first; the order of these methods
     * carries no meaning for Dagger.
     */
    void inject(LoginActivity loginActivity);

    void inject(InnerWebviewActivity innerWebviewActivity);

    void inject(RegisterActivity registerActivity);

    void inject(ForgetPasswordActivity forgetPasswordActivity);

    void inject(SetPasswordActivity setPasswordActivity);

    void inject(SplashActivity splashActivity);

    void inject(VerifyIdentityActivity verifyIdentityActivity);

    void inject(ChangePasswordActivity changePasswordActivity);

    void inject(SetUserPropertiesActivity setUserPropertiesActivity);

    void inject(AccountAndSecurityActivity accountAndSecurityActivity);

    /**
     * Screens from the ui.add package follow.
     */
    void inject(ToAddActivity toAddActivity);

    void inject(SetDeviceWiFiActivity setDeviceWiFiActivity);

    void inject(AddDeviceResultActivity addDeviceResultActivity);

    void inject(ScanActivity scanActivity);

    void inject(ManualInputActivity manualInputActivity);

    void inject(ConnectBleActivity connectBleActivity);

    void inject(BleSearchResultActivity bleSearchResultActivity);

    void inject(OtherDeviceSearchActivity otherDeviceSearchActivity);

    void inject(EnterPhoneActivity enterPhoneActivity);

    /**
     * Battery screens from ui.battery; their view models are injected separately through
     * VMAComponent.
     */
    void inject(BatteryDetailActivity batteryDetailActivity);

    void inject(BatterySettingStandbyActivity batterySettingStandbyActivity);

    void inject(SIMCardManageActivity simCardManageActivity);

    void inject(WebViewActivity webViewActivity);

    void inject(DeviceUpdateActivity deviceUpdateActivity);

    /**
     * Scene screens from the ui.scene package.
     */
    void inject(EnableDeviceSelectActivity enableDeviceSelectActivity);

    void inject(CreateSceneActivity createSceneActivity);

    void inject(DeviceConditionActivity deviceConditionActivity);

    void inject(TriggerDeviceActivity triggerDeviceActivity);

    void inject(RecommendCareActivity recommendCareActivity);

    void inject(WifiChangeActivity wifiChangeActivity);

    /**
     * WXEntryActivity sits in the wxapi package, outside ui, but is injected the same way.
     */
    void inject(WXEntryActivity wxEntryActivity);
}
