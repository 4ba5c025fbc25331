/*
 * Builds QuickRunSettingsPresenter objects from three dependencies: Settings, an Android Context
 * and a ZoneIntervalCalculator. The factory holds one provider for each; get hands them to the
 * static provideInstance, which calls get on all three and passes the results to the presenter's
 * constructor in that order. newQuickRunSettingsPresenter skips the providers for callers that
 * already hold the objects.
 */
package com.dralania.dralania.ui.home.quickrunsettings;

import android.content.Context;

import com.dralania.core.settings.Settings;
import com.dralania.core.util.ZoneIntervalCalculator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickRunSettingsPresenter_Factory implements Factory<QuickRunSettingsPresenter> {
    private final Provider<Settings> settingsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider;

    public QuickRunSettingsPresenter_Factory(
            Provider<Settings> settingsProvider,
            Provider<Context> contextProvider, Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider) {
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.zoneIntervalCalculatorProvider = zoneIntervalCalculatorProvider;
    }

    public static QuickRunSettingsPresenter_Factory create(
            Provider<Settings> settingsProvider, Provider<Context> contextProvider, Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider) {
        return new QuickRunSettingsPresenter_Factory(
                settingsProvider, contextProvider, zoneIntervalCalculatorProvider);
    }

    public static QuickRunSettingsPresenter newQuickRunSettingsPresenter(
            Settings settings, Context context, ZoneIntervalCalculator zoneIntervalCalculator) {
        return new QuickRunSettingsPresenter(settings, context, zoneIntervalCalculator);
    }

    @Override
    public QuickRunSettingsPresenter get() {
        // Every call builds a new presenter and asks each provider again, so whether presenters
        // share a Settings or calculator is decided by the providers, not here.
        return provideInstance(settingsProvider, contextProvider, zoneIntervalCalculatorProvider);
    }

    public static QuickRunSettingsPresenter provideInstance(
            Provider<Settings> settingsProvider, Provider<Context> contextProvider, Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider) {
        // Arguments are evaluated left to right, so settings is fetched first; if any provider
        // throws, no presenter is built.
        return new QuickRunSettingsPresenter(settingsProvider.get(), contextProvider.get(), zoneIntervalCalculatorProvider.get());
    }
}
