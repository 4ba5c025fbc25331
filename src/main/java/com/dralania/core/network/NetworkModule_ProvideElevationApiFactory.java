/*
 * Dagger factory for ElevationApi. It needs only the module, since provideElevationApi builds its
 * own client and Retrofit rather than taking injected ones.
 */
package com.dralania.core.network;

import com.dralania.core.network.api.ElevationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideElevationApiFactory implements Factory<ElevationApi> {
  private final NetworkModule module;

  public NetworkModule_ProvideElevationApiFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ElevationApi get() {
    return provideInstance(module);
  }

  public static ElevationApi provideInstance(NetworkModule module) {
    return proxyProvideElevationApi(module);
  }

  public static NetworkModule_ProvideElevationApiFactory create(NetworkModule module) {
    return new NetworkModule_ProvideElevationApiFactory(module);
  }

  public static ElevationApi proxyProvideElevationApi(NetworkModule instance) {
    // Each call invokes the module method, which builds a new client and Retrofit each time; a
    // null result throws a NullPointerException.
    return Preconditions.checkNotNull(instance.provideElevationApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
