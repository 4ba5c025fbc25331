/*
 * Injects a MusicSelectorPresenter into a MusicSelectorFragment. injectMembers fetches one from
 * the provider held since create and assigns it through injectPresenter.
 */
package com.dralania.dralania.ui.musicselector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicSelectorFragment_MembersInjector implements MembersInjector<MusicSelectorFragment> {
  private final Provider<MusicSelectorPresenter> presenterProvider;

  public MusicSelectorFragment_MembersInjector(Provider<MusicSelectorPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MusicSelectorFragment> create(
      Provider<MusicSelectorPresenter> presenterProvider) {
    return new MusicSelectorFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MusicSelectorFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A direct field assignment, so calling it again replaces any presenter already set.
   */
  public static void injectPresenter(MusicSelectorFragment instance,
      MusicSelectorPresenter presenter) {
    instance.presenter = presenter;
  }
}
