/*
 * Creates the app's shared objects and sets them on activities, view models, a location service
 * and BleStartBuz. These shared objects are the Bluetooth client, the HTTP proxy, the API service,
 * the BLE start and connect helpers and the MQ helper. A Builder takes the AppModule, and the
 * private constructor runs initialize once to chain caching providers. The five getters then hand
 * out small inner components that read those providers. Each object held by a provider is created
 * on its first get() and reused by the same component after that, while DeviceBuz, UserBuz,
 * BleReadWriteBuz and JSApi are built anew on every request. To share state, callers must keep and
 * reuse one component instance.
 */
package com.zalrevik.smart.base.di;

import android.app.Application;

import com.brivorio.demo.base.di.FragmentComponent;
import com.inuker.bluetooth.library.BluetoothClient;
import com.zalrevik.smart.buz.DeviceBuz;
import com.zalrevik.smart.buz.DeviceBuz_Factory;
import com.zalrevik.smart.buz.DeviceBuz_MembersInjector;
import com.zalrevik.smart.buz.MqBuz;
import com.zalrevik.smart.buz.MqBuz_Factory;
import com.zalrevik.smart.buz.UserBuz;
import com.zalrevik.smart.buz.UserBuz_Factory;
import com.zalrevik.smart.buz.UserBuz_MembersInjector;
import com.zalrevik.smart.buz.ble.BleConnectBuz;
import com.zalrevik.smart.buz.ble.BleConnectBuz_Factory;
import com.zalrevik.smart.buz.ble.BleReadWriteBuz;
import com.zalrevik.smart.buz.ble.BleReadWriteBuz_Factory;
import com.zalrevik.smart.buz.ble.BleReadWriteBuz_MembersInjector;
import com.zalrevik.smart.buz.ble.BleStartBuz;
import com.zalrevik.smart.buz.ble.BleStartBuz_Factory;
import com.zalrevik.smart.buz.ble.BleStartBuz_MembersInjector;
import com.zalrevik.smart.http.ApiService;
import com.zalrevik.smart.http.HttpProxy;
import com.zalrevik.smart.http.HttpProxy_Factory;
import com.zalrevik.smart.service.LocationService;
import com.zalrevik.smart.service.LocationService_MembersInjector;
import com.zalrevik.smart.ui.AccountAndSecurityActivity;
import com.zalrevik.smart.ui.AccountAndSecurityActivity_MembersInjector;
import com.zalrevik.smart.ui.ChangePasswordActivity;
import com.zalrevik.smart.ui.ChangePasswordActivity_MembersInjector;
import com.zalrevik.smart.ui.DeviceUpdateActivity;
import com.zalrevik.smart.ui.DeviceUpdateActivity_MembersInjector;
import com.zalrevik.smart.ui.EnterPhoneActivity;
import com.zalrevik.smart.ui.EnterPhoneActivity_MembersInjector;
import com.zalrevik.smart.ui.ForgetPasswordActivity;
import com.zalrevik.smart.ui.ForgetPasswordActivity_MembersInjector;
import com.zalrevik.smart.ui.InnerWebviewActivity;
import com.zalrevik.smart.ui.InnerWebviewActivity_MembersInjector;
import com.zalrevik.smart.ui.JSApi;
import com.zalrevik.smart.ui.JSApi_Factory;
import com.zalrevik.smart.ui.JSApi_MembersInjector;
import com.zalrevik.smart.ui.LoginActivity;
import com.zalrevik.smart.ui.LoginActivity_MembersInjector;
import com.zalrevik.smart.ui.RecommendCareActivity;
import com.zalrevik.smart.ui.RecommendCareActivity_MembersInjector;
import com.zalrevik.smart.ui.RegisterActivity;
import com.zalrevik.smart.ui.RegisterActivity_MembersInjector;
import com.zalrevik.smart.ui.SIMCardManageActivity;
import com.zalrevik.smart.ui.SIMCardManageActivity_MembersInjector;
import com.zalrevik.smart.ui.SetPasswordActivity;
import com.zalrevik.smart.ui.SetPasswordActivity_MembersInjector;
import com.zalrevik.smart.ui.SetUserPropertiesActivity;
import com.zalrevik.smart.ui.SetUserPropertiesActivity_MembersInjector;
import com.zalrevik.smart.ui.SplashActivity;
import com.zalrevik.smart.ui.SplashActivity_MembersInjector;
import com.zalrevik.smart.ui.VerifyIdentityActivity;
import com.zalrevik.smart.ui.VerifyIdentityActivity_MembersInjector;
import com.zalrevik.smart.ui.WebViewActivity;
import com.zalrevik.smart.ui.WebViewActivity_MembersInjector;
import com.zalrevik.smart.ui.add.AddDeviceResultActivity;
import com.zalrevik.smart.ui.add.BleSearchResultActivity;
import com.zalrevik.smart.ui.add.BleSearchResultActivity_MembersInjector;
import com.zalrevik.smart.ui.add.ConnectBleActivity;
import com.zalrevik.smart.ui.add.ManualInputActivity;
import com.zalrevik.smart.ui.add.ManualInputActivity_MembersInjector;
import com.zalrevik.smart.ui.add.OtherDeviceSearchActivity;
import com.zalrevik.smart.ui.add.OtherDeviceSearchActivity_MembersInjector;
import com.zalrevik.smart.ui.add.ScanActivity;
import com.zalrevik.smart.ui.add.ScanActivity_MembersInjector;
import com.zalrevik.smart.ui.add.SetDeviceWiFiActivity;
import com.zalrevik.smart.ui.add.SetDeviceWiFiActivity_MembersInjector;
import com.zalrevik.smart.ui.add.ToAddActivity;
import com.zalrevik.smart.ui.add.ToAddActivity_MembersInjector;
import com.zalrevik.smart.ui.add.WifiChangeActivity;
import com.zalrevik.smart.ui.battery.BatteryDetailActivity;
import com.zalrevik.smart.ui.battery.BatteryDetailActivityVM;
import com.zalrevik.smart.ui.battery.BatteryDetailActivityVM_MembersInjector;
import com.zalrevik.smart.ui.battery.BatteryDetailActivity_MembersInjector;
import com.zalrevik.smart.ui.battery.BatterySettingActivityVM;
import com.zalrevik.smart.ui.battery.BatterySettingActivityVM_MembersInjector;
import com.zalrevik.smart.ui.battery.BatterySettingStandbyActivity;
import com.zalrevik.smart.ui.battery.BatterySettingStandbyActivity_MembersInjector;
import com.zalrevik.smart.ui.battery.carbon.CarbonActivityVM;
import com.zalrevik.smart.ui.battery.carbon.CarbonActivityVM_MembersInjector;
import com.zalrevik.smart.ui.battery.carbon.CarbonFragmentVM;
import com.zalrevik.smart.ui.battery.carbon.CarbonFragmentVM_MembersInjector;
import com.zalrevik.smart.ui.device.ShareActivityVM;
import com.zalrevik.smart.ui.device.ShareActivityVM_MembersInjector;
import com.zalrevik.smart.ui.scene.CreateSceneActivity;
import com.zalrevik.smart.ui.scene.CreateSceneActivity_MembersInjector;
import com.zalrevik.smart.ui.scene.DeviceConditionActivity;
import com.zalrevik.smart.ui.scene.DeviceConditionActivity_MembersInjector;
import com.zalrevik.smart.ui.scene.EnableDeviceSelectActivity;
import com.zalrevik.smart.ui.scene.EnableDeviceSelectActivity_MembersInjector;
import com.zalrevik.smart.ui.scene.TriggerDeviceActivity;
import com.zalrevik.smart.ui.scene.TriggerDeviceActivity_MembersInjector;
import com.zalrevik.smart.wxapi.WXEntryActivity;
import com.zalrevik.smart.wxapi.WXEntryActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The seven provider fields are the only state. Each inner component class is non-static and reads
 * these fields through the enclosing instance, so every subcomponent taken from one
 * DaggerAppComponent sees the same cached objects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field is written only by initialize, which runs once from the constructor, so
   * the fields stay fixed after construction.
   */
  private Provider<BleConnectBuz> bleConnectBuzProvider;

  private Provider<BleStartBuz> bleStartBuzProvider;

  private Provider<HttpProxy> httpProxyProvider;

  private Provider<MqBuz> mqBuzProvider;

  private Provider<ApiService> provideApiServiceProvider;

  /**
   * This provider is the root of the graph: both the Bluetooth client factory and the HttpProxy
   * factory take it, so it must be assigned before either of them.
   */
  private Provider<Application> provideAppProvider;

  private Provider<BluetoothClient> provideBleClientProvider;

  /**
   * Private, so a component can only be made through Builder.build, which has already rejected a
   * missing module.
   */
  private DaggerAppComponent(AppModule appModuleParam) {
    initialize(appModuleParam);
  }

  /**
   * Entry point. Chain appModule(...) and then build() to get a ready component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives its dependencies' provider objects, not their values, so a provider must
   * be assigned before any line that passes it. For example, moving the Bluetooth client line
   * above the Application line would hand that factory a null provider. DoubleCheck.provider wraps
   * each factory so the first get() creates the object and later calls return that same instance,
   * with locking so concurrent first calls still produce only one.
   */
  private void initialize(AppModule appModuleParam) {
    // The Application comes from the module and is cached, so getApplication and every dependent
    // factory get the same reference.
    provideAppProvider = DoubleCheck.provider(AppModule_ProvideAppFactory.create(appModuleParam));
    provideBleClientProvider = DoubleCheck.provider(AppModule_ProvideBleClientFactory.create(appModuleParam, provideAppProvider));
    // BleStartBuz and BleConnectBuz both receive the cached client through their factories, so the
    // two share one BluetoothClient instance.
    bleStartBuzProvider = DoubleCheck.provider(BleStartBuz_Factory.create(provideBleClientProvider));
    bleConnectBuzProvider = DoubleCheck.provider(BleConnectBuz_Factory.create(provideBleClientProvider));
    // HttpProxy takes only the Application; it is cached so ApiService and any later caller share
    // one proxy.
    httpProxyProvider = DoubleCheck.provider(HttpProxy_Factory.create(provideAppProvider));
    // ApiService depends on HttpProxy, which depends on Application. The first ApiService get()
    // therefore also creates the proxy and the Application if they were not yet requested.
    provideApiServiceProvider = DoubleCheck.provider(AppModule_ProvideApiServiceFactory.create(appModuleParam, httpProxyProvider));
    // MqBuz has no dependencies, so this line could sit anywhere in the method. It is still
    // cached, so BatteryDetailActivity, BatterySettingStandbyActivity and JSApi share one MqBuz.
    mqBuzProvider = DoubleCheck.provider(MqBuz_Factory.create());
  }

  @Override
  public Application getApplication() {
    // Delegates to the cached provider, so repeated calls return the same Application.
    return provideAppProvider.get();
  }

  @Override
  public ActivityComponent getActivityComponent() {
    // Each call returns a new ActivityComponentImpl, but the class keeps no fields of its own.
    // Every copy reads the same outer providers and hands out the same cached objects.
    return new ActivityComponentImpl();
  }

  @Override
  public FragmentComponent getFragmentComponent() {
    // The returned fragment component declares no inject methods here, so it performs no
    // injection.
    return new FragmentComponentImpl();
  }

  @Override
  public VMAComponent getVmaComponent() {
    // A new VMAComponentImpl per call. Like the activity component, it holds no state beyond its
    // link to this instance.
    return new VMAComponentImpl();
  }

  @Override
  public BuzComponent getBuzComponent() {
    // A new BuzComponentImpl per call, reading the same cached Bluetooth client.
    return new BuzComponentImpl();
  }

  @Override
  public ServiceComponent getServiceComponent() {
    // A new ServiceComponentImpl per call. Its only shared dependency is the cached ApiService.
    return new ServiceComponentImpl();
  }

  /**
   * Holds the single required input, the module, until build is called.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected right here with a NullPointerException, before build is ever
      // reached.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // If appModule was never called, this throws an IllegalStateException naming AppModule
      // instead of constructing a component with no module.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }

  /**
   * Injects activities field by field. Cached objects come from the outer providers, while the
   * four private getters build a new instance on every call. So two activities, or two fields of
   * one object, never share a DeviceBuz, UserBuz, BleReadWriteBuz or JSApi.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Creates a new DeviceBuz and sets the cached ApiService on it. Only the ApiService is shared
     * between DeviceBuz objects.
     */
    private DeviceBuz getDeviceBuz() {
      return injectDeviceBuz(DeviceBuz_Factory.newInstance());
    }

    /**
     * Creates a new BleReadWriteBuz that holds the component's single cached BluetoothClient.
     */
    private BleReadWriteBuz getBleReadWriteBuz() {
      return injectBleReadWriteBuz(BleReadWriteBuz_Factory.newInstance());
    }

    /**
     * Creates a new UserBuz and sets the cached ApiService on it, the same one DeviceBuz uses.
     */
    private UserBuz getUserBuz() {
      return injectUserBuz(UserBuz_Factory.newInstance());
    }

    /**
     * Builds a JSApi with its own new DeviceBuz, BleReadWriteBuz and UserBuz. An activity that
     * gets both a JSApi and a DeviceBuz therefore holds two different DeviceBuz objects.
     */
    private JSApi getJSApi() {
      return injectJSApi(JSApi_Factory.newInstance());
    }

    @Override
    public void inject(OtherDeviceSearchActivity obj) {
      injectOtherDeviceSearchActivity(obj);
    }

    @Override
    public void inject(BleSearchResultActivity obj) {
      injectBleSearchResultActivity(obj);
    }

    @Override
    public void inject(SetDeviceWiFiActivity obj) {
      injectSetDeviceWiFiActivity(obj);
    }

    @Override
    public void inject(RegisterActivity obj) {
      injectRegisterActivity(obj);
    }

    @Override
    public void inject(LoginActivity obj) {
      injectLoginActivity(obj);
    }

    @Override
    public void inject(SetUserPropertiesActivity obj) {
      injectSetUserPropertiesActivity(obj);
    }

    @Override
    public void inject(ScanActivity obj) {
      injectScanActivity(obj);
    }

    @Override
    public void inject(InnerWebviewActivity obj) {
      injectInnerWebviewActivity(obj);
    }

    @Override
    public void inject(ManualInputActivity obj) {
      injectManualInputActivity(obj);
    }

    @Override
    public void inject(SplashActivity obj) {
      injectSplashActivity(obj);
    }

    @Override
    public void inject(EnterPhoneActivity obj) {
      injectEnterPhoneActivity(obj);
    }

    @Override
    public void inject(AccountAndSecurityActivity obj) {
      injectAccountAndSecurityActivity(obj);
    }

    @Override
    public void inject(VerifyIdentityActivity obj) {
      injectVerifyIdentityActivity(obj);
    }

    @Override
    public void inject(TriggerDeviceActivity obj) {
      injectTriggerDeviceActivity(obj);
    }

    @Override
    public void inject(EnableDeviceSelectActivity obj) {
      injectEnableDeviceSelectActivity(obj);
    }

    @Override
    public void inject(DeviceConditionActivity obj) {
      injectDeviceConditionActivity(obj);
    }

    @Override
    public void inject(CreateSceneActivity obj) {
      injectCreateSceneActivity(obj);
    }

    @Override
    public void inject(DeviceUpdateActivity obj) {
      injectDeviceUpdateActivity(obj);
    }

    @Override
    public void inject(RecommendCareActivity obj) {
      injectRecommendCareActivity(obj);
    }

    @Override
    public void inject(SIMCardManageActivity obj) {
      injectSIMCardManageActivity(obj);
    }

    @Override
    public void inject(WXEntryActivity obj) {
      injectWXEntryActivity(obj);
    }

    @Override
    public void inject(ChangePasswordActivity obj) {
      injectChangePasswordActivity(obj);
    }

    @Override
    public void inject(BatteryDetailActivity obj) {
      injectBatteryDetailActivity(obj);
    }

    @Override
    public void inject(BatterySettingStandbyActivity obj) {
      injectBatterySettingStandbyActivity(obj);
    }

    @Override
    public void inject(ToAddActivity obj) {
      injectToAddActivity(obj);
    }

    @Override
    public void inject(WebViewActivity obj) {
      injectWebViewActivity(obj);
    }

    private DeviceBuz injectDeviceBuz(DeviceBuz instance) {
      DeviceBuz_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
      return instance;
    }

    /**
     * Example: ToAddActivity receives the cached BleStartBuz and BleConnectBuz, which are shared
     * with every other activity from this component, plus a DeviceBuz created only for it.
     */
    private ToAddActivity injectToAddActivity(ToAddActivity instance) {
      ToAddActivity_MembersInjector.injectBleStartBuz(instance, bleStartBuzProvider.get());
      ToAddActivity_MembersInjector.injectBleConnectBuz(instance, bleConnectBuzProvider.get());
      ToAddActivity_MembersInjector.injectDeviceBuz(instance, getDeviceBuz());
      return instance;
    }

    private BleReadWriteBuz injectBleReadWriteBuz(BleReadWriteBuz instance) {
      BleReadWriteBuz_MembersInjector.injectBluetoothClient(instance, provideBleClientProvider.get());
      return instance;
    }

    private OtherDeviceSearchActivity injectOtherDeviceSearchActivity(OtherDeviceSearchActivity instance) {
      OtherDeviceSearchActivity_MembersInjector.injectBleStartBuz(instance, bleStartBuzProvider.get());
      OtherDeviceSearchActivity_MembersInjector.injectBleConnectBuz(instance, bleConnectBuzProvider.get());
      // This BleReadWriteBuz is new, but it talks through the same BluetoothClient as the start
      // and connect helpers set just above.
      OtherDeviceSearchActivity_MembersInjector.injectBleReadWriteBuz(instance, getBleReadWriteBuz());
      return instance;
    }

    /**
     * Receives only the cached BleConnectBuz, so any connection state it keeps is the same object
     * that other screens see.
     */
    private BleSearchResultActivity injectBleSearchResultActivity(BleSearchResultActivity instance) {
      BleSearchResultActivity_MembersInjector.injectBleConnectBuz(instance, bleConnectBuzProvider.get());
      return instance;
    }

    private UserBuz injectUserBuz(UserBuz instance) {
      UserBuz_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
      return instance;
    }

    /**
     * Sets four fields: one cached BleConnectBuz and three new objects. The new UserBuz and
     * DeviceBuz still share the cached ApiService.
     */
    private SetDeviceWiFiActivity injectSetDeviceWiFiActivity(SetDeviceWiFiActivity instance) {
      SetDeviceWiFiActivity_MembersInjector.injectBleConnectBuz(instance, bleConnectBuzProvider.get());
      SetDeviceWiFiActivity_MembersInjector.injectDeviceBuz(instance, getDeviceBuz());
      SetDeviceWiFiActivity_MembersInjector.injectUserBuz(instance, getUserBuz());
      SetDeviceWiFiActivity_MembersInjector.injectBleReadWriteBuz(instance, getBleReadWriteBuz());
      return instance;
    }

    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      RegisterActivity_MembersInjector.injectUserBuz(instance, getUserBuz());
      return instance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectUserBuz(instance, getUserBuz());
      return instance;
    }

    /**
     * Sets six fields. BleConnectBuz, ApiService and MqBuz are the cached instances, while
     * DeviceBuz, BleReadWriteBuz and UserBuz are new for each JSApi.
     */
    private JSApi injectJSApi(JSApi instance) {
      JSApi_MembersInjector.injectBleConnectBuz(instance, bleConnectBuzProvider.get());
      JSApi_MembersInjector.injectDeviceBuz(instance, getDeviceBuz());
      JSApi_MembersInjector.injectBleReadWriteBuz(instance, getBleReadWriteBuz());
      JSApi_MembersInjector.injectUserBuz(instance, getUserBuz());
      JSApi_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
      JSApi_MembersInjector.injectMqBuz(instance, mqBuzProvider.get());
      return instance;
    }

    /**
     * The JSApi, DeviceBuz and UserBuz set here are each new. The JSApi's inner DeviceBuz and
     * UserBuz differ from the two set directly on the activity.
     */
    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      WebViewActivity_MembersInjector.injectJsApi1(instance, getJSApi());
      WebViewActivity_MembersInjector.injectDeviceBuz(instance, getDeviceBuz());
      WebViewActivity_MembersInjector.injectUserBuz(instance, getUserBuz());
      return instance;
    }

    @Override
    public void inject(SetPasswordActivity obj) {
      injectSetPasswordActivity(obj);
    }

    @Override
    public void inject(ForgetPasswordActivity obj) {
      injectForgetPasswordActivity(obj);
    }

    /**
     * No members are set on ConnectBleActivity, so calling inject leaves the activity as it was.
     */
    @Override
    public void inject(ConnectBleActivity obj) {
    }

    /**
     * No members are set on AddDeviceResultActivity either; the call has no effect.
     */
    @Override
    public void inject(AddDeviceResultActivity obj) {
    }

    private SetPasswordActivity injectSetPasswordActivity(SetPasswordActivity instance) {
      SetPasswordActivity_MembersInjector.injectUserBuz(instance, getUserBuz());
      return instance;
    }

    private ForgetPasswordActivity injectForgetPasswordActivity(ForgetPasswordActivity instance) {
      ForgetPasswordActivity_MembersInjector.injectUserBuz(instance, getUserBuz());
      return instance;
    }

    private SetUserPropertiesActivity injectSetUserPropertiesActivity(SetUserPropertiesActivity instance) {
      SetUserPropertiesActivity_MembersInjector.injectUserBuz(instance, getUserBuz());
      return instance;
    }

    /**
     * ScanActivity gets a new DeviceBuz and a new UserBuz. Both reach the network through the one
     * cached ApiService.
     */
    private ScanActivity injectScanActivity(ScanActivity instance) {
      ScanActivity_MembersInjector.injectDeviceBuz(instance, getDeviceBuz());
      ScanActivity_MembersInjector.injectUserBuz(instance, getUserBuz());
      return instance;
    }

    /**
     * WifiChangeActivity receives nothing; the method body is empty.
     */
    @Override
    public void inject(WifiChangeActivity obj) {
    }

    private InnerWebviewActivity injectInnerWebviewActivity(InnerWebviewActivity instance) {
      // Sets only the cached ApiService, the same instance held by every DeviceBuz and UserBuz
      // from this component.
      InnerWebviewActivity_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
      return instance;
    }

    private ManualInputActivity injectManualInputActivity(ManualInputActivity instance) {
      ManualInputActivity_MembersInjector.injectDeviceBuz(instance, getDeviceBuz());
      ManualInputActivity_MembersInjector.injectUserBuz(instance, getUserBuz());
      return instance;
    }

    /**
     * SplashActivity receives the cached ApiService, a new UserBuz and a new JSApi. The JSApi
     * carries yet another UserBuz, distinct from the one on the activity.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
      SplashActivity_MembersInjector.injectUserBuz(instance, getUserBuz());
      SplashActivity_MembersInjector.injectJsApi1(instance, getJSApi());
      return instance;
    }

    private EnterPhoneActivity injectEnterPhoneActivity(EnterPhoneActivity instance) {
      EnterPhoneActivity_MembersInjector.injectUserBuz(instance, getUserBuz());
      return instance;
    }

    private AccountAndSecurityActivity injectAccountAndSecurityActivity(AccountAndSecurityActivity instance) {
      AccountAndSecurityActivity_MembersInjector.injectUserBuz(instance, getUserBuz());
      return instance;
    }

    private VerifyIdentityActivity injectVerifyIdentityActivity(VerifyIdentityActivity instance) {
      VerifyIdentityActivity_MembersInjector.injectUserBuz(instance, getUserBuz());
      return instance;
    }

    /**
     * Both fields are new objects, each wrapping the shared ApiService.
     */
    private TriggerDeviceActivity injectTriggerDeviceActivity(TriggerDeviceActivity instance) {
      TriggerDeviceActivity_MembersInjector.injectUserBuz(instance, getUserBuz());
      TriggerDeviceActivity_MembersInjector.injectDeviceBuz(instance, getDeviceBuz());
      return instance;
    }

    private EnableDeviceSelectActivity injectEnableDeviceSelectActivity(EnableDeviceSelectActivity instance) {
      EnableDeviceSelectActivity_MembersInjector.injectDeviceBuz(instance, getDeviceBuz());
      return instance;
    }

    private DeviceConditionActivity injectDeviceConditionActivity(DeviceConditionActivity instance) {
      DeviceConditionActivity_MembersInjector.injectDeviceBuz(instance, getDeviceBuz());
      DeviceConditionActivity_MembersInjector.injectUserBuz(instance, getUserBuz());
      return instance;
    }

    private CreateSceneActivity injectCreateSceneActivity(CreateSceneActivity instance) {
      CreateSceneActivity_MembersInjector.injectDeviceBuz(instance, getDeviceBuz());
      return instance;
    }

    private DeviceUpdateActivity injectDeviceUpdateActivity(DeviceUpdateActivity instance) {
      DeviceUpdateActivity_MembersInjector.injectDeviceBuz(instance, getDeviceBuz());
      return instance;
    }

    private RecommendCareActivity injectRecommendCareActivity(RecommendCareActivity instance) {
      RecommendCareActivity_MembersInjector.injectUserBuz(instance, getUserBuz());
      return instance;
    }

    private SIMCardManageActivity injectSIMCardManageActivity(SIMCardManageActivity instance) {
      SIMCardManageActivity_MembersInjector.injectDeviceBuz(instance, getDeviceBuz());
      return instance;
    }

    private WXEntryActivity injectWXEntryActivity(WXEntryActivity instance) {
      WXEntryActivity_MembersInjector.injectUserBuz(instance, getUserBuz());
      return instance;
    }

    private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
      ChangePasswordActivity_MembersInjector.injectUserBuz(instance, getUserBuz());
      return instance;
    }

    /**
     * Receives only cached objects, so its BleConnectBuz and MqBuz are the very instances held by
     * JSApi and other screens from this component.
     */
    private BatteryDetailActivity injectBatteryDetailActivity(BatteryDetailActivity instance) {
      BatteryDetailActivity_MembersInjector.injectBleConnectBuz(instance, bleConnectBuzProvider.get());
      BatteryDetailActivity_MembersInjector.injectMqBuz(instance, mqBuzProvider.get());
      return instance;
    }

    /**
     * Only the cached MqBuz is set, which is shared with BatteryDetailActivity.
     */
    private BatterySettingStandbyActivity injectBatterySettingStandbyActivity(BatterySettingStandbyActivity instance) {
      BatterySettingStandbyActivity_MembersInjector.injectMqBuz(instance, mqBuzProvider.get());
      return instance;
    }
  }

  /**
   * The constructor is empty and no inject methods are declared here, so this component sets
   * nothing on any fragment.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private FragmentComponentImpl() {

    }
  }

  /**
   * Carries its own DeviceBuz builder because the one in ActivityComponentImpl is private to that
   * class. Each of the five view models gets a separate DeviceBuz, all sharing the cached
   * ApiService.
   */
  private final class VMAComponentImpl implements VMAComponent {
    private DeviceBuz getDeviceBuz() {
      return injectDeviceBuz(DeviceBuz_Factory.newInstance());
    }

    /**
     * ShareActivityVM receives a DeviceBuz made for this call; a second inject on the same object
     * replaces it with another new one.
     */
    @Override
    public void inject(ShareActivityVM obj) {
      injectShareActivityVM(obj);
    }

    @Override
    public void inject(BatteryDetailActivityVM obj) {
      injectBatteryDetailActivityVM(obj);
    }

    @Override
    public void inject(CarbonFragmentVM obj) {
      injectCarbonFragmentVM(obj);
    }

    @Override
    public void inject(BatterySettingActivityVM obj) {
      injectBatterySettingActivityVM(obj);
    }

    @Override
    public void inject(CarbonActivityVM obj) {
      injectCarbonActivityVM(obj);
    }

    private DeviceBuz injectDeviceBuz(DeviceBuz instance) {
      DeviceBuz_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
      return instance;
    }

    private ShareActivityVM injectShareActivityVM(ShareActivityVM instance) {
      ShareActivityVM_MembersInjector.injectDeviceBuz(instance, getDeviceBuz());
      return instance;
    }

    private BatteryDetailActivityVM injectBatteryDetailActivityVM(BatteryDetailActivityVM instance) {
      BatteryDetailActivityVM_MembersInjector.injectDeviceBuz(instance, getDeviceBuz());
      return instance;
    }

    private CarbonFragmentVM injectCarbonFragmentVM(CarbonFragmentVM instance) {
      CarbonFragmentVM_MembersInjector.injectDeviceBuz(instance, getDeviceBuz());
      return instance;
    }

    private BatterySettingActivityVM injectBatterySettingActivityVM(BatterySettingActivityVM instance) {
      BatterySettingActivityVM_MembersInjector.injectDeviceBuz(instance, getDeviceBuz());
      return instance;
    }

    private CarbonActivityVM injectCarbonActivityVM(CarbonActivityVM instance) {
      CarbonActivityVM_MembersInjector.injectDeviceBuz(instance, getDeviceBuz());
      return instance;
    }
  }

  /**
   * bind sets the Bluetooth client on a BleStartBuz that the caller passes in. That object need
   * not be the one held by bleStartBuzProvider.
   */
  private final class BuzComponentImpl implements BuzComponent {
    @Override
    public void bind(BleStartBuz buz) {
      injectBleStartBuz(buz);
    }

    private BleStartBuz injectBleStartBuz(BleStartBuz instance) {
      // Uses the same cached client that the provider-built BleStartBuz already received through
      // its factory, so both paths end on one BluetoothClient.
      BleStartBuz_MembersInjector.injectBleClient(instance, provideBleClientProvider.get());
      return instance;
    }
  }

  /**
   * Injects LocationService with the cached ApiService and a new UserBuz. That UserBuz is given
   * the same ApiService, so the service and its UserBuz share one API client.
   */
  private final class ServiceComponentImpl implements ServiceComponent {
    private UserBuz getUserBuz() {
      return injectUserBuz(UserBuz_Factory.newInstance());
    }

    @Override
    public void bind(LocationService obj) {
      injectLocationService(obj);
    }

    private UserBuz injectUserBuz(UserBuz instance) {
      UserBuz_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
      return instance;
    }

    private LocationService injectLocationService(LocationService instance) {
      // Setting ApiService before UserBuz has no ordering effect; the two fields are independent
      // assignments on the instance.
      LocationService_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
      LocationService_MembersInjector.injectUserBuz(instance, getUserBuz());
      return instance;
    }
  }
}
