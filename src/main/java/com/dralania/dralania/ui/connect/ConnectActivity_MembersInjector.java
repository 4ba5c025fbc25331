/*
 * Fills the presenter field of a ConnectActivity. injectMembers takes one ConnectPresenter from
 * the held provider and hands it to the static injectPresenter, which only assigns the field, so
 * that assignment can also be done directly with a ready presenter.
 */
package com.dralania.dralania.ui.connect;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectActivity_MembersInjector implements MembersInjector<ConnectActivity> {
  private final Provider<ConnectPresenter> presenterProvider;

  public ConnectActivity_MembersInjector(Provider<ConnectPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConnectActivity> create(
      Provider<ConnectPresenter> presenterProvider) {
    return new ConnectActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConnectActivity instance) {
    // The provider is asked again on every call, so injecting twice may replace the presenter with
    // a different instance.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ConnectActivity instance, ConnectPresenter presenter) {
    instance.presenter = presenter;
  }
}
