/*
 * Dagger members injector for GeneratePlanFragment. create wraps a presenter Provider, and
 * injectMembers takes one presenter from it per call and assigns it through injectPresenter.
 */
package com.dralania.dralania.ui.trainingplan.generate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeneratePlanFragment_MembersInjector implements MembersInjector<GeneratePlanFragment> {
  private final Provider<GeneratePlanPresenter> presenterProvider;

  public GeneratePlanFragment_MembersInjector(Provider<GeneratePlanPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GeneratePlanFragment> create(
      Provider<GeneratePlanPresenter> presenterProvider) {
    return new GeneratePlanFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GeneratePlanFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's presenter must not be private; any earlier value
   * is overwritten.
   */
  public static void injectPresenter(GeneratePlanFragment instance, GeneratePlanPresenter presenter) {
    instance.presenter = presenter;
  }
}
