/*
 * Sets a RegisterActivity's presenter field from a provider when the dependency graph injects it.
 * injectMembers asks the provider for a presenter on each call and passes it to injectPresenter,
 * which writes the field directly.
 */
package com.dralania.dralania.ui.register;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenter> presenterProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(Provider<RegisterPresenter> presenterProvider) {
    return new RegisterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RegisterActivity instance, RegisterPresenter presenter) {
    // The presenter field cannot be private, since it is assigned from outside its class.
    instance.presenter = presenter;
  }
}
