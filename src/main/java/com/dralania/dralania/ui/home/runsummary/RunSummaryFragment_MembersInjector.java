/*
 * Dagger members injector that sets RunSummaryFragment's presenter field. injectMembers takes one
 * presenter from the provider and passes it to the static injectPresenter, which can also be
 * called directly with a presenter already in hand.
 */
package com.dralania.dralania.ui.home.runsummary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RunSummaryFragment_MembersInjector implements MembersInjector<RunSummaryFragment> {
    private final Provider<RunSummaryPresenter> presenterProvider;

    public RunSummaryFragment_MembersInjector(Provider<RunSummaryPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RunSummaryFragment> create(Provider<RunSummaryPresenter> presenterProvider) {
        return new RunSummaryFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RunSummaryFragment instance) {
        // Each call asks the provider again, so the provider decides whether the fragment gets a
        // fresh presenter or a shared one.
        injectPresenter(instance, this.presenterProvider.get());
    }

    public static void injectPresenter(RunSummaryFragment instance, RunSummaryPresenter presenter) {
        instance.presenter = presenter;
    }
}
