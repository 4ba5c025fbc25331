/*
 * Dagger factory that creates MessagesWorker instances from a MessagesApi provider.
 */
package com.dralania.dralania.worker;

import com.dralania.core.network.api.MessagesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesWorker_Factory implements Factory<MessagesWorker> {
  private final Provider<MessagesApi> messagesApiProvider;

  public MessagesWorker_Factory(Provider<MessagesApi> messagesApiProvider) {
    this.messagesApiProvider = messagesApiProvider;
  }

  @Override
  public MessagesWorker get() {
    // Every get() asks the provider again and returns a new worker.
    return provideInstance(messagesApiProvider);
  }

  public static MessagesWorker provideInstance(Provider<MessagesApi> messagesApiProvider) {
    return new MessagesWorker(messagesApiProvider.get());
  }

  public static MessagesWorker_Factory create(Provider<MessagesApi> messagesApiProvider) {
    // Only stores the provider; resolution waits for get().
    return new MessagesWorker_Factory(messagesApiProvider);
  }

  /**
   * Takes a ready MessagesApi and bypasses the provider.
   */
  public static MessagesWorker newMessagesWorker(MessagesApi messagesApi) {
    return new MessagesWorker(messagesApi);
  }
}
