/*
 * Fills a PrivacySettingsFragment's presenter field as a Dagger MembersInjector: create wraps a
 * presenter Provider, and each injectMembers call asks that provider for a presenter and passes it
 * to the static injectPresenter, which writes the field.
 */
package com.dralania.dralania.ui.settings.privacy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacySettingsFragment_MembersInjector implements MembersInjector<PrivacySettingsFragment> {
  private final Provider<PrivacySettingsPresenter> presenterProvider;

  public PrivacySettingsFragment_MembersInjector(Provider<PrivacySettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrivacySettingsFragment> create(
      Provider<PrivacySettingsPresenter> presenterProvider) {
    return new PrivacySettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PrivacySettingsFragment instance) {
    // Calls get once per injection, so whether fragments share a presenter depends on the provider
    // given to create.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      PrivacySettingsFragment instance, PrivacySettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
