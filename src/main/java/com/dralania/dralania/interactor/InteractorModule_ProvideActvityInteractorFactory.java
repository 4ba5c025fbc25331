/*
 * Supplies an ActivityInteractor by calling the InteractorModule's provideActvityInteractor method
 * instead of a constructor. get() goes to provideInstance, which resolves the three providers and
 * passes the results to proxyProvideActvityInteractor. That method calls the module and rejects a
 * null result. The same module instance serves every call, so any state the module keeps is shared
 * by all interactors it provides.
 */
package com.dralania.dralania.interactor;

import com.dralania.core.database.dao.Dao;
import com.dralania.core.database.dao.DralaniaActivityDao;
import com.dralania.core.model.MqttRunData;
import com.dralania.wearcommunication.WearCommunicationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideActvityInteractorFactory implements Factory<ActivityInteractor> {
  /**
   * Held for the factory's lifetime and called on every get(). Its provideActvityInteractor
   * decides whether a new or a shared interactor comes back.
   */
  private final InteractorModule module;

  private final Provider<DralaniaActivityDao> activityDaoProvider;

  private final Provider<Dao<MqttRunData>> mqttRunDataDaoProvider;

  private final Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider;

  public InteractorModule_ProvideActvityInteractorFactory(
      InteractorModule module,
      Provider<DralaniaActivityDao> activityDaoProvider,
      Provider<Dao<MqttRunData>> mqttRunDataDaoProvider,
      Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider) {
    this.module = module;
    this.activityDaoProvider = activityDaoProvider;
    this.mqttRunDataDaoProvider = mqttRunDataDaoProvider;
    this.wearCommunicationInteractorProvider = wearCommunicationInteractorProvider;
  }

  @Override
  public ActivityInteractor get() {
    return provideInstance(
        module, activityDaoProvider, mqttRunDataDaoProvider, wearCommunicationInteractorProvider);
  }

  public static ActivityInteractor provideInstance(
      InteractorModule module,
      Provider<DralaniaActivityDao> activityDaoProvider,
      Provider<Dao<MqttRunData>> mqttRunDataDaoProvider,
      Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider) {
    // All three dependencies are resolved before the module is called. A throwing provider
    // therefore means the module method never runs.
    return proxyProvideActvityInteractor(
        module, activityDaoProvider.get(), mqttRunDataDaoProvider.get(), wearCommunicationInteractorProvider.get());
  }

  public static InteractorModule_ProvideActvityInteractorFactory create(
      InteractorModule module,
      Provider<DralaniaActivityDao> activityDaoProvider,
      Provider<Dao<MqttRunData>> mqttRunDataDaoProvider,
      Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider) {
    return new InteractorModule_ProvideActvityInteractorFactory(
        module, activityDaoProvider, mqttRunDataDaoProvider, wearCommunicationInteractorProvider);
  }

  /**
   * The misspelled name matches the module method it calls, so both must be renamed together.
   */
  public static ActivityInteractor proxyProvideActvityInteractor(
      InteractorModule instance,
      DralaniaActivityDao activityDao,
      Dao<MqttRunData> mqttRunDataDao,
      WearCommunicationInteractor wearCommunicationInteractor) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying the message
    // below, instead of passing null on to the presenters that depend on it.
    return Preconditions.checkNotNull(
        instance.provideActvityInteractor(activityDao, mqttRunDataDao, wearCommunicationInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
