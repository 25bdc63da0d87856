/*
 * Supplies a WXEntryActivity with its UserBuz dependency by writing the package-visible userBuz
 * field.
 */
package com.zalrevik.smart.wxapi;

import com.zalrevik.smart.buz.UserBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WXEntryActivity_MembersInjector implements MembersInjector<WXEntryActivity> {
  private final Provider<UserBuz> userBuzProvider;

  public WXEntryActivity_MembersInjector(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  public static MembersInjector<WXEntryActivity> create(Provider<UserBuz> userBuzProvider) {
    return new WXEntryActivity_MembersInjector(userBuzProvider);
  }

  @Override
  public void injectMembers(WXEntryActivity instance) {
    // Asks the provider on every call, so whether instances share one UserBuz depends on how the
    // provider is bound.
    injectUserBuz(instance, userBuzProvider.get());
  }

  public static void injectUserBuz(WXEntryActivity instance, UserBuz userBuz) {
    instance.userBuz = userBuz;
  }
}
