/*
 * Dagger factory that builds a RunSummaryPresenter from a Settings and a Context. get pulls one
 * value from each provider on every call and so builds a new presenter each time. create builds
 * the factory, and newRunSummaryPresenter builds a presenter directly from values already in hand.
 */
package com.dralania.dralania.ui.home.runsummary;

import android.content.Context;

import com.dralania.core.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RunSummaryPresenter_Factory implements Factory<RunSummaryPresenter> {
    private final Provider<Settings> settingsProvider;
    private final Provider<Context> contextProvider;

    public RunSummaryPresenter_Factory(Provider<Settings> settingsProvider, Provider<Context> contextProvider) {
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public RunSummaryPresenter get() {
        return provideInstance(settingsProvider, contextProvider);
    }

    public static RunSummaryPresenter provideInstance(Provider<Settings> settingsProvider, Provider<Context> contextProvider) {
        // Settings is fetched before Context, matching the constructor's parameter order.
        return new RunSummaryPresenter(settingsProvider.get(), contextProvider.get());
    }

    public static RunSummaryPresenter_Factory create(Provider<Settings> settingsProvider, Provider<Context> contextProvider) {
        return new RunSummaryPresenter_Factory(settingsProvider, contextProvider);
    }

    /**
     * Skips the providers entirely, for callers that already hold both dependencies.
     */
    public static RunSummaryPresenter newRunSummaryPresenter(Settings settings, Context context) {
        return new RunSummaryPresenter(settings, context);
    }
}
