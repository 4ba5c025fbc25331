/*
 * Injects a SocialWorker into a SocialWorkerTaskHelper: every injectMembers call pulls one value
 * from the provider and routes it through injectWorker.
 */
package com.dralania.dralania.worker.task;

import com.dralania.dralania.worker.SocialWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialWorkerTaskHelper_MembersInjector implements MembersInjector<SocialWorkerTaskHelper> {
  private final Provider<SocialWorker> workerProvider;

  public SocialWorkerTaskHelper_MembersInjector(Provider<SocialWorker> workerProvider) {  
    this.workerProvider = workerProvider;
  }

  public static MembersInjector<SocialWorkerTaskHelper> create(Provider<SocialWorker> workerProvider) {  
    return new SocialWorkerTaskHelper_MembersInjector(workerProvider);
  }

  @Override
  public void injectMembers(SocialWorkerTaskHelper instance) {  
    injectWorker(instance, workerProvider.get());
  }

  /**
   * Assigns the protected field via shared package access, replacing any earlier value.
   */
  public static void injectWorker(SocialWorkerTaskHelper instance, SocialWorker worker) {
    instance.worker = worker;
  }
}
