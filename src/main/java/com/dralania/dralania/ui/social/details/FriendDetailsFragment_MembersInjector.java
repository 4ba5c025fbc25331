/*
 * Dagger members injector that sets FriendDetailsFragment's presenter from a Provider. create and
 * the constructor are interchangeable. injectMembers pulls one presenter per call and hands it to
 * the static injectPresenter.
 */
package com.dralania.dralania.ui.social.details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendDetailsFragment_MembersInjector implements MembersInjector<FriendDetailsFragment> {
  private final Provider<FriendDetailsPresenter> presenterProvider;

  public FriendDetailsFragment_MembersInjector(Provider<FriendDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FriendDetailsFragment> create(
      Provider<FriendDetailsPresenter> presenterProvider) {
    return new FriendDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FriendDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      FriendDetailsFragment instance, FriendDetailsPresenter presenter) {
    // The field is written directly from this class, so it cannot be private in the fragment.
    instance.presenter = presenter;
  }
}
