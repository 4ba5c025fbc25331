/*
 * Builds ActivityInteractor objects from three providers: an activity DAO, a Dao of MqttRunData
 * and a WearCommunicationInteractor. get() hands the stored providers to the static
 * provideInstance, which resolves each one and calls the constructor. Nothing is cached, so every
 * get() yields a new interactor. create wraps the providers in a factory, and
 * newActivityInteractor builds directly from objects the caller already holds.
 */
package com.dralania.dralania.interactor;

import com.dralania.core.database.dao.Dao;
import com.dralania.core.database.dao.DralaniaActivityDao;
import com.dralania.core.model.MqttRunData;
import com.dralania.wearcommunication.WearCommunicationInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityInteractor_Factory implements Factory<ActivityInteractor> {
  private final Provider<DralaniaActivityDao> activityDaoProvider;

  private final Provider<Dao<MqttRunData>> mqttRunDataDaoProvider;

  private final Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider;

  public ActivityInteractor_Factory(
      Provider<DralaniaActivityDao> activityDaoProvider,
      Provider<Dao<MqttRunData>> mqttRunDataDaoProvider,
      Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider) {
    this.activityDaoProvider = activityDaoProvider;
    this.mqttRunDataDaoProvider = mqttRunDataDaoProvider;
    this.wearCommunicationInteractorProvider = wearCommunicationInteractorProvider;
  }

  @Override
  public ActivityInteractor get() {
    // Two get() calls produce two distinct ActivityInteractor objects, each built from a fresh set
    // of provider lookups.
    return provideInstance(
        activityDaoProvider, mqttRunDataDaoProvider, wearCommunicationInteractorProvider);
  }

  public static ActivityInteractor provideInstance(
      Provider<DralaniaActivityDao> activityDaoProvider,
      Provider<Dao<MqttRunData>> mqttRunDataDaoProvider,
      Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider) {
    // Java evaluates the arguments left to right, so the activity DAO is fetched first, then the
    // MqttRunData DAO, then the wear interactor. If a provider throws, the providers after it are
    // never asked.
    return new ActivityInteractor(
        activityDaoProvider.get(),
        mqttRunDataDaoProvider.get(),
        wearCommunicationInteractorProvider.get());
  }

  public static ActivityInteractor_Factory create(
      Provider<DralaniaActivityDao> activityDaoProvider,
      Provider<Dao<MqttRunData>> mqttRunDataDaoProvider,
      Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider) {
    return new ActivityInteractor_Factory(
        activityDaoProvider, mqttRunDataDaoProvider, wearCommunicationInteractorProvider);
  }

  public static ActivityInteractor newActivityInteractor(
      DralaniaActivityDao activityDao,
      Dao<MqttRunData> mqttRunDataDao,
      WearCommunicationInteractor wearCommunicationInteractor) {
    // Takes ready-made dependencies and does no provider lookups or null checks of its own.
    return new ActivityInteractor(activityDao, mqttRunDataDao, wearCommunicationInteractor);
  }
}
