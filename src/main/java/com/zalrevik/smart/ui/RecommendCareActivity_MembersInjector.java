/*
 * Sets the userBuz field on a RecommendCareActivity from a UserBuz Provider held by the injector.
 * injectMembers fetches the value and delegates to the static setter, which other code can also
 * call directly with a ready UserBuz.
 */
package com.zalrevik.smart.ui;

import com.zalrevik.smart.buz.UserBuz;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class RecommendCareActivity_MembersInjector implements MembersInjector<RecommendCareActivity> {
    private final Provider<UserBuz> userBuzProvider;

    public RecommendCareActivity_MembersInjector(Provider<UserBuz> userBuzProvider) {
        this.userBuzProvider = userBuzProvider;
    }

    public static MembersInjector<RecommendCareActivity> create(Provider<UserBuz> userBuzProvider) {
        return new RecommendCareActivity_MembersInjector(userBuzProvider);
    }

    @Override
    public void injectMembers(RecommendCareActivity instance) {
        injectUserBuz(instance, userBuzProvider.get());
    }

    public static void injectUserBuz(RecommendCareActivity instance, UserBuz userBuz) {
        // Writes the field directly, so it must stay non-private; a null instance throws
        // NullPointerException here.
        instance.userBuz = userBuz;
    }
}
