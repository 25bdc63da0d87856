/*
 * Supplies a SetPasswordActivity with its UserBuz: the injector keeps a Provider, and each
 * injectMembers call gets one value from it and stores it through injectUserBuz.
 */
package com.zalrevik.smart.ui;

import com.zalrevik.smart.buz.UserBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SetPasswordActivity_MembersInjector implements MembersInjector<SetPasswordActivity> {
    private final Provider<UserBuz> userBuzProvider;

    public SetPasswordActivity_MembersInjector(Provider<UserBuz> userBuzProvider) {
        this.userBuzProvider = userBuzProvider;
    }

    // Static factory matching the public constructor; it adds no caching, so each call yields a
    // separate injector.
    public static MembersInjector<SetPasswordActivity> create(Provider<UserBuz> userBuzProvider) {
        return new SetPasswordActivity_MembersInjector(userBuzProvider);
    }

    @Override
    public void injectMembers(SetPasswordActivity instance) {
        injectUserBuz(instance, userBuzProvider.get());
    }

    public static void injectUserBuz(SetPasswordActivity instance, UserBuz userBuz) {
        instance.userBuz = userBuz;
    }
}
