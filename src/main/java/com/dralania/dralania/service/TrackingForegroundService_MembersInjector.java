/*
 * Equips an existing TrackingForegroundService with a tracking service, a run presenter, settings,
 * an activity DAO and a wear communication interactor. Five providers are captured once, and each
 * injectMembers call pulls one value from every provider in turn and stores it through a static
 * setter that writes a single field. The service itself is only written, never read, so its fields
 * hold whatever the providers returned on the latest call.
 */
package com.dralania.dralania.service;

import com.dralania.core.database.dao.DralaniaActivityDao;
import com.dralania.core.service.TrackingService;
import com.dralania.core.settings.Settings;
import com.dralania.dralania.ui.run.RunPresenter;
import com.dralania.wearcommunication.WearCommunicationInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackingForegroundService_MembersInjector
    implements MembersInjector<TrackingForegroundService> {
  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<RunPresenter> runPresenterProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<DralaniaActivityDao> dralaniaActivityDaoProvider;

  private final Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider;

  public TrackingForegroundService_MembersInjector(Provider<TrackingService> trackingServiceProvider,
      Provider<RunPresenter> runPresenterProvider, Provider<Settings> settingsProvider,
      Provider<DralaniaActivityDao> dralaniaActivityDaoProvider,
      Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider) {
    this.trackingServiceProvider = trackingServiceProvider;
    this.runPresenterProvider = runPresenterProvider;
    this.settingsProvider = settingsProvider;
    this.dralaniaActivityDaoProvider = dralaniaActivityDaoProvider;
    this.wearCommunicationInteractorProvider = wearCommunicationInteractorProvider;
  }

  public static MembersInjector<TrackingForegroundService> create(
      Provider<TrackingService> trackingServiceProvider, Provider<RunPresenter> runPresenterProvider,
      Provider<Settings> settingsProvider, Provider<DralaniaActivityDao> dralaniaActivityDaoProvider,
      Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider) {
    return new TrackingForegroundService_MembersInjector(trackingServiceProvider, runPresenterProvider, settingsProvider, dralaniaActivityDaoProvider, wearCommunicationInteractorProvider);
  }

  /**
   * Order is tracking service, run presenter, settings, activity DAO, interactor; if any get()
   * throws, fields before it are already written and fields after it keep their earlier contents.
   * A null instance fails at the first write, after trackingServiceProvider.get() has already run.
   */
  @Override
  public void injectMembers(TrackingForegroundService instance) {
    injectTrackingService(instance, trackingServiceProvider.get());
    injectRunPresenter(instance, runPresenterProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectDralaniaActivityDao(instance, dralaniaActivityDaoProvider.get());
    injectWearCommunicationInteractor(instance, wearCommunicationInteractorProvider.get());
  }

  /**
   * Writes straight to the field, so the field must stay visible to this package; the value is
   * stored unchecked, null included.
   */
  public static void injectTrackingService(TrackingForegroundService instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectRunPresenter(TrackingForegroundService instance,
      RunPresenter runPresenter) {
    instance.runPresenter = runPresenter;
  }

  public static void injectSettings(TrackingForegroundService instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectDralaniaActivityDao(TrackingForegroundService instance,
      DralaniaActivityDao dralaniaActivityDao) {
    instance.dralaniaActivityDao = dralaniaActivityDao;
  }

  /**
   * The field is named wearCommunicationInteractor here but interactor in the wearable listener
   * injector, so each setter is tied to its own class's field name.
   */
  public static void injectWearCommunicationInteractor(TrackingForegroundService instance,
      WearCommunicationInteractor wearCommunicationInteractor) {
    instance.wearCommunicationInteractor = wearCommunicationInteractor;
  }
}
