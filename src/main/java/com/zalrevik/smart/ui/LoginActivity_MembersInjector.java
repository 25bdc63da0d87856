/*
 * Fills the userBuz field of a LoginActivity from a Provider of UserBuz, as a Dagger
 * MembersInjector: create builds the injector, and injectMembers pulls one value per call and
 * hands it to the static setter.
 */
package com.zalrevik.smart.ui;

import com.zalrevik.smart.buz.UserBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<UserBuz> userBuzProvider;

    public LoginActivity_MembersInjector(Provider<UserBuz> userBuzProvider) {
        this.userBuzProvider = userBuzProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<UserBuz> userBuzProvider) {
        return new LoginActivity_MembersInjector(userBuzProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // Calls get once per injection, so each activity receives whatever the provider yields at
        // that moment.
        injectUserBuz(instance, userBuzProvider.get());
    }

    public static void injectUserBuz(LoginActivity instance, UserBuz userBuz) {
        instance.userBuz = userBuz;
    }
}
