/*
 * Injects VerifyIdentityActivity's userBuz field from a UserBuz Provider. The constructor and
 * create both store the provider, and injectMembers fetches one value and passes it to
 * injectUserBuz for the plain field write.
 */
package com.zalrevik.smart.ui;

import com.zalrevik.smart.buz.UserBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class VerifyIdentityActivity_MembersInjector implements MembersInjector<VerifyIdentityActivity> {
    private final Provider<UserBuz> userBuzProvider;

    public VerifyIdentityActivity_MembersInjector(Provider<UserBuz> userBuzProvider) {
        this.userBuzProvider = userBuzProvider;
    }

    public static MembersInjector<VerifyIdentityActivity> create(
            Provider<UserBuz> userBuzProvider) {
        return new VerifyIdentityActivity_MembersInjector(userBuzProvider);
    }

    @Override
    public void injectMembers(VerifyIdentityActivity instance) {
        injectUserBuz(instance, userBuzProvider.get());
    }

    public static void injectUserBuz(VerifyIdentityActivity instance, UserBuz userBuz) {
        // Direct field assignment bypasses any setter on the activity, so the field must be
        // visible to this package.
        instance.userBuz = userBuz;
    }
}
