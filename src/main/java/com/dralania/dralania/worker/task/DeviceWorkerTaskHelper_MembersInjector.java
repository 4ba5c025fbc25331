/*
 * Supplies the worker field of a DeviceWorkerTaskHelper: injectMembers asks the provider for one
 * DeviceWorker per call and passes it on to injectWorker.
 */
package com.dralania.dralania.worker.task;

import com.dralania.dralania.worker.DeviceWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceWorkerTaskHelper_MembersInjector implements MembersInjector<DeviceWorkerTaskHelper> {
  private final Provider<DeviceWorker> workerProvider;

  public DeviceWorkerTaskHelper_MembersInjector(Provider<DeviceWorker> workerProvider) {  
    this.workerProvider = workerProvider;
  }

  public static MembersInjector<DeviceWorkerTaskHelper> create(Provider<DeviceWorker> workerProvider) {  
    return new DeviceWorkerTaskHelper_MembersInjector(workerProvider);
  }

  @Override
  public void injectMembers(DeviceWorkerTaskHelper instance) {  
    injectWorker(instance, workerProvider.get());
  }

  /**
   * Reaches the protected field through shared package access and overwrites whatever value it
   * held.
   */
  public static void injectWorker(DeviceWorkerTaskHelper instance, DeviceWorker worker) {
    instance.worker = worker;
  }
}
