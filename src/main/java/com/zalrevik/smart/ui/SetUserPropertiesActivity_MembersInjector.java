/*
 * Wires a UserBuz into SetUserPropertiesActivity using Dagger's MembersInjector contract. The
 * stored Provider is read once per injectMembers call, and the result goes straight into the
 * activity's field through the static setter.
 */
package com.zalrevik.smart.ui;

import com.zalrevik.smart.buz.UserBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SetUserPropertiesActivity_MembersInjector implements MembersInjector<SetUserPropertiesActivity> {
    // Held for the injector's lifetime; get is not called until injectMembers runs, so creating
    // the injector does not resolve UserBuz.
    private final Provider<UserBuz> userBuzProvider;

    public SetUserPropertiesActivity_MembersInjector(Provider<UserBuz> userBuzProvider) {
        this.userBuzProvider = userBuzProvider;
    }

    public static MembersInjector<SetUserPropertiesActivity> create(
            Provider<UserBuz> userBuzProvider) {
        return new SetUserPropertiesActivity_MembersInjector(userBuzProvider);
    }

    @Override
    public void injectMembers(SetUserPropertiesActivity instance) {
        injectUserBuz(instance, userBuzProvider.get());
    }

    public static void injectUserBuz(SetUserPropertiesActivity instance, UserBuz userBuz) {
        instance.userBuz = userBuz;
    }
}
