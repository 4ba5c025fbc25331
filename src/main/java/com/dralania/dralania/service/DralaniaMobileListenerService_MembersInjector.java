/*
 * Sets the interactor field of a DralaniaMobileListenerService. The injector keeps a
 * WearCommunicationInteractor provider, and each injectMembers call takes one value from it and
 * passes it to injectInteractor. injectInteractor assigns the field directly, which requires the
 * field to be reachable from this package.
 */
package com.dralania.dralania.service;

import com.dralania.wearcommunication.WearCommunicationInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DralaniaMobileListenerService_MembersInjector implements MembersInjector<DralaniaMobileListenerService> {
  private final Provider<WearCommunicationInteractor> interactorProvider;

  public DralaniaMobileListenerService_MembersInjector(
      Provider<WearCommunicationInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<DralaniaMobileListenerService> create(
      Provider<WearCommunicationInteractor> interactorProvider) {
    return new DralaniaMobileListenerService_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(DralaniaMobileListenerService instance) {
    // A fresh provider lookup happens on every injection, so repeated injection of the same
    // service may swap in another interactor.
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectInteractor(DralaniaMobileListenerService instance,
      WearCommunicationInteractor interactor) {
    instance.interactor = interactor;
  }
}
