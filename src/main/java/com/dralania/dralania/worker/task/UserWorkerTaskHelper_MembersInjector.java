/*
 * Injects a UserWorker into a UserWorkerTaskHelper: injectMembers asks the provider for a worker
 * on each call and passes it to injectWorker.
 */
package com.dralania.dralania.worker.task;

import com.dralania.dralania.worker.UserWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserWorkerTaskHelper_MembersInjector implements MembersInjector<UserWorkerTaskHelper> {
  private final Provider<UserWorker> workerProvider;

  public UserWorkerTaskHelper_MembersInjector(Provider<UserWorker> workerProvider) {  
    this.workerProvider = workerProvider;
  }

  public static MembersInjector<UserWorkerTaskHelper> create(Provider<UserWorker> workerProvider) {  
    return new UserWorkerTaskHelper_MembersInjector(workerProvider);
  }

  @Override
  public void injectMembers(UserWorkerTaskHelper instance) {  
    injectWorker(instance, workerProvider.get());
  }

  /**
   * Writes the protected field through package access, overwriting any previous worker.
   */
  public static void injectWorker(UserWorkerTaskHelper instance, UserWorker worker) {
    instance.worker = worker;
  }
}
