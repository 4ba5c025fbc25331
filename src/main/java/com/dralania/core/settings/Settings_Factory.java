package com.dralania.core.settings;

import dagger.internal.Factory;

/**
 * Dagger factory; Settings takes no dependencies, so the single INSTANCE is reused. get() and both
 * static methods always build a new Settings.
 */
public final class Settings_Factory implements Factory<Settings> {
    private static final Settings_Factory INSTANCE = new Settings_Factory();

    public static Settings_Factory create() {
        return INSTANCE;
    }

    public static Settings newSettings() {
        return new Settings();
    }

    @Override
    public Settings get() {
        return provideInstance();
    }

    public static Settings provideInstance() {
        return new Settings();
    }
}
