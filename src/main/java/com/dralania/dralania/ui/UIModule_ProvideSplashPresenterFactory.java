/*
 * Supplies a SplashPresenter from UIModule.provideSplashPresenter, which needs Settings, a
 * WearCommunicationInteractor and an ActivityInteractor. get() hands the stored module and
 * providers to provideInstance, which resolves all three and calls proxyProvideSplashPresenter.
 * That method invokes the module and throws on a null result. Each get() repeats every provider
 * lookup, since nothing is cached here.
 */
package com.dralania.dralania.ui;

import com.dralania.core.settings.Settings;
import com.dralania.dralania.interactor.ActivityInteractor;
import com.dralania.dralania.ui.splash.SplashPresenter;
import com.dralania.wearcommunication.WearCommunicationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIModule_ProvideSplashPresenterFactory implements Factory<SplashPresenter> {
  private final UIModule module;

  private final Provider<Settings> settingsProvider;

  private final Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider;

  /**
   * Resolved last among the three dependencies because of its position in the argument list.
   */
  private final Provider<ActivityInteractor> activityInteractorProvider;

  public UIModule_ProvideSplashPresenterFactory(
      UIModule module,
      Provider<Settings> settingsProvider,
      Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider,
      Provider<ActivityInteractor> activityInteractorProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.wearCommunicationInteractorProvider = wearCommunicationInteractorProvider;
    this.activityInteractorProvider = activityInteractorProvider;
  }

  @Override
  public SplashPresenter get() {
    // Delegates with the providers themselves, not resolved values, so resolution happens inside
    // provideInstance on each call.
    return provideInstance(
        module,
        settingsProvider,
        wearCommunicationInteractorProvider,
        activityInteractorProvider);
  }

  public static SplashPresenter provideInstance(
      UIModule module,
      Provider<Settings> settingsProvider,
      Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider,
      Provider<ActivityInteractor> activityInteractorProvider) {
    // Lookups run in order: Settings, then the wear interactor, then the activity interactor. A
    // provider that throws stops the later lookups and the module call.
    return proxyProvideSplashPresenter(
        module,
        settingsProvider.get(),
        wearCommunicationInteractorProvider.get(),
        activityInteractorProvider.get());
  }

  public static UIModule_ProvideSplashPresenterFactory create(
      UIModule module,
      Provider<Settings> settingsProvider,
      Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider,
      Provider<ActivityInteractor> activityInteractorProvider) {
    return new UIModule_ProvideSplashPresenterFactory(
        module,
        settingsProvider,
        wearCommunicationInteractorProvider,
        activityInteractorProvider);
  }

  /**
   * The parameter order here must match the module method's signature; swapping the two
   * interactors would not compile, because their types differ.
   */
  public static SplashPresenter proxyProvideSplashPresenter(
      UIModule instance,
      Settings settings,
      WearCommunicationInteractor wearCommunicationInteractor,
      ActivityInteractor activityInteractor) {
    // When the module returns null, checkNotNull throws a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        instance.provideSplashPresenter(settings, wearCommunicationInteractor, activityInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
