/*
 * Injects a presenter into an EcgDetailsFragment by writing straight to its presenter field. The
 * injector keeps a provider rather than a presenter, so each injectMembers call fetches a value
 * from that provider afresh; whether the fragment then gets a new or shared presenter depends on
 * the provider passed to create.
 */
package com.dralania.dralania.ui.history.details.ecgdetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EcgDetailsFragment_MembersInjector implements MembersInjector<EcgDetailsFragment> {
  private final Provider<EcgDetailsPresenter> presenterProvider;

  public EcgDetailsFragment_MembersInjector(Provider<EcgDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EcgDetailsFragment> create(
      Provider<EcgDetailsPresenter> presenterProvider) {
    return new EcgDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EcgDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      EcgDetailsFragment instance, EcgDetailsPresenter presenter) {
    // Plain field write with no null check, so a null presenter is stored as is.
    instance.presenter = presenter;
  }
}
