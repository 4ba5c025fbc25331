/*
 * Injects a SocialPresenter into a SocialFragment's presenter field: create stores a provider, and
 * each injectMembers call takes a presenter from it and assigns it through the static
 * injectPresenter.
 */
package com.dralania.dralania.ui.social;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialFragment_MembersInjector implements MembersInjector<SocialFragment> {
  private final Provider<SocialPresenter> presenterProvider;

  public SocialFragment_MembersInjector(Provider<SocialPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SocialFragment> create(Provider<SocialPresenter> presenterProvider) {
    return new SocialFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SocialFragment instance) {
    // A new provider lookup happens for every fragment injected.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      SocialFragment instance, SocialPresenter presenter) {
    instance.presenter = presenter;
  }
}
