/*
 * Assigns the presenter field of a HomeFragment. injectMembers draws a presenter from the provider
 * given at construction and passes it to the static injectPresenter, which callers already holding
 * a presenter can use directly.
 */
package com.dralania.dralania.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
    private final Provider<HomePresenter> presenterProvider;

    public HomeFragment_MembersInjector(Provider<HomePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HomeFragment> create(Provider<HomePresenter> presenterProvider) {
        return new HomeFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        // get() is called on every injection, so injecting two fragments asks the provider twice.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(
            HomeFragment instance, HomePresenter presenter) {
        instance.presenter = presenter;
    }
}
