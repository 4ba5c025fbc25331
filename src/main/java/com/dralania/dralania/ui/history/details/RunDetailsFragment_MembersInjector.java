/*
 * Fills the presenter field of a RunDetailsFragment. injectMembers takes one RunDetailsPresenter
 * from the held provider and hands it to the static injectPresenter, which just assigns it.
 */
package com.dralania.dralania.ui.history.details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RunDetailsFragment_MembersInjector
    implements MembersInjector<RunDetailsFragment> {
  private final Provider<RunDetailsPresenter> presenterProvider;

  public RunDetailsFragment_MembersInjector(Provider<RunDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RunDetailsFragment> create(
      Provider<RunDetailsPresenter> presenterProvider) {
    return new RunDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RunDetailsFragment instance) {
    // The provider is called on every injection, so repeat calls can replace an existing presenter
    // with a new one.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RunDetailsFragment instance, RunDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
