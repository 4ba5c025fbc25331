/*
 * Supplies DownloadDataPresenter objects to Dagger with no dependencies. One shared factory
 * INSTANCE serves every create call, while get still builds a new presenter each time.
 */
package com.dralania.dralania.ui.settings.privacy.downloaddata;

import dagger.internal.Factory;

public final class DownloadDataPresenter_Factory implements Factory<DownloadDataPresenter> {
  private static final DownloadDataPresenter_Factory INSTANCE = new DownloadDataPresenter_Factory();

  @Override
  public DownloadDataPresenter get() {
    return provideInstance();
  }

  public static DownloadDataPresenter provideInstance() {
    return new DownloadDataPresenter();
  }

  public static DownloadDataPresenter_Factory create() {
    return INSTANCE;
  }

  public static DownloadDataPresenter newDownloadDataPresenter() {
    return new DownloadDataPresenter();
  }
}
