/*
 * Creates HomePresenter objects, which need no constructor arguments. create returns the single
 * static factory, and its get delegates to provideInstance, so each request yields a new
 * presenter.
 */
package com.dralania.dralania.ui.home;

import dagger.internal.Factory;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
    private static final HomePresenter_Factory INSTANCE = new HomePresenter_Factory();

    public static HomePresenter_Factory create() {
        return INSTANCE;
    }

    public static HomePresenter newHomePresenter() {
        return new HomePresenter();
    }

    @Override
    public HomePresenter get() {
        return provideInstance();
    }

    public static HomePresenter provideInstance() {
        return new HomePresenter();
    }
}
