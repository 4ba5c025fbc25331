/*
 * Creates StravaPresenter objects for Dagger; with no inputs, create hands out the single static
 * INSTANCE, while get and newStravaPresenter each construct a new presenter.
 */
package com.dralania.dralania.ui.settings.strava;

import dagger.internal.Factory;

public final class StravaPresenter_Factory implements Factory<StravaPresenter> {
  private static final StravaPresenter_Factory INSTANCE = new StravaPresenter_Factory();

  @Override
  public StravaPresenter get() {
    return provideInstance();
  }

  public static StravaPresenter provideInstance() {
    return new StravaPresenter();
  }

  public static StravaPresenter_Factory create() {
    return INSTANCE;
  }

  public static StravaPresenter newStravaPresenter() {
    return new StravaPresenter();
  }
}
