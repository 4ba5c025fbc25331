/*
 * Dagger factory that supplies a WearCommunicationInteractor by calling the module's
 * provideWearCommunicationInteractor with a Context from its provider. get goes through
 * provideInstance to proxyProvideWearCommunicationInteractor, which rejects a null result.
 */
package com.dralania.wearcommunication;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WearCommunicationModule_ProvideWearCommunicationInteractorFactory
    implements Factory<WearCommunicationInteractor> {
  private final WearCommunicationModule module;

  private final Provider<Context> contextProvider;

  public WearCommunicationModule_ProvideWearCommunicationInteractorFactory(
      WearCommunicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WearCommunicationInteractor get() {
    // Each call reads the Context provider and calls the module method again; this factory caches
    // nothing.
    return provideInstance(module, contextProvider);
  }

  public static WearCommunicationInteractor provideInstance(
      WearCommunicationModule module, Provider<Context> contextProvider) {
    return proxyProvideWearCommunicationInteractor(module, contextProvider.get());
  }

  public static WearCommunicationModule_ProvideWearCommunicationInteractorFactory create(
      WearCommunicationModule module, Provider<Context> contextProvider) {
    return new WearCommunicationModule_ProvideWearCommunicationInteractorFactory(module, contextProvider);
  }

  public static WearCommunicationInteractor proxyProvideWearCommunicationInteractor(
      WearCommunicationModule instance, Context context) {
    // A null from the module method raises NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(
        instance.provideWearCommunicationInteractor(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
