/*
 * Sets the worker of a MessagesWorkerTaskHelper: injectMembers takes a fresh value from the
 * provider each call and hands it to injectWorker, which assigns the field.
 */
package com.dralania.dralania.worker.task;

import com.dralania.dralania.worker.MessagesWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesWorkerTaskHelper_MembersInjector implements MembersInjector<MessagesWorkerTaskHelper> {
  private final Provider<MessagesWorker> workerProvider;

  public MessagesWorkerTaskHelper_MembersInjector(Provider<MessagesWorker> workerProvider) {  
    this.workerProvider = workerProvider;
  }

  public static MembersInjector<MessagesWorkerTaskHelper> create(Provider<MessagesWorker> workerProvider) {  
    return new MessagesWorkerTaskHelper_MembersInjector(workerProvider);
  }

  @Override
  public void injectMembers(MessagesWorkerTaskHelper instance) {  
    injectWorker(instance, workerProvider.get());
  }

  /**
   * Works on the protected field through package access; a worker set earlier is simply replaced.
   */
  public static void injectWorker(MessagesWorkerTaskHelper instance, MessagesWorker worker) {
    instance.worker = worker;
  }
}
