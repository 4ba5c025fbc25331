/*
 * Dagger factory that creates SocialWorker instances from a SocialApi provider.
 */
package com.dralania.dralania.worker;

import com.dralania.core.network.api.SocialApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialWorker_Factory implements Factory<SocialWorker> {
  private final Provider<SocialApi> socialApiProvider;

  public SocialWorker_Factory(Provider<SocialApi> socialApiProvider) {
    this.socialApiProvider = socialApiProvider;
  }

  @Override
  public SocialWorker get() {
    // Each get() resolves the provider again and builds a new worker.
    return provideInstance(socialApiProvider);
  }

  public static SocialWorker provideInstance(Provider<SocialApi> socialApiProvider) {
    return new SocialWorker(socialApiProvider.get());
  }

  public static SocialWorker_Factory create(Provider<SocialApi> socialApiProvider) {
    // Keeps the provider unresolved until get() is called.
    return new SocialWorker_Factory(socialApiProvider);
  }

  /**
   * Takes a ready SocialApi instead of a provider.
   */
  public static SocialWorker newSocialWorker(SocialApi socialApi) {
    return new SocialWorker(socialApi);
  }
}
