/*
 * Injects a presenter into an HrDetailsFragment by writing straight to its presenter field. The
 * injector keeps a provider rather than a presenter, so each injectMembers call fetches a value
 * from that provider afresh; whether the fragment then gets a new or shared presenter depends on
 * the provider passed to create.
 */
package com.dralania.dralania.ui.history.details.hrdetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HrDetailsFragment_MembersInjector implements MembersInjector<HrDetailsFragment> {
  private final Provider<HrDetailsPresenter> presenterProvider;

  public HrDetailsFragment_MembersInjector(Provider<HrDetailsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HrDetailsFragment> create(
      Provider<HrDetailsPresenter> presenterProvider) {
    return new HrDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HrDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      HrDetailsFragment instance, HrDetailsPresenter presenter) {
    // Plain field write with no null check, so a null presenter is stored as is.
    instance.presenter = presenter;
  }
}
