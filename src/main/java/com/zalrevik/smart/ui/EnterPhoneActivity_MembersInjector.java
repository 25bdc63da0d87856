/*
 * Sets the userBuz field on an EnterPhoneActivity that is already created; the provider kept by
 * the constructor is read only inside injectMembers, once per call.
 */
package com.zalrevik.smart.ui;

import com.zalrevik.smart.buz.UserBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterPhoneActivity_MembersInjector implements MembersInjector<EnterPhoneActivity> {
  private final Provider<UserBuz> userBuzProvider;

  public EnterPhoneActivity_MembersInjector(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  public static MembersInjector<EnterPhoneActivity> create(
      Provider<UserBuz> userBuzProvider) {
    return new EnterPhoneActivity_MembersInjector(userBuzProvider);
  }

  /**
   * Must run before the activity uses userBuz, because until then the field keeps whatever it held
   * before injection.
   */
  @Override
  public void injectMembers(EnterPhoneActivity instance) {
    injectUserBuz(instance, userBuzProvider.get());
  }

  public static void injectUserBuz(EnterPhoneActivity instance, UserBuz userBuz) {
    instance.userBuz = userBuz;
  }
}
