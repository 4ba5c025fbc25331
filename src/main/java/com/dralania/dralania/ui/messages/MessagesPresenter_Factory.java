/*
 * Builds MessagesPresenter objects, which take no arguments. create hands out one shared factory,
 * while get, provideInstance and newMessagesPresenter each construct a new presenter.
 */
package com.dralania.dralania.ui.messages;

import dagger.internal.Factory;

public final class MessagesPresenter_Factory implements Factory<MessagesPresenter> {
  private static final MessagesPresenter_Factory INSTANCE = new MessagesPresenter_Factory();

  @Override
  public MessagesPresenter get() {
    return provideInstance();
  }

  public static MessagesPresenter provideInstance() {
    return new MessagesPresenter();
  }

  public static MessagesPresenter_Factory create() {
    return INSTANCE;
  }

  public static MessagesPresenter newMessagesPresenter() {
    return new MessagesPresenter();
  }
}
