/*
 * Injects a UserBuz into RegisterActivity through a stored Provider, with create as the factory
 * and injectMembers as the Dagger entry point that resolves the provider and assigns the field.
 */
package com.zalrevik.smart.ui;

import com.zalrevik.smart.buz.UserBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
    private final Provider<UserBuz> userBuzProvider;

    public RegisterActivity_MembersInjector(Provider<UserBuz> userBuzProvider) {
        this.userBuzProvider = userBuzProvider;
    }

    public static MembersInjector<RegisterActivity> create(Provider<UserBuz> userBuzProvider) {
        return new RegisterActivity_MembersInjector(userBuzProvider);
    }

    @Override
    public void injectMembers(RegisterActivity instance) {
        injectUserBuz(instance, userBuzProvider.get());
    }

    // Performs no null check, so a null userBuz from the provider is stored as is.
    public static void injectUserBuz(RegisterActivity instance, UserBuz userBuz) {
        instance.userBuz = userBuz;
    }
}
