/*
 * Sets a DeviceSettingsFragment's presenter field. injectMembers pulls a presenter from the
 * provider on every call, while the static injectPresenter assigns one the caller already has.
 */
package com.dralania.dralania.ui.settings.device;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceSettingsFragment_MembersInjector implements MembersInjector<DeviceSettingsFragment> {
  private final Provider<DeviceSettingsPresenter> presenterProvider;

  public DeviceSettingsFragment_MembersInjector(Provider<DeviceSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeviceSettingsFragment> create(Provider<DeviceSettingsPresenter> presenterProvider) {
    return new DeviceSettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeviceSettingsFragment instance) {
    // Calling injectMembers again replaces the field with whatever the provider returns next,
    // which may or may not be the same object.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DeviceSettingsFragment instance,
      DeviceSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
