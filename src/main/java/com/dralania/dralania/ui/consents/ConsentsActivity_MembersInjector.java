/*
 * Fills the presenter field of a ConsentsActivity. injectMembers takes one ConsentsPresenter from
 * the held provider and passes it to the static injectPresenter, which only assigns the field.
 */
package com.dralania.dralania.ui.consents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsentsActivity_MembersInjector implements MembersInjector<ConsentsActivity> {
  private final Provider<ConsentsPresenter> presenterProvider;

  public ConsentsActivity_MembersInjector(Provider<ConsentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConsentsActivity> create(
      Provider<ConsentsPresenter> presenterProvider) {
    return new ConsentsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConsentsActivity instance) {
    // The provider is queried on each injection, so calling it repeatedly may install a new
    // presenter each time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ConsentsActivity instance, ConsentsPresenter presenter) {
    instance.presenter = presenter;
  }
}
