/*
 * Fills the wearCommunicationInteractor field of a MainActivity after the activity exists. Dagger
 * builds this injector through create with a provider. Each injectMembers call takes one
 * interactor from that provider and hands it to the static setter, which can also be called
 * directly with a ready value.
 */
package com.dralania.dralania.ui.main;

import com.dralania.wearcommunication.WearCommunicationInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider;

  public MainActivity_MembersInjector(
      Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider) {
    this.wearCommunicationInteractorProvider = wearCommunicationInteractorProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider) {
    return new MainActivity_MembersInjector(wearCommunicationInteractorProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectWearCommunicationInteractor(instance, wearCommunicationInteractorProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private and be reachable from this
   * package.
   */
  public static void injectWearCommunicationInteractor(
      MainActivity instance, WearCommunicationInteractor wearCommunicationInteractor) {
    instance.wearCommunicationInteractor = wearCommunicationInteractor;
  }
}
