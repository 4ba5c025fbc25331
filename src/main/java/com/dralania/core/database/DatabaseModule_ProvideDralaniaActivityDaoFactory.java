/*
 * Bridges the injection graph to DatabaseModule.provideDralaniaActivityDao: get goes through the
 * static provideInstance to the null-checking proxy, which calls the module.
 */
package com.dralania.core.database;

import com.dralania.core.database.dao.DralaniaActivityDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces a new DralaniaActivityDao from the module on every get(); nothing is cached.
 */
public final class DatabaseModule_ProvideDralaniaActivityDaoFactory
        implements Factory<DralaniaActivityDao> {
    /**
     * The module is held for the factory's whole lifetime and must not be null; a null module
     * fails only when get is first called, with a NullPointerException.
     */
    private final DatabaseModule module;

    public DatabaseModule_ProvideDralaniaActivityDaoFactory(
            DatabaseModule module) {
        this.module = module;
    }

    @Override
    public DralaniaActivityDao get() {
        return provideInstance(module);
    }

    public static DralaniaActivityDao provideInstance(DatabaseModule module) {
        return proxyProvideDralaniaActivityDao(module);
    }

    public static DatabaseModule_ProvideDralaniaActivityDaoFactory create(
            DatabaseModule module) {
        return new DatabaseModule_ProvideDralaniaActivityDaoFactory(module);
    }

    public static DralaniaActivityDao proxyProvideDralaniaActivityDao(
            DatabaseModule instance) {
        // When the module returns null, this throws NullPointerException with the message below
        // instead of handing null to the injected field.
        return Preconditions.checkNotNull(
                instance.provideDralaniaActivityDao(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
