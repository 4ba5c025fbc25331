/*
 * Fills the userApi and settings fields of an existing DralaniaFirebaseMessagingService by pulling
 * one value from each of two stored providers, through the MembersInjector contract.
 */
package com.dralania.dralania.service;

import com.dralania.core.network.api.UserApi;
import com.dralania.core.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DralaniaFirebaseMessagingService_MembersInjector
    implements MembersInjector<DralaniaFirebaseMessagingService> {
  private final Provider<UserApi> userApiProvider;

  private final Provider<Settings> settingsProvider;

  public DralaniaFirebaseMessagingService_MembersInjector(Provider<UserApi> userApiProvider,
      Provider<Settings> settingsProvider) {
    this.userApiProvider = userApiProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<DralaniaFirebaseMessagingService> create(
      Provider<UserApi> userApiProvider, Provider<Settings> settingsProvider) {
    return new DralaniaFirebaseMessagingService_MembersInjector(
        userApiProvider, settingsProvider);
  }

  /**
   * Calls each provider's get() once per call, userApi first and settings second; a throw from the
   * first leaves both fields unset, and a null instance fails only after the first get() has
   * already run.
   */
  @Override
  public void injectMembers(DralaniaFirebaseMessagingService instance) {
    injectUserApi(instance, userApiProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectUserApi(DralaniaFirebaseMessagingService instance, UserApi userApi) {
    instance.userApi = userApi;
  }

  public static void injectSettings(DralaniaFirebaseMessagingService instance, Settings settings) {
    instance.settings = settings;
  }
}
