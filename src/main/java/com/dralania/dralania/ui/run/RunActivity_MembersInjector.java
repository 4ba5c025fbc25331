/*
 * Writes a RunPresenter into a RunActivity's presenter field. injectMembers pulls one from the
 * provider on each call and passes it to injectPresenter, which can also be called directly with a
 * presenter the caller already holds.
 */
package com.dralania.dralania.ui.run;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RunActivity_MembersInjector implements MembersInjector<RunActivity> {
  private final Provider<RunPresenter> presenterProvider;

  public RunActivity_MembersInjector(Provider<RunPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RunActivity> create(Provider<RunPresenter> presenterProvider) {
    return new RunActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RunActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RunActivity instance, RunPresenter presenter) {
    instance.presenter = presenter;
  }
}
