/*
 * Dagger members injector that fills AddFriendsDialogFragment's presenter field from a Provider.
 * injectMembers asks the provider for a presenter on each call; whether that is a fresh instance
 * depends on how the provider is bound.
 */
package com.dralania.dralania.ui.social.addfriends;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFriendsDialogFragment_MembersInjector implements MembersInjector<AddFriendsDialogFragment> {
  private final Provider<AddFriendsPresenter> presenterProvider;

  public AddFriendsDialogFragment_MembersInjector(Provider<AddFriendsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddFriendsDialogFragment> create(
      Provider<AddFriendsPresenter> presenterProvider) {
    return new AddFriendsDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddFriendsDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a caller that already holds a presenter can assign it directly without a provider.
   */
  public static void injectPresenter(
      AddFriendsDialogFragment instance, AddFriendsPresenter presenter) {
    instance.presenter = presenter;
  }
}
