/*
 * Dagger members injector that sets LoginActivity's presenter field. injectMembers gets one
 * presenter from the provider and hands it to the static injectPresenter.
 */
package com.dralania.dralania.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<LoginPresenter> presenterProvider;

    public LoginActivity_MembersInjector(Provider<LoginPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider) {
        return new LoginActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // Every injection asks the provider anew, so the provider's scope decides whether
        // presenters are shared.
        injectPresenter(instance, this.presenterProvider.get());
    }

    public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
        instance.presenter = presenter;
    }
}
