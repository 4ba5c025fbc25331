/*
 * Builds EcgDetailsPresenter instances from a Context provider. get delegates to the static
 * provideInstance, which reads the provider on each call and passes the Context to the presenter's
 * constructor. The factory holds no presenter, so every get yields a new one.
 * newEcgDetailsPresenter skips providers and takes a Context directly.
 */
package com.dralania.dralania.ui.history.details.ecgdetails;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EcgDetailsPresenter_Factory implements Factory<EcgDetailsPresenter> {
  private final Provider<Context> contextProvider;

  public EcgDetailsPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EcgDetailsPresenter get() {
    return provideInstance(contextProvider);
  }

  public static EcgDetailsPresenter provideInstance(Provider<Context> contextProvider) {
    return new EcgDetailsPresenter(contextProvider.get());
  }

  public static EcgDetailsPresenter_Factory create(Provider<Context> contextProvider) {
    return new EcgDetailsPresenter_Factory(contextProvider);
  }

  public static EcgDetailsPresenter newEcgDetailsPresenter(Context context) {
    return new EcgDetailsPresenter(context);
  }
}
