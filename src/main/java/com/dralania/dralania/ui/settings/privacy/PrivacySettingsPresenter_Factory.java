/*
 * Builds PrivacySettingsPresenter instances for Dagger from a Context provider. get delegates to
 * the static provideInstance, which reads one Context from the provider and passes it to the
 * constructor. newPrivacySettingsPresenter takes a Context directly instead.
 */
package com.dralania.dralania.ui.settings.privacy;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacySettingsPresenter_Factory implements Factory<PrivacySettingsPresenter> {
  private final Provider<Context> contextProvider;

  public PrivacySettingsPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrivacySettingsPresenter get() {
    // Each get call makes a new presenter and asks the provider for a Context again.
    return provideInstance(contextProvider);
  }

  public static PrivacySettingsPresenter provideInstance(Provider<Context> contextProvider) {
    return new PrivacySettingsPresenter(contextProvider.get());
  }

  public static PrivacySettingsPresenter_Factory create(Provider<Context> contextProvider) {
    return new PrivacySettingsPresenter_Factory(contextProvider);
  }

  public static PrivacySettingsPresenter newPrivacySettingsPresenter(Context context) {
    return new PrivacySettingsPresenter(context);
  }
}
