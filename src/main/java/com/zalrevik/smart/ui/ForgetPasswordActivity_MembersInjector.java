/*
 * Injects a UserBuz into a ForgetPasswordActivity: create wraps the provider in a new injector,
 * and each injectMembers call fetches one value and assigns it through injectUserBuz.
 */
package com.zalrevik.smart.ui;

import com.zalrevik.smart.buz.UserBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordActivity_MembersInjector implements MembersInjector<ForgetPasswordActivity> {
  private final Provider<UserBuz> userBuzProvider;

  public ForgetPasswordActivity_MembersInjector(Provider<UserBuz> userBuzProvider) {
    this.userBuzProvider = userBuzProvider;
  }

  /**
   * Has the same effect as the constructor; each call builds a separate injector over the same
   * provider.
   */
  public static MembersInjector<ForgetPasswordActivity> create(
      Provider<UserBuz> userBuzProvider) {
    return new ForgetPasswordActivity_MembersInjector(userBuzProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    injectUserBuz(instance, userBuzProvider.get());
  }

  public static void injectUserBuz(ForgetPasswordActivity instance, UserBuz userBuz) {
    instance.userBuz = userBuz;
  }
}
