/*
 * Fills two fields of a QuickRunSettingsFragment: its presenter and its Settings. injectMembers
 * fetches one object from each provider and hands them to the static setters, presenter first,
 * then settings. The setters are public so either field can be set alone with an object already in
 * hand.
 */
package com.dralania.dralania.ui.home.quickrunsettings;

import com.dralania.core.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickRunSettingsFragment_MembersInjector
        implements MembersInjector<QuickRunSettingsFragment> {
    private final Provider<QuickRunSettingsPresenter> presenterProvider;
    private final Provider<Settings> settingsProvider;

    public QuickRunSettingsFragment_MembersInjector(
            Provider<QuickRunSettingsPresenter> presenterProvider,
            Provider<Settings> settingsProvider) {
        this.presenterProvider = presenterProvider;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<QuickRunSettingsFragment> create(
            Provider<QuickRunSettingsPresenter> presenterProvider,
            Provider<Settings> settingsProvider) {
        return new QuickRunSettingsFragment_MembersInjector(presenterProvider, settingsProvider);
    }

    @Override
    public void injectMembers(QuickRunSettingsFragment instance) {
        // If settingsProvider.get() throws, the presenter is already assigned while settings keeps
        // its prior value.
        injectPresenter(instance, presenterProvider.get());
        injectSettings(instance, settingsProvider.get());
    }

    public static void injectPresenter(
            QuickRunSettingsFragment instance, QuickRunSettingsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSettings(
            QuickRunSettingsFragment instance, Settings settings) {
        instance.settings = settings;
    }
}
