/*
 * Dagger factory for LoginPresenter. get builds a new presenter from the current Settings and
 * Context providers. newLoginPresenter does the same from plain values, and create wraps the two
 * providers.
 */
package com.dralania.dralania.ui.login;

import android.content.Context;

import com.dralania.core.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final Provider<Settings> settingsProvider;
    private final Provider<Context> contextProvider;

    public LoginPresenter_Factory(Provider<Settings> settingsProvider, Provider<Context> contextProvider) {
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public LoginPresenter get() {
        return provideInstance(settingsProvider, contextProvider);
    }

    public static LoginPresenter provideInstance(Provider<Settings> settingsProvider, Provider<Context> contextProvider) {
        // One value is read from each provider per call. No instance is cached here.
        return new LoginPresenter(settingsProvider.get(), contextProvider.get());
    }

    public static LoginPresenter_Factory create(Provider<Settings> settingsProvider, Provider<Context> contextProvider) {
        return new LoginPresenter_Factory(settingsProvider, contextProvider);
    }

    /**
     * Direct construction for callers that already hold both dependencies, with no providers
     * involved.
     */
    public static LoginPresenter newLoginPresenter(Settings settings, Context context) {
        return new LoginPresenter(settings, context);
    }
}
