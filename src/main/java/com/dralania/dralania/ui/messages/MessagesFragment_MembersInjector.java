/*
 * Supplies a MessagesFragment with its presenter. injectMembers takes one MessagesPresenter from
 * the provider given to create or the constructor, and injectPresenter assigns it to the
 * fragment's presenter field.
 */
package com.dralania.dralania.ui.messages;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesFragment_MembersInjector implements MembersInjector<MessagesFragment> {
  private final Provider<MessagesPresenter> presenterProvider;

  public MessagesFragment_MembersInjector(Provider<MessagesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessagesFragment> create(
      Provider<MessagesPresenter> presenterProvider) {
    return new MessagesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessagesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can also be used on its own with a presenter already in hand.
   */
  public static void injectPresenter(MessagesFragment instance, MessagesPresenter presenter) {
    instance.presenter = presenter;
  }
}
