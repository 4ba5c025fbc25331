/*
 * Produces SocialPresenter instances for Dagger, passing each one a Context drawn from the stored
 * provider. The static provideInstance holds that logic for get, and newSocialPresenter builds one
 * from a Context given directly.
 */
package com.dralania.dralania.ui.social;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialPresenter_Factory implements Factory<SocialPresenter> {
  private final Provider<Context> contextProvider;

  public SocialPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SocialPresenter get() {
    // Every get call makes a new presenter rather than reusing an earlier one.
    return provideInstance(contextProvider);
  }

  public static SocialPresenter provideInstance(Provider<Context> contextProvider) {
    return new SocialPresenter(contextProvider.get());
  }

  public static SocialPresenter_Factory create(Provider<Context> contextProvider) {
    return new SocialPresenter_Factory(contextProvider);
  }

  public static SocialPresenter newSocialPresenter(Context context) {
    return new SocialPresenter(context);
  }
}
