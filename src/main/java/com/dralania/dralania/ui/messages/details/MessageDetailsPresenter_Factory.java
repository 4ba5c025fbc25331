/*
 * Produces MessageDetailsPresenter instances, which have no dependencies. create returns a single
 * static factory, and every get call constructs a fresh presenter through provideInstance.
 */
package com.dralania.dralania.ui.messages.details;

import dagger.internal.Factory;

public final class MessageDetailsPresenter_Factory implements Factory<MessageDetailsPresenter> {
  private static final MessageDetailsPresenter_Factory INSTANCE = new MessageDetailsPresenter_Factory();

  @Override
  public MessageDetailsPresenter get() {
    return provideInstance();
  }

  public static MessageDetailsPresenter provideInstance() {
    return new MessageDetailsPresenter();
  }

  public static MessageDetailsPresenter_Factory create() {
    return INSTANCE;
  }

  public static MessageDetailsPresenter newMessageDetailsPresenter() {
    return new MessageDetailsPresenter();
  }
}
