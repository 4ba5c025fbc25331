/*
 * Sets the presenter field of a DownloadDataFragment as a Dagger MembersInjector: create stores a
 * presenter Provider, and each injectMembers call takes one presenter from it and writes it
 * through the static injectPresenter.
 */
package com.dralania.dralania.ui.settings.privacy.downloaddata;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadDataFragment_MembersInjector implements MembersInjector<DownloadDataFragment> {
  private final Provider<DownloadDataPresenter> presenterProvider;

  public DownloadDataFragment_MembersInjector(Provider<DownloadDataPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DownloadDataFragment> create(
      Provider<DownloadDataPresenter> presenterProvider) {
    return new DownloadDataFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DownloadDataFragment instance) {
    // The provider is queried once for each injected fragment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      DownloadDataFragment instance, DownloadDataPresenter presenter) {
    instance.presenter = presenter;
  }
}
