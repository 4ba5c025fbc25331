/*
 * Gives a StravaFragment its presenter: create wraps a StravaPresenter Provider, and each
 * injectMembers call fetches one presenter from it and assigns it through the static
 * injectPresenter. Callers can also use injectPresenter directly with a presenter they already
 * hold.
 */
package com.dralania.dralania.ui.settings.strava;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StravaFragment_MembersInjector implements MembersInjector<StravaFragment> {
  private final Provider<StravaPresenter> presenterProvider;

  public StravaFragment_MembersInjector(Provider<StravaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StravaFragment> create(
      Provider<StravaPresenter> presenterProvider) {
    return new StravaFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StravaFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      StravaFragment instance, StravaPresenter presenter) {
    instance.presenter = presenter;
  }
}
