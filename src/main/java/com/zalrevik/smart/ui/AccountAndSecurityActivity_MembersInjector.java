/*
 * Supplies an AccountAndSecurityActivity that already exists with its UserBuz. injectMembers asks
 * the stored provider for a value and hands it to injectUserBuz, which writes the field directly.
 */
package com.zalrevik.smart.ui;

import com.zalrevik.smart.buz.UserBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountAndSecurityActivity_MembersInjector implements MembersInjector<AccountAndSecurityActivity> {
  private final Provider<UserBuz> userBuzProvider;

  public AccountAndSecurityActivity_MembersInjector(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  public static MembersInjector<AccountAndSecurityActivity> create(
      Provider<UserBuz> userBuzProvider) {
    return new AccountAndSecurityActivity_MembersInjector(userBuzProvider);
  }

  @Override
  public void injectMembers(AccountAndSecurityActivity instance) {
    // get() runs on every call, so whether two injected activities share one UserBuz depends on
    // how the provider was bound.
    injectUserBuz(instance, userBuzProvider.get());
  }

  public static void injectUserBuz(AccountAndSecurityActivity instance, UserBuz userBuz) {
    instance.userBuz = userBuz;
  }
}
