/*
 * Supplies an existing DralaniaWearableListenerService with its two data-access objects, the wear
 * communication interactor, settings and the training plan API. The constructor or create stores
 * five providers, and injectMembers later asks each for a value and hands it to a static setter
 * that writes one field. Nothing is read from the service, so the injector keeps no state beyond
 * its providers.
 */
package com.dralania.dralania.service;

import com.dralania.core.database.dao.Dao;
import com.dralania.core.database.dao.DralaniaActivityDao;
import com.dralania.core.model.MqttRunData;
import com.dralania.core.network.api.TrainingPlanApi;
import com.dralania.core.settings.Settings;
import com.dralania.wearcommunication.WearCommunicationInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets five fields on an existing DralaniaWearableListenerService. Each field is written from
 * outside the class, so making one private or renaming it breaks this injector.
 */
public final class DralaniaWearableListenerService_MembersInjector
    implements MembersInjector<DralaniaWearableListenerService> {
  private final Provider<DralaniaActivityDao> dralaniaActivityDaoProvider;

  /**
   * Typed by the generic Dao for MqttRunData, so the binding behind it must match that exact
   * parameterized type rather than any Dao.
   */
  private final Provider<Dao<MqttRunData>> mqttRunDataDaoProvider;

  private final Provider<WearCommunicationInteractor> interactorProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<TrainingPlanApi> trainingPlanApiProvider;

  public DralaniaWearableListenerService_MembersInjector(
      Provider<DralaniaActivityDao> dralaniaActivityDaoProvider,
      Provider<Dao<MqttRunData>> mqttRunDataDaoProvider,
      Provider<WearCommunicationInteractor> interactorProvider, Provider<Settings> settingsProvider,
      Provider<TrainingPlanApi> trainingPlanApiProvider) {
    this.dralaniaActivityDaoProvider = dralaniaActivityDaoProvider;
    this.mqttRunDataDaoProvider = mqttRunDataDaoProvider;
    this.interactorProvider = interactorProvider;
    this.settingsProvider = settingsProvider;
    this.trainingPlanApiProvider = trainingPlanApiProvider;
  }

  /**
   * Same result as the constructor, returned as the MembersInjector interface; the providers are
   * stored, not called, so nothing is resolved here.
   */
  public static MembersInjector<DralaniaWearableListenerService> create(
      Provider<DralaniaActivityDao> dralaniaActivityDaoProvider,
      Provider<Dao<MqttRunData>> mqttRunDataDaoProvider,
      Provider<WearCommunicationInteractor> interactorProvider, Provider<Settings> settingsProvider,
      Provider<TrainingPlanApi> trainingPlanApiProvider) {
    return new DralaniaWearableListenerService_MembersInjector(dralaniaActivityDaoProvider,
        mqttRunDataDaoProvider, interactorProvider, settingsProvider, trainingPlanApiProvider);
  }

  /**
   * Resolves providers strictly in field order, activity DAO through training plan API, with one
   * get() each per call; a provider that throws stops the sequence and leaves later fields at
   * their previous values.
   */
  @Override
  public void injectMembers(DralaniaWearableListenerService instance) {
    injectDralaniaActivityDao(instance, dralaniaActivityDaoProvider.get());
    injectMqttRunDataDao(instance, mqttRunDataDaoProvider.get());
    injectInteractor(instance, interactorProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectTrainingPlanApi(instance, trainingPlanApiProvider.get());
  }

  /**
   * Each static setter writes its argument as given, null included, so a caller can set one field
   * directly without any provider.
   */
  public static void injectDralaniaActivityDao(DralaniaWearableListenerService instance,
      DralaniaActivityDao dralaniaActivityDao) {
    instance.dralaniaActivityDao = dralaniaActivityDao;
  }

  public static void injectMqttRunDataDao(DralaniaWearableListenerService instance,
      Dao<MqttRunData> mqttRunDataDao) {
    instance.mqttRunDataDao = mqttRunDataDao;
  }

  public static void injectInteractor(DralaniaWearableListenerService instance,
      WearCommunicationInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectSettings(DralaniaWearableListenerService instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectTrainingPlanApi(DralaniaWearableListenerService instance,
      TrainingPlanApi trainingPlanApi) {
    instance.trainingPlanApi = trainingPlanApi;
  }
}
