/*
 * Fills the userBuz field of a ChangePasswordActivity that already exists; create and the
 * constructor only keep the provider, and nothing is fetched until injectMembers runs.
 */
package com.zalrevik.smart.ui;

import com.zalrevik.smart.buz.UserBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<UserBuz> userBuzProvider;

  public ChangePasswordActivity_MembersInjector(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<UserBuz> userBuzProvider) {
    return new ChangePasswordActivity_MembersInjector(userBuzProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    injectUserBuz(instance, userBuzProvider.get());
  }

  public static void injectUserBuz(ChangePasswordActivity instance, UserBuz userBuz) {
    // A plain field write with no check, so whatever the provider returned, null included,
    // replaces the earlier value.
    instance.userBuz = userBuz;
  }
}
