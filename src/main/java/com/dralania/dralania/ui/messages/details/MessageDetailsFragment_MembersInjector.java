/*
 * Gives a MessageDetailsFragment its presenter. create wraps a presenter provider, and
 * injectMembers asks it for one MessageDetailsPresenter per call and passes it to injectPresenter,
 * which sets the fragment's field.
 */
package com.dralania.dralania.ui.messages.details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageDetailsFragment_MembersInjector implements MembersInjector<MessageDetailsFragment> {
  private final Provider<MessageDetailsPresenter> presenterProvider;

  public MessageDetailsFragment_MembersInjector(Provider<MessageDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageDetailsFragment> create(
      Provider<MessageDetailsPresenter> presenterProvider) {
    return new MessageDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A plain field write with no null check, so a null presenter is stored as given.
   */
  public static void injectPresenter(MessageDetailsFragment instance,
      MessageDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
