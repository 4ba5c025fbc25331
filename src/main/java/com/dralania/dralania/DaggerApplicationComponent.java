/*
 * Builds and holds the application's object graph: the Builder collects six modules,
 * `initialize()` turns them into providers, and each `inject(...)` overload fills the fields of an
 * activity, fragment, service, worker task helper or the application object. Settings, the HTTP
 * stack, every API interface, both sensor communicators, the zone calculator, the wear interactor,
 * the tracking service and `RunPresenter` sit behind `DoubleCheck` providers, so all consumers of
 * one component share one instance of each. All other presenters and all workers are built fresh
 * by private `get...` methods on every injection. Data flows from Settings and Context into
 * `OkHttpClient`, then Retrofit, then most API interfaces. Those APIs and the DAOs feed
 * `RunDataHandler`, which in turn feeds `TrackingService`.
 */
package com.dralania.dralania;

import com.dralania.core.bluetooth.BluetoothModule;
import com.dralania.core.bluetooth.BluetoothModule_ProvideBLESensorCommunicatorFactory;
import com.dralania.core.bluetooth.BluetoothModule_ProvideClassicBluetoothSensorCommunicatorFactory;
import com.dralania.core.bluetooth.SensorCommunicator;
import com.dralania.core.database.DatabaseModule;
import com.dralania.core.database.DatabaseModule_ProvideActivitiesOverviewDaoFactory;
import com.dralania.core.database.DatabaseModule_ProvideDatabaseHelperFactory;
import com.dralania.core.database.DatabaseModule_ProvideGdprDataDaoFactory;
import com.dralania.core.database.DatabaseModule_ProvideGlobalSensorParametersDaoFactory;
import com.dralania.core.database.DatabaseModule_ProvideDralaniaActivityDaoFactory;
import com.dralania.core.database.DatabaseModule_ProvideMqttRunDataDaoFactory;
import com.dralania.core.network.NetworkModule;
import com.dralania.core.network.NetworkModule_ProvideAchievementsApiFactory;
import com.dralania.core.network.NetworkModule_ProvideActivityApiFactory;
import com.dralania.core.network.NetworkModule_ProvideDeviceApiFactory;
import com.dralania.core.network.NetworkModule_ProvideElevationApiFactory;
import com.dralania.core.network.NetworkModule_ProvideLoginApiFactory;
import com.dralania.core.network.NetworkModule_ProvideMessagesApiFactory;
import com.dralania.core.network.NetworkModule_ProvideOkHttpClientFactory;
import com.dralania.core.network.NetworkModule_ProvideRetrofitFactory;
import com.dralania.core.network.NetworkModule_ProvideSocialApiFactory;
import com.dralania.core.network.NetworkModule_ProvideSyncApiFactory;
import com.dralania.core.network.NetworkModule_ProvideTrackingApiFactory;
import com.dralania.core.network.NetworkModule_ProvideTrainingPlanApiFactory;
import com.dralania.core.network.api.AchievementsApi;
import com.dralania.core.network.api.ActivityApi;
import com.dralania.core.network.api.DeviceApi;
import com.dralania.core.network.api.ElevationApi;
import com.dralania.core.network.api.MessagesApi;
import com.dralania.core.network.api.SocialApi;
import com.dralania.core.network.api.SyncApi;
import com.dralania.core.network.api.TrackingApi;
import com.dralania.core.network.api.TrainingPlanApi;
import com.dralania.core.network.api.UserApi;
import com.dralania.core.service.RunDataHandler;
import com.dralania.core.service.TrackingService;
import com.dralania.core.service.TrackingServiceModule;
import com.dralania.core.service.TrackingServiceModule_ProvideRunDataHandlerFactory;
import com.dralania.core.service.TrackingServiceModule_ProvideTrackingServiceFactory;
import com.dralania.core.settings.Settings;
import com.dralania.core.settings.Settings_Factory;
import com.dralania.core.util.ZoneIntervalCalculator;
import com.dralania.core.util.ZoneIntervalCalculator_Factory;
import com.dralania.dralania.service.DralaniaFirebaseMessagingService;
import com.dralania.dralania.service.DralaniaFirebaseMessagingService_MembersInjector;
import com.dralania.dralania.service.DralaniaWearableListenerService;
import com.dralania.dralania.service.DralaniaWearableListenerService_MembersInjector;
import com.dralania.dralania.service.SyncEcgForegroundService;
import com.dralania.dralania.service.SyncEcgForegroundService_MembersInjector;
import com.dralania.dralania.service.TrackingForegroundService;
import com.dralania.dralania.service.TrackingForegroundService_MembersInjector;
import com.dralania.dralania.service.firmwareupgrade.FirmwareUpgradeForegroundService;
import com.dralania.dralania.service.firmwareupgrade.FirmwareUpgradeForegroundService_MembersInjector;
import com.dralania.dralania.ui.UIModule;
import com.dralania.dralania.ui.UIModule_ProvideContextFactory;
import com.dralania.dralania.ui.achievements.AchievementsFragment;
import com.dralania.dralania.ui.achievements.AchievementsFragment_MembersInjector;
import com.dralania.dralania.ui.achievements.AchievementsPresenter;
import com.dralania.dralania.ui.connect.ConnectActivity;
import com.dralania.dralania.ui.connect.ConnectActivity_MembersInjector;
import com.dralania.dralania.ui.connect.ConnectPresenter;
import com.dralania.dralania.ui.consents.ConsentsActivity;
import com.dralania.dralania.ui.consents.ConsentsActivity_MembersInjector;
import com.dralania.dralania.ui.consents.ConsentsPresenter;
import com.dralania.dralania.ui.history.HistoryFragment;
import com.dralania.dralania.ui.history.HistoryFragment_MembersInjector;
import com.dralania.dralania.ui.history.HistoryPresenter;
import com.dralania.dralania.ui.history.details.RunDetailsFragment;
import com.dralania.dralania.ui.history.details.RunDetailsFragment_MembersInjector;
import com.dralania.dralania.ui.history.details.RunDetailsPresenter;
import com.dralania.dralania.ui.history.details.ecgdetails.EcgDetailsFragment;
import com.dralania.dralania.ui.history.details.ecgdetails.EcgDetailsFragment_MembersInjector;
import com.dralania.dralania.ui.history.details.ecgdetails.EcgDetailsPresenter;
import com.dralania.dralania.ui.history.details.hrdetails.HrDetailsFragment;
import com.dralania.dralania.ui.history.details.hrdetails.HrDetailsFragment_MembersInjector;
import com.dralania.dralania.ui.history.details.hrdetails.HrDetailsPresenter;
import com.dralania.dralania.ui.history.details.share.ShareFragment;
import com.dralania.dralania.ui.history.details.share.ShareFragment_MembersInjector;
import com.dralania.dralania.ui.history.details.share.SharePresenter;
import com.dralania.dralania.ui.home.HomeFragment;
import com.dralania.dralania.ui.home.HomeFragment_MembersInjector;
import com.dralania.dralania.ui.home.HomePresenter;
import com.dralania.dralania.ui.home.quickrunsettings.QuickRunSettingsFragment;
import com.dralania.dralania.ui.home.quickrunsettings.QuickRunSettingsFragment_MembersInjector;
import com.dralania.dralania.ui.home.quickrunsettings.QuickRunSettingsPresenter;
import com.dralania.dralania.ui.home.runsummary.RunSummaryFragment;
import com.dralania.dralania.ui.home.runsummary.RunSummaryFragment_MembersInjector;
import com.dralania.dralania.ui.home.runsummary.RunSummaryPresenter;
import com.dralania.dralania.ui.login.LoginActivity;
import com.dralania.dralania.ui.login.LoginActivity_MembersInjector;
import com.dralania.dralania.ui.login.LoginPresenter;
import com.dralania.dralania.ui.main.MainActivity;
import com.dralania.dralania.ui.main.MainActivity_MembersInjector;
import com.dralania.dralania.ui.messages.MessagesFragment;
import com.dralania.dralania.ui.messages.MessagesFragment_MembersInjector;
import com.dralania.dralania.ui.messages.MessagesPresenter;
import com.dralania.dralania.ui.messages.details.MessageDetailsFragment;
import com.dralania.dralania.ui.messages.details.MessageDetailsFragment_MembersInjector;
import com.dralania.dralania.ui.messages.details.MessageDetailsPresenter;
import com.dralania.dralania.ui.musicselector.MusicSelectorFragment;
import com.dralania.dralania.ui.musicselector.MusicSelectorFragment_MembersInjector;
import com.dralania.dralania.ui.musicselector.MusicSelectorPresenter;
import com.dralania.dralania.ui.register.RegisterActivity;
import com.dralania.dralania.ui.register.RegisterActivity_MembersInjector;
import com.dralania.dralania.ui.register.RegisterPresenter;
import com.dralania.dralania.ui.run.RunActivity;
import com.dralania.dralania.ui.run.RunActivity_MembersInjector;
import com.dralania.dralania.ui.run.RunPresenter;
import com.dralania.dralania.ui.run.RunPresenter_Factory;
import com.dralania.dralania.ui.settings.SettingsFragment;
import com.dralania.dralania.ui.settings.SettingsFragment_MembersInjector;
import com.dralania.dralania.ui.settings.SettingsPresenter;
import com.dralania.dralania.ui.settings.device.DeviceSettingsFragment;
import com.dralania.dralania.ui.settings.device.DeviceSettingsFragment_MembersInjector;
import com.dralania.dralania.ui.settings.device.DeviceSettingsPresenter;
import com.dralania.dralania.ui.settings.privacy.PrivacySettingsFragment;
import com.dralania.dralania.ui.settings.privacy.PrivacySettingsFragment_MembersInjector;
import com.dralania.dralania.ui.settings.privacy.PrivacySettingsPresenter;
import com.dralania.dralania.ui.settings.privacy.downloaddata.DownloadDataFragment;
import com.dralania.dralania.ui.settings.privacy.downloaddata.DownloadDataFragment_MembersInjector;
import com.dralania.dralania.ui.settings.privacy.downloaddata.DownloadDataPresenter;
import com.dralania.dralania.ui.settings.strava.StravaFragment;
import com.dralania.dralania.ui.settings.strava.StravaFragment_MembersInjector;
import com.dralania.dralania.ui.settings.strava.StravaPresenter;
import com.dralania.dralania.ui.social.SocialFragment;
import com.dralania.dralania.ui.social.SocialFragment_MembersInjector;
import com.dralania.dralania.ui.social.SocialPresenter;
import com.dralania.dralania.ui.social.addfriends.AddFriendsDialogFragment;
import com.dralania.dralania.ui.social.addfriends.AddFriendsDialogFragment_MembersInjector;
import com.dralania.dralania.ui.social.addfriends.AddFriendsPresenter;
import com.dralania.dralania.ui.social.details.FriendDetailsFragment;
import com.dralania.dralania.ui.social.details.FriendDetailsFragment_MembersInjector;
import com.dralania.dralania.ui.social.details.FriendDetailsPresenter;
import com.dralania.dralania.ui.splash.SplashActivity;
import com.dralania.dralania.ui.splash.SplashActivity_MembersInjector;
import com.dralania.dralania.ui.splash.SplashPresenter;
import com.dralania.dralania.ui.trainingplan.generate.GeneratePlanFragment;
import com.dralania.dralania.ui.trainingplan.generate.GeneratePlanFragment_MembersInjector;
import com.dralania.dralania.ui.trainingplan.generate.GeneratePlanPresenter;
import com.dralania.dralania.ui.trainingplan.overview.TrainingPlanOverviewFragment;
import com.dralania.dralania.ui.trainingplan.overview.TrainingPlanOverviewFragment_MembersInjector;
import com.dralania.dralania.ui.trainingplan.overview.TrainingPlanOverviewPresenter;
import com.dralania.dralania.worker.AchievementsWorker;
import com.dralania.dralania.worker.ActivityWorker;
import com.dralania.dralania.worker.DeviceWorker;
import com.dralania.dralania.worker.MessagesWorker;
import com.dralania.dralania.worker.SocialWorker;
import com.dralania.dralania.worker.TrainingPlanWorker;
import com.dralania.dralania.worker.UserWorker;
import com.dralania.dralania.worker.task.AchievementsWorkerTaskHelper;
import com.dralania.dralania.worker.task.AchievementsWorkerTaskHelper_MembersInjector;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper_MembersInjector;
import com.dralania.dralania.worker.task.DeviceWorkerTaskHelper;
import com.dralania.dralania.worker.task.DeviceWorkerTaskHelper_MembersInjector;
import com.dralania.dralania.worker.task.MessagesWorkerTaskHelper;
import com.dralania.dralania.worker.task.MessagesWorkerTaskHelper_MembersInjector;
import com.dralania.dralania.worker.task.SocialWorkerTaskHelper;
import com.dralania.dralania.worker.task.SocialWorkerTaskHelper_MembersInjector;
import com.dralania.dralania.worker.task.TrainingPlanWorkerTaskHelper;
import com.dralania.dralania.worker.task.TrainingPlanWorkerTaskHelper_MembersInjector;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper_MembersInjector;
import com.dralania.wearcommunication.WearCommunicationInteractor;
import com.dralania.wearcommunication.WearCommunicationModule;
import com.dralania.wearcommunication.WearCommunicationModule_ProvideWearCommunicationInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The constructor is private, so instances come only from `builder().build()`. Each component
 * wraps its own set of memoizing providers, created once in `initialize()` and never replaced
 * afterwards.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Memoized HTTP client, built from the UI context provider and Settings. It is the only input,
   * besides the network module, to the Retrofit provider.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Memoized Retrofit built on the single `OkHttpClient`. Every API provider except the elevation
   * one is created from it, so they all share one client.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Memoized `SyncApi`, injected into `DralaniaApplication`, `ActivityWorker` and
   * `SyncEcgForegroundService`, and also passed into the `RunDataHandler` factory.
   */
  private Provider<SyncApi> provideSyncApiProvider;

  /**
   * One interactor shared by MainActivity, HistoryPresenter, TrackingForegroundService and
   * DralaniaWearableListenerService, since its provider is memoized.
   */
  private Provider<WearCommunicationInteractor> provideWearCommunicationInteractorProvider;

  /**
   * Memoized `ActivityApi`, consumed by `ActivityWorker` and by the `RunDataHandler` factory.
   */
  private Provider<ActivityApi> provideActivityApiProvider;

  /**
   * Created from the network module alone, without the shared Retrofit, and consumed only by the
   * `RunDataHandler` factory.
   */
  private Provider<ElevationApi> provideElevationApiProvider;

  /**
   * Memoized handler whose factory takes the context, the tracking, sync, activity and elevation
   * APIs, both DAO factories and Settings. Here only the `TrackingService` provider reads it.
   */
  private Provider<RunDataHandler> provideRunDataHandlerProvider;

  /**
   * One `TrackingService` shared by every `ConnectPresenter` and by `TrackingForegroundService`.
   * Its first `get()` also forces creation of the BLE communicator, the zone calculator and the
   * `RunDataHandler` chain if they do not yet exist.
   */
  private Provider<TrackingService> provideTrackingServiceProvider;

  /**
   * Named for login but typed UserApi. UserWorker, ActivityWorker and
   * DralaniaFirebaseMessagingService all receive this same memoized instance.
   */
  private Provider<UserApi> provideLoginApiProvider;

  /**
   * Memoized, and read only by `MessagesWorker` in this class.
   */
  private Provider<MessagesApi> provideMessagesApiProvider;

  /**
   * Memoized, and read only by `AchievementsWorker` in this class.
   */
  private Provider<AchievementsApi> provideAchievementsApiProvider;

  /**
   * Memoized, and read only by `SocialWorker` in this class.
   */
  private Provider<SocialApi> provideSocialApiProvider;

  /**
   * Memoized `DeviceApi`, shared by `DeviceWorker` and `FirmwareUpgradeForegroundService`.
   */
  private Provider<DeviceApi> provideDeviceApiProvider;

  /**
   * Memoized `TrainingPlanApi`, shared by `TrainingPlanWorker` and
   * `DralaniaWearableListenerService`.
   */
  private Provider<TrainingPlanApi> provideTrainingPlanApiProvider;

  /**
   * Held as the module object, not as a provider. Database helper and DAO lookups call the static
   * proxy methods with it at each injection, with no memoization in this class; whether repeated
   * calls return the same object depends on the module.
   */
  private DatabaseModule databaseModule;

  /**
   * Unmemoized context factory, passed only into other factories in `initialize()`. The `get...`
   * and `inject...` methods call the static proxy on `uIModule` instead.
   */
  private UIModule_ProvideContextFactory provideContextProvider;

  /**
   * Component-wide Settings. `Settings_Factory.create()` takes no inputs, so this provider can be
   * created before anything else and fed to almost every other provider and presenter.
   */
  private Provider<Settings> settingsProvider;

  /**
   * Memoized tracking API, reached only through the `RunDataHandler` factory.
   */
  private Provider<TrackingApi> provideTrackingApiProvider;

  /**
   * Plain factory kept only to hand to the `RunDataHandler` factory. Direct injections fetch this
   * DAO through the static proxy on `databaseModule` instead.
   */
  private DatabaseModule_ProvideDralaniaActivityDaoFactory provideDralaniaActivityDaoProvider;

  /**
   * Plain factory kept only to hand to the `RunDataHandler` factory.
   * `DralaniaWearableListenerService` gets its MQTT DAO through the static proxy instead.
   */
  private DatabaseModule_ProvideMqttRunDataDaoFactory provideMqttRunDataDaoProvider;

  /**
   * Copied from the builder in `initialize()` and read by every `get...` presenter and worker
   * method to obtain the Context.
   */
  private UIModule uIModule;

  /**
   * The only memoized presenter. `RunActivity` and `TrackingForegroundService` receive the same
   * `RunPresenter` object, whereas every other presenter is new per injection.
   */
  private Provider<RunPresenter> runPresenterProvider;

  /**
   * BLE communicator shared by `RegisterPresenter`, `DeviceSettingsPresenter`, `TrackingService`
   * and `FirmwareUpgradeForegroundService`.
   */
  private Provider<SensorCommunicator> provideBLESensorCommunicatorProvider;

  /**
   * Memoized calculator built from Settings. It is shared by the history, heart-rate details,
   * quick-run settings and training plan overview presenters and by `TrackingService`.
   */
  private Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider;

  /**
   * Classic Bluetooth communicator, a separate instance from the BLE one and used only by
   * `SyncEcgForegroundService`.
   */
  private Provider<SensorCommunicator> provideClassicBluetoothSensorCommunicatorProvider;

  /**
   * Private, so `build()`'s checks and defaults have always run before `initialize()` reads the
   * builder's module fields.
   */
  private DaggerApplicationComponent(Builder builder) {
    // All providers exist once this returns, so any `inject` call on the finished component can
    // rely on them.
    initialize(builder);
  }

  /**
   * Returns an empty Builder. `UIModule`, `TrackingServiceModule` and `BluetoothModule` must still
   * be set, or `build()` throws.
   */
  public static Builder builder() {
    // Each call yields an independent Builder, so components built from separate builders keep
    // separate memoized providers.
    return new Builder();
  }

  /**
   * Builds a new presenter on every call. Two `SplashActivity` injections therefore get two
   * presenters that both hold the one shared Settings.
   */
  private SplashPresenter getSplashPresenter() {
    return new SplashPresenter(settingsProvider.get(), UIModule_ProvideContextFactory.proxyProvideContext(uIModule));
  }

  /**
   * New presenter per call, built from the shared Settings and the module's Context.
   */
  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(settingsProvider.get(), UIModule_ProvideContextFactory.proxyProvideContext(uIModule));
  }

  /**
   * Passes the shared `TrackingService`. If no one has requested it yet, this call triggers
   * creation of the BLE communicator, zone calculator, `RunDataHandler` and their APIs.
   */
  private ConnectPresenter getConnectPresenter() {
    return new ConnectPresenter(provideTrackingServiceProvider.get(), settingsProvider.get());
  }

  /**
   * Uses the BLE communicator, the same instance later handed to `DeviceSettingsPresenter` and the
   * firmware upgrade service.
   */
  private RegisterPresenter getRegisterPresenter() {
    return new RegisterPresenter(provideBLESensorCommunicatorProvider.get(), settingsProvider.get());
  }

  /**
   * New presenter per call, built from Settings and Context, like the splash and login presenters.
   */
  private ConsentsPresenter getConsentsPresenter() {
    return new ConsentsPresenter(settingsProvider.get(), UIModule_ProvideContextFactory.proxyProvideContext(uIModule));
  }

  /**
   * Fresh presenter, memoized collaborators: two `HistoryFragment` injections produce two
   * `HistoryPresenter` objects but still one interactor and one zone calculator.
   */
  private HistoryPresenter getHistoryPresenter() {
    return new HistoryPresenter(UIModule_ProvideContextFactory.proxyProvideContext(uIModule), provideWearCommunicationInteractorProvider.get(), zoneIntervalCalculatorProvider.get());
  }

  /**
   * Context is the only dependency here. The social, add-friends, ECG details and privacy settings
   * presenters below follow the same shape.
   */
  private AchievementsPresenter getAchievementsPresenter() {
    return new AchievementsPresenter(UIModule_ProvideContextFactory.proxyProvideContext(uIModule));
  }

  private SocialPresenter getSocialPresenter() {
    return new SocialPresenter(UIModule_ProvideContextFactory.proxyProvideContext(uIModule));
  }

  /**
   * Context first, then Settings; the argument order must match the presenter's constructor.
   */
  private RunDetailsPresenter getRunDetailsPresenter() {
    return new RunDetailsPresenter(UIModule_ProvideContextFactory.proxyProvideContext(uIModule), settingsProvider.get());
  }

  private AddFriendsPresenter getAddFriendsPresenter() {
    return new AddFriendsPresenter(UIModule_ProvideContextFactory.proxyProvideContext(uIModule));
  }

  /**
   * Argument order is Context, calculator, Settings. This differs from
   * `QuickRunSettingsPresenter`, so copying one call to the other would not compile.
   */
  private HrDetailsPresenter getHrDetailsPresenter() {
    return new HrDetailsPresenter(UIModule_ProvideContextFactory.proxyProvideContext(uIModule), zoneIntervalCalculatorProvider.get(), settingsProvider.get());
  }

  private EcgDetailsPresenter getEcgDetailsPresenter() {
    return new EcgDetailsPresenter(UIModule_ProvideContextFactory.proxyProvideContext(uIModule));
  }

  /**
   * Argument order here is Settings, Context, calculator.
   */
  private QuickRunSettingsPresenter getQuickRunSettingsPresenter() {
    return new QuickRunSettingsPresenter(settingsProvider.get(), UIModule_ProvideContextFactory.proxyProvideContext(uIModule), zoneIntervalCalculatorProvider.get());
  }

  private SettingsPresenter getSettingsPresenter() {
    return new SettingsPresenter(UIModule_ProvideContextFactory.proxyProvideContext(uIModule), settingsProvider.get());
  }

  /**
   * Shares the BLE communicator with the registration flow and the firmware upgrade service, so
   * connection state held by that object is common to all three.
   */
  private DeviceSettingsPresenter getDeviceSettingsPresenter() {
    return new DeviceSettingsPresenter(settingsProvider.get(), provideBLESensorCommunicatorProvider.get(), UIModule_ProvideContextFactory.proxyProvideContext(uIModule));
  }

  /**
   * New presenter per call, built from Settings and Context.
   */
  private RunSummaryPresenter getRunSummaryPresenter() {
    return new RunSummaryPresenter(settingsProvider.get(), UIModule_ProvideContextFactory.proxyProvideContext(uIModule));
  }

  /**
   * Context and the shared zone calculator. The calculator's values come from the same Settings
   * every other consumer sees.
   */
  private TrainingPlanOverviewPresenter getTrainingPlanOverviewPresenter() {
    return new TrainingPlanOverviewPresenter(UIModule_ProvideContextFactory.proxyProvideContext(uIModule), zoneIntervalCalculatorProvider.get());
  }

  /**
   * New presenter per call, built from Context and Settings.
   */
  private MusicSelectorPresenter getMusicSelectorPresenter() {
    return new MusicSelectorPresenter(UIModule_ProvideContextFactory.proxyProvideContext(uIModule), settingsProvider.get());
  }

  private PrivacySettingsPresenter getPrivacySettingsPresenter() {
    return new PrivacySettingsPresenter(UIModule_ProvideContextFactory.proxyProvideContext(uIModule));
  }

  /**
   * The database helper and GDPR DAO come straight from the module proxies on each call. `UserApi`
   * comes from the provider named for login.
   */
  private UserWorker getUserWorker() {
    return new UserWorker(provideLoginApiProvider.get(), settingsProvider.get(), DatabaseModule_ProvideDatabaseHelperFactory.proxyProvideDatabaseHelper(databaseModule), UIModule_ProvideContextFactory.proxyProvideContext(uIModule), DatabaseModule_ProvideGdprDataDaoFactory.proxyProvideGdprDataDao(databaseModule));
  }

  /**
   * Eight constructor arguments, in order: activity API, sync API, activity DAO, overview DAO,
   * MQTT DAO, user API, Settings, Context. The three DAOs are fetched from `databaseModule` on
   * each call.
   */
  private ActivityWorker getActivityWorker() {
    return new ActivityWorker(provideActivityApiProvider.get(), provideSyncApiProvider.get(), DatabaseModule_ProvideDralaniaActivityDaoFactory.proxyProvideDralaniaActivityDao(databaseModule), DatabaseModule_ProvideActivitiesOverviewDaoFactory.proxyProvideActivitiesOverviewDao(databaseModule), DatabaseModule_ProvideMqttRunDataDaoFactory.proxyProvideMqttRunDataDao(databaseModule), provideLoginApiProvider.get(), settingsProvider.get(), UIModule_ProvideContextFactory.proxyProvideContext(uIModule));
  }

  /**
   * The worker is new per call, but it wraps the single memoized `MessagesApi`. The achievements,
   * social and training plan workers follow the same pattern.
   */
  private MessagesWorker getMessagesWorker() {
    return new MessagesWorker(provideMessagesApiProvider.get());
  }

  private AchievementsWorker getAchievementsWorker() {
    return new AchievementsWorker(provideAchievementsApiProvider.get());
  }

  private SocialWorker getSocialWorker() {
    return new SocialWorker(provideSocialApiProvider.get());
  }

  /**
   * Combines the shared `DeviceApi` and Settings with a global sensor parameters DAO fetched from
   * the module on each call.
   */
  private DeviceWorker getDeviceWorker() {
    return new DeviceWorker(provideDeviceApiProvider.get(), DatabaseModule_ProvideGlobalSensorParametersDaoFactory.proxyProvideGlobalSensorParametersDao(databaseModule), settingsProvider.get());
  }

  private TrainingPlanWorker getTrainingPlanWorker() {
    return new TrainingPlanWorker(provideTrainingPlanApiProvider.get());
  }

  /**
   * Runs once, from the constructor. Each factory captures the provider objects passed to
   * `create()`, so every provider must be assigned before any factory that takes it. For example,
   * creating the Retrofit factory before the HTTP client field is set would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Stored first because the `get...` and `inject...` methods pass this field to the DAO and
    // helper proxies.
    this.databaseModule = builder.databaseModule;
    // Reads `builder.uIModule` because the `uIModule` field itself is not assigned until further
    // down in this method.
    this.provideContextProvider = UIModule_ProvideContextFactory.create(builder.uIModule);
    // Created before the HTTP client, zone calculator, `RunDataHandler`, `TrackingService` and
    // `RunPresenter` factories, all of which take it.
    this.settingsProvider = DoubleCheck.provider(Settings_Factory.create());
    // The network module is always non-null here, because `build()` substitutes a default
    // `NetworkModule` when none was set.
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule, provideContextProvider, settingsProvider));
    // Captures the memoized HTTP client provider, so Retrofit and every API built from it reuse
    // that one client.
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(builder.networkModule, provideOkHttpClientProvider));
    this.provideSyncApiProvider = DoubleCheck.provider(NetworkModule_ProvideSyncApiFactory.create(builder.networkModule, provideRetrofitProvider));
    // The wear interactor needs only the module and the Context provider.
    this.provideWearCommunicationInteractorProvider = DoubleCheck.provider(WearCommunicationModule_ProvideWearCommunicationInteractorFactory.create(builder.wearCommunicationModule, provideContextProvider));
    // Assigned only now. Nothing in this method reads the field, so the late assignment is
    // harmless while that remains true.
    this.uIModule = builder.uIModule;
    // Uses `bluetoothModule`, which `build()` guarantees is non-null.
    this.provideBLESensorCommunicatorProvider = DoubleCheck.provider(BluetoothModule_ProvideBLESensorCommunicatorFactory.create(builder.bluetoothModule));
    // Must follow the Settings provider, which it captures.
    this.zoneIntervalCalculatorProvider = DoubleCheck.provider(ZoneIntervalCalculator_Factory.create(settingsProvider));
    // Tracking API is created here because the `RunDataHandler` factory further down needs it.
    this.provideTrackingApiProvider = DoubleCheck.provider(NetworkModule_ProvideTrackingApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideActivityApiProvider = DoubleCheck.provider(NetworkModule_ProvideActivityApiFactory.create(builder.networkModule, provideRetrofitProvider));
    // Left unwrapped; only the `RunDataHandler` factory receives this provider.
    this.provideDralaniaActivityDaoProvider = DatabaseModule_ProvideDralaniaActivityDaoFactory.create(builder.databaseModule);
    this.provideMqttRunDataDaoProvider = DatabaseModule_ProvideMqttRunDataDaoFactory.create(builder.databaseModule);
    // The only API factory that takes no Retrofit provider.
    this.provideElevationApiProvider = DoubleCheck.provider(NetworkModule_ProvideElevationApiFactory.create(builder.networkModule));
    // Depends on every provider assigned above it. The argument order must match the factory's
    // `create` signature exactly, since several parameters are providers of different types.
    this.provideRunDataHandlerProvider = DoubleCheck.provider(TrackingServiceModule_ProvideRunDataHandlerFactory.create(builder.trackingServiceModule, provideContextProvider, provideTrackingApiProvider, provideSyncApiProvider, provideActivityApiProvider, provideDralaniaActivityDaoProvider, settingsProvider, provideMqttRunDataDaoProvider, provideElevationApiProvider));
    // Must come after the BLE communicator, zone calculator and `RunDataHandler` providers, whose
    // current values it captures.
    this.provideTrackingServiceProvider = DoubleCheck.provider(TrackingServiceModule_ProvideTrackingServiceFactory.create(builder.trackingServiceModule, provideBLESensorCommunicatorProvider, settingsProvider, zoneIntervalCalculatorProvider, provideRunDataHandlerProvider));
    // Memoized, so the first `get()` from either `RunActivity` or the tracking service fixes the
    // single instance both use.
    this.runPresenterProvider = DoubleCheck.provider(RunPresenter_Factory.create(provideContextProvider, settingsProvider));
    // Despite the factory name, the field type and all consumers treat this as `UserApi`.
    this.provideLoginApiProvider = DoubleCheck.provider(NetworkModule_ProvideLoginApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideMessagesApiProvider = DoubleCheck.provider(NetworkModule_ProvideMessagesApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideAchievementsApiProvider = DoubleCheck.provider(NetworkModule_ProvideAchievementsApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideSocialApiProvider = DoubleCheck.provider(NetworkModule_ProvideSocialApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideDeviceApiProvider = DoubleCheck.provider(NetworkModule_ProvideDeviceApiFactory.create(builder.networkModule, provideRetrofitProvider));
    this.provideTrainingPlanApiProvider = DoubleCheck.provider(NetworkModule_ProvideTrainingPlanApiFactory.create(builder.networkModule, provideRetrofitProvider));
    // Created last because no other provider depends on it.
    this.provideClassicBluetoothSensorCommunicatorProvider = DoubleCheck.provider(BluetoothModule_ProvideClassicBluetoothSensorCommunicatorFactory.create(builder.bluetoothModule));
  }

  /**
   * Each `inject` overload delegates to a private `inject...` method that sets fields on an object
   * the caller already constructed. The returned reference is ignored.
   */
  @Override
  public void inject(DralaniaApplication dralaniaApplication) {
    injectDralaniaApplication(dralaniaApplication);
  }

  /**
   * Sets only the shared wear interactor on the activity.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(ConnectActivity connectActivity) {
    injectConnectActivity(connectActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    injectRegisterActivity(registerActivity);
  }

  /**
   * `RunActivity` is the one activity whose presenter survives across injections, because it comes
   * from a memoized provider.
   */
  @Override
  public void inject(RunActivity runActivity) {
    injectRunActivity(runActivity);
  }

  @Override
  public void inject(ConsentsActivity consentsActivity) {
    injectConsentsActivity(consentsActivity);
  }

  @Override
  public void inject(HistoryFragment historyFragment) {
    injectHistoryFragment(historyFragment);
  }

  @Override
  public void inject(AchievementsFragment achievementsFragment) {
    injectAchievementsFragment(achievementsFragment);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(SocialFragment socialFragment) {
    injectSocialFragment(socialFragment);
  }

  @Override
  public void inject(MessagesFragment messagesFragment) {
    injectMessagesFragment(messagesFragment);
  }

  @Override
  public void inject(RunDetailsFragment runDetailsFragment) {
    injectRunDetailsFragment(runDetailsFragment);
  }

  @Override
  public void inject(FriendDetailsFragment friendDetailsFragment) {
    injectFriendDetailsFragment(friendDetailsFragment);
  }

  @Override
  public void inject(AddFriendsDialogFragment addFriendsDialogFragment) {
    injectAddFriendsDialogFragment(addFriendsDialogFragment);
  }

  @Override
  public void inject(HrDetailsFragment hrDetailsFragment) {
    injectHrDetailsFragment(hrDetailsFragment);
  }

  @Override
  public void inject(EcgDetailsFragment ecgDetailsFragment) {
    injectEcgDetailsFragment(ecgDetailsFragment);
  }

  @Override
  public void inject(QuickRunSettingsFragment quickRunSettingsFragment) {
    injectQuickRunSettingsFragment(quickRunSettingsFragment);
  }

  @Override
  public void inject(MessageDetailsFragment messageDetailsFragment) {
    injectMessageDetailsFragment(messageDetailsFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(StravaFragment stravaFragment) {
    injectStravaFragment(stravaFragment);
  }

  @Override
  public void inject(DeviceSettingsFragment deviceSettingsFragment) {
    injectDeviceSettingsFragment(deviceSettingsFragment);
  }

  @Override
  public void inject(RunSummaryFragment runSummaryFragment) {
    injectRunSummaryFragment(runSummaryFragment);
  }

  @Override
  public void inject(TrainingPlanOverviewFragment trainingPlanOverviewFragment) {
    injectTrainingPlanOverviewFragment(trainingPlanOverviewFragment);
  }

  @Override
  public void inject(GeneratePlanFragment generatePlanFragment) {
    injectGeneratePlanFragment(generatePlanFragment);
  }

  @Override
  public void inject(MusicSelectorFragment musicSelectorFragment) {
    injectMusicSelectorFragment(musicSelectorFragment);
  }

  @Override
  public void inject(ShareFragment shareFragment) {
    injectShareFragment(shareFragment);
  }

  @Override
  public void inject(PrivacySettingsFragment privacySettingsFragment) {
    injectPrivacySettingsFragment(privacySettingsFragment);
  }

  @Override
  public void inject(DownloadDataFragment downloadDataFragment) {
    injectDownloadDataFragment(downloadDataFragment);
  }

  @Override
  public void inject(UserWorkerTaskHelper userWorkerTaskHelper) {
    injectUserWorkerTaskHelper(userWorkerTaskHelper);
  }

  @Override
  public void inject(ActivityWorkerTaskHelper activityWorkerTaskHelper) {
    injectActivityWorkerTaskHelper(activityWorkerTaskHelper);
  }

  @Override
  public void inject(MessagesWorkerTaskHelper messagesWorkerTaskHelper) {
    injectMessagesWorkerTaskHelper(messagesWorkerTaskHelper);
  }

  @Override
  public void inject(AchievementsWorkerTaskHelper achievementsWorkerTaskHelper) {
    injectAchievementsWorkerTaskHelper(achievementsWorkerTaskHelper);
  }

  @Override
  public void inject(SocialWorkerTaskHelper socialWorkerTaskHelper) {
    injectSocialWorkerTaskHelper(socialWorkerTaskHelper);
  }

  @Override
  public void inject(DeviceWorkerTaskHelper deviceWorkerTaskHelper) {
    injectDeviceWorkerTaskHelper(deviceWorkerTaskHelper);
  }

  @Override
  public void inject(TrainingPlanWorkerTaskHelper trainingPlanWorkerTaskHelper) {
    injectTrainingPlanWorkerTaskHelper(trainingPlanWorkerTaskHelper);
  }

  /**
   * The first call here can build the whole tracking chain, because its injector requests
   * `TrackingService`, `RunPresenter` and the interactor.
   */
  @Override
  public void inject(TrackingForegroundService trackingForegroundService) {
    injectTrackingForegroundService(trackingForegroundService);
  }

  @Override
  public void inject(SyncEcgForegroundService syncEcgForegroundService) {
    injectSyncEcgForegroundService(syncEcgForegroundService);
  }

  @Override
  public void inject(DralaniaFirebaseMessagingService dralaniaFirebaseMessagingService) {
    injectDralaniaFirebaseMessagingService(dralaniaFirebaseMessagingService);
  }

  @Override
  public void inject(DralaniaWearableListenerService dralaniaWearableListenerService) {
    injectDralaniaWearableListenerService(dralaniaWearableListenerService);
  }

  @Override
  public void inject(FirmwareUpgradeForegroundService firmwareUpgradeForegroundService) {
    injectFirmwareUpgradeForegroundService(firmwareUpgradeForegroundService);
  }

  /**
   * Sets the database helper, `SyncApi` and Settings on the application object. The helper comes
   * from the module proxy rather than a memoized provider.
   */
  private DralaniaApplication injectDralaniaApplication(DralaniaApplication instance) {
    DralaniaApplication_MembersInjector.injectDatabaseHelper(instance, DatabaseModule_ProvideDatabaseHelperFactory.proxyProvideDatabaseHelper(databaseModule));
    DralaniaApplication_MembersInjector.injectSyncApi(instance, provideSyncApiProvider.get());
    DralaniaApplication_MembersInjector.injectSettings(instance, settingsProvider.get());
    return instance;
  }

  /**
   * The same interactor instance reaches `HistoryPresenter`, `TrackingForegroundService` and the
   * wearable listener service.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectWearCommunicationInteractor(instance, provideWearCommunicationInteractorProvider.get());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectPresenter(instance, getSplashPresenter());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectPresenter(instance, getLoginPresenter());
    return instance;
  }

  private ConnectActivity injectConnectActivity(ConnectActivity instance) {
    ConnectActivity_MembersInjector.injectPresenter(instance, getConnectPresenter());
    return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    RegisterActivity_MembersInjector.injectPresenter(instance, getRegisterPresenter());
    return instance;
  }

  /**
   * Recreating `RunActivity` hands it back the same `RunPresenter` held by
   * `TrackingForegroundService`, not a new one.
   */
  private RunActivity injectRunActivity(RunActivity instance) {
    RunActivity_MembersInjector.injectPresenter(instance, runPresenterProvider.get());
    return instance;
  }

  private ConsentsActivity injectConsentsActivity(ConsentsActivity instance) {
    ConsentsActivity_MembersInjector.injectPresenter(instance, getConsentsPresenter());
    return instance;
  }

  private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
    HistoryFragment_MembersInjector.injectPresenter(instance, getHistoryPresenter());
    return instance;
  }

  private AchievementsFragment injectAchievementsFragment(AchievementsFragment instance) {
    AchievementsFragment_MembersInjector.injectPresenter(instance, getAchievementsPresenter());
    return instance;
  }

  /**
   * `HomePresenter` has a no-argument constructor, so it is created inline instead of through a
   * `get...` method. The messages, friend details, message details, Strava, generate plan, share
   * and download data presenters are handled the same way.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectPresenter(instance, new HomePresenter());
    return instance;
  }

  private SocialFragment injectSocialFragment(SocialFragment instance) {
    SocialFragment_MembersInjector.injectPresenter(instance, getSocialPresenter());
    return instance;
  }

  private MessagesFragment injectMessagesFragment(MessagesFragment instance) {
    MessagesFragment_MembersInjector.injectPresenter(instance, new MessagesPresenter());
    return instance;
  }

  private RunDetailsFragment injectRunDetailsFragment(RunDetailsFragment instance) {
    RunDetailsFragment_MembersInjector.injectPresenter(instance, getRunDetailsPresenter());
    return instance;
  }

  private FriendDetailsFragment injectFriendDetailsFragment(FriendDetailsFragment instance) {
    FriendDetailsFragment_MembersInjector.injectPresenter(instance, new FriendDetailsPresenter());
    return instance;
  }

  private AddFriendsDialogFragment injectAddFriendsDialogFragment(
      AddFriendsDialogFragment instance) {
    AddFriendsDialogFragment_MembersInjector.injectPresenter(instance, getAddFriendsPresenter());
    return instance;
  }

  private HrDetailsFragment injectHrDetailsFragment(HrDetailsFragment instance) {
    HrDetailsFragment_MembersInjector.injectPresenter(instance, getHrDetailsPresenter());
    return instance;
  }

  private EcgDetailsFragment injectEcgDetailsFragment(EcgDetailsFragment instance) {
    EcgDetailsFragment_MembersInjector.injectPresenter(instance, getEcgDetailsPresenter());
    return instance;
  }

  private QuickRunSettingsFragment injectQuickRunSettingsFragment(
      QuickRunSettingsFragment instance) {
    // The presenter is injected before Settings.
    QuickRunSettingsFragment_MembersInjector.injectPresenter(instance, getQuickRunSettingsPresenter());
    // The fragment also holds Settings directly, and it is the same memoized object its presenter
    // received a moment earlier.
    QuickRunSettingsFragment_MembersInjector.injectSettings(instance, settingsProvider.get());
    return instance;
  }

  private MessageDetailsFragment injectMessageDetailsFragment(MessageDetailsFragment instance) {
    MessageDetailsFragment_MembersInjector.injectPresenter(instance, new MessageDetailsPresenter());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectPresenter(instance, getSettingsPresenter());
    return instance;
  }

  private StravaFragment injectStravaFragment(StravaFragment instance) {
    StravaFragment_MembersInjector.injectPresenter(instance, new StravaPresenter());
    return instance;
  }

  private DeviceSettingsFragment injectDeviceSettingsFragment(DeviceSettingsFragment instance) {
    DeviceSettingsFragment_MembersInjector.injectPresenter(instance, getDeviceSettingsPresenter());
    return instance;
  }

  private RunSummaryFragment injectRunSummaryFragment(RunSummaryFragment instance) {
    RunSummaryFragment_MembersInjector.injectPresenter(instance, getRunSummaryPresenter());
    return instance;
  }

  private TrainingPlanOverviewFragment injectTrainingPlanOverviewFragment(
      TrainingPlanOverviewFragment instance) {
    TrainingPlanOverviewFragment_MembersInjector.injectPresenter(instance, getTrainingPlanOverviewPresenter());
    return instance;
  }

  private GeneratePlanFragment injectGeneratePlanFragment(GeneratePlanFragment instance) {
    GeneratePlanFragment_MembersInjector.injectPresenter(instance, new GeneratePlanPresenter());
    return instance;
  }

  private MusicSelectorFragment injectMusicSelectorFragment(MusicSelectorFragment instance) {
    MusicSelectorFragment_MembersInjector.injectPresenter(instance, getMusicSelectorPresenter());
    return instance;
  }

  private ShareFragment injectShareFragment(ShareFragment instance) {
    ShareFragment_MembersInjector.injectPresenter(instance, new SharePresenter());
    return instance;
  }

  private PrivacySettingsFragment injectPrivacySettingsFragment(PrivacySettingsFragment instance) {
    PrivacySettingsFragment_MembersInjector.injectPresenter(instance, getPrivacySettingsPresenter());
    return instance;
  }

  private DownloadDataFragment injectDownloadDataFragment(DownloadDataFragment instance) {
    DownloadDataFragment_MembersInjector.injectPresenter(instance, new DownloadDataPresenter());
    return instance;
  }

  /**
   * Each helper injection builds a new `UserWorker` through `getUserWorker()`. The other worker
   * task helpers below follow the same pattern with their own workers.
   */
  private UserWorkerTaskHelper injectUserWorkerTaskHelper(UserWorkerTaskHelper instance) {
    UserWorkerTaskHelper_MembersInjector.injectWorker(instance, getUserWorker());
    return instance;
  }

  /**
   * Each injection creates a new `ActivityWorker`, which in turn pulls three DAOs from the module.
   */
  private ActivityWorkerTaskHelper injectActivityWorkerTaskHelper(ActivityWorkerTaskHelper instance) {
    ActivityWorkerTaskHelper_MembersInjector.injectWorker(instance, getActivityWorker());
    return instance;
  }

  private MessagesWorkerTaskHelper injectMessagesWorkerTaskHelper(MessagesWorkerTaskHelper instance) {
    MessagesWorkerTaskHelper_MembersInjector.injectWorker(instance, getMessagesWorker());
    return instance;
  }

  private AchievementsWorkerTaskHelper injectAchievementsWorkerTaskHelper(
      AchievementsWorkerTaskHelper instance) {
    AchievementsWorkerTaskHelper_MembersInjector.injectWorker(instance, getAchievementsWorker());
    return instance;
  }

  private SocialWorkerTaskHelper injectSocialWorkerTaskHelper(SocialWorkerTaskHelper instance) {
    SocialWorkerTaskHelper_MembersInjector.injectWorker(instance, getSocialWorker());
    return instance;
  }

  private DeviceWorkerTaskHelper injectDeviceWorkerTaskHelper(DeviceWorkerTaskHelper instance) {
    DeviceWorkerTaskHelper_MembersInjector.injectWorker(instance, getDeviceWorker());
    return instance;
  }

  private TrainingPlanWorkerTaskHelper injectTrainingPlanWorkerTaskHelper(
      TrainingPlanWorkerTaskHelper instance) {
    TrainingPlanWorkerTaskHelper_MembersInjector.injectWorker(instance, getTrainingPlanWorker());
    return instance;
  }

  /**
   * Receives five fields; all except the activity DAO come from memoized providers.
   */
  private TrackingForegroundService injectTrackingForegroundService(TrackingForegroundService instance) {
    TrackingForegroundService_MembersInjector.injectTrackingService(instance, provideTrackingServiceProvider.get());
    TrackingForegroundService_MembersInjector.injectRunPresenter(instance, runPresenterProvider.get());
    TrackingForegroundService_MembersInjector.injectSettings(instance, settingsProvider.get());
    // The DAO is fetched from the module proxy on each injection rather than from the plain
    // factory field.
    TrackingForegroundService_MembersInjector.injectDralaniaActivityDao(instance, DatabaseModule_ProvideDralaniaActivityDaoFactory.proxyProvideDralaniaActivityDao(databaseModule));
    TrackingForegroundService_MembersInjector.injectWearCommunicationInteractor(instance, provideWearCommunicationInteractorProvider.get());
    return instance;
  }

  private SyncEcgForegroundService injectSyncEcgForegroundService(SyncEcgForegroundService instance) {
    // The only consumer of the classic Bluetooth communicator. Every other sensor user gets the
    // BLE one.
    SyncEcgForegroundService_MembersInjector.injectSensorCommunicator(instance, provideClassicBluetoothSensorCommunicatorProvider.get());
    SyncEcgForegroundService_MembersInjector.injectSettings(instance, settingsProvider.get());
    // Same `SyncApi` instance as the application object and `ActivityWorker` use.
    SyncEcgForegroundService_MembersInjector.injectSyncApi(instance, provideSyncApiProvider.get());
    SyncEcgForegroundService_MembersInjector.injectDralaniaActivityDao(instance, DatabaseModule_ProvideDralaniaActivityDaoFactory.proxyProvideDralaniaActivityDao(databaseModule));
    return instance;
  }

  private DralaniaFirebaseMessagingService injectDralaniaFirebaseMessagingService(
      DralaniaFirebaseMessagingService instance) {
    // The `UserApi` here is the one held by the provider named for login.
    DralaniaFirebaseMessagingService_MembersInjector.injectUserApi(instance, provideLoginApiProvider.get());
    DralaniaFirebaseMessagingService_MembersInjector.injectSettings(instance, settingsProvider.get());
    return instance;
  }

  private DralaniaWearableListenerService injectDralaniaWearableListenerService(
      DralaniaWearableListenerService instance) {
    // Both DAOs are fetched from the module proxies on each injection of the listener service.
    DralaniaWearableListenerService_MembersInjector.injectDralaniaActivityDao(instance, DatabaseModule_ProvideDralaniaActivityDaoFactory.proxyProvideDralaniaActivityDao(databaseModule));
    DralaniaWearableListenerService_MembersInjector.injectMqttRunDataDao(instance, DatabaseModule_ProvideMqttRunDataDaoFactory.proxyProvideMqttRunDataDao(databaseModule));
    // Same interactor instance as `MainActivity` and `TrackingForegroundService`.
    DralaniaWearableListenerService_MembersInjector.injectInteractor(instance, provideWearCommunicationInteractorProvider.get());
    DralaniaWearableListenerService_MembersInjector.injectSettings(instance, settingsProvider.get());
    // Same `TrainingPlanApi` as `TrainingPlanWorker`.
    DralaniaWearableListenerService_MembersInjector.injectTrainingPlanApi(instance, provideTrainingPlanApiProvider.get());
    return instance;
  }

  private FirmwareUpgradeForegroundService injectFirmwareUpgradeForegroundService(
      FirmwareUpgradeForegroundService instance) {
    // `DeviceApi` is shared with `DeviceWorker`. The BLE communicator is shared with registration,
    // device settings and tracking.
    FirmwareUpgradeForegroundService_MembersInjector.injectDeviceApi(instance, provideDeviceApiProvider.get());
    FirmwareUpgradeForegroundService_MembersInjector.injectSensorCommunicator(instance, provideBLESensorCommunicatorProvider.get());
    FirmwareUpgradeForegroundService_MembersInjector.injectSettings(instance, settingsProvider.get());
    return instance;
  }

  /**
   * Collects modules for `build()`. Until then every field may be null, and `initialize()` reads
   * these fields directly after `build()` has validated them.
   */
  public static final class Builder {
    private UIModule uIModule;

    private NetworkModule networkModule;

    private DatabaseModule databaseModule;

    private BluetoothModule bluetoothModule;

    private WearCommunicationModule wearCommunicationModule;

    private TrackingServiceModule trackingServiceModule;

    /**
     * Private; obtained only through `DaggerApplicationComponent.builder()`.
     */
    private Builder() {
    }

    /**
     * Checks run in a fixed order and stop at the first missing required module. For example, with
     * both `UIModule` and `BluetoothModule` unset, the exception names `UIModule`. Defaults are
     * written back into the builder, so a second `build()` on the same builder reuses those module
     * objects.
     */
    public ApplicationComponent build() {
      // Optional module; a default `DatabaseModule` is created when none was supplied.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      // Optional module; a default `NetworkModule` is created when none was supplied.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Required: it supplies the Context that the HTTP client, wear interactor, `RunDataHandler`,
      // presenters and workers all depend on.
      if (uIModule == null) {
        throw new IllegalStateException(UIModule.class.getCanonicalName() + " must be set");
      }
      // Optional module, defaulted like the database and network modules.
      if (wearCommunicationModule == null) {
        this.wearCommunicationModule = new WearCommunicationModule();
      }
      // Required: no default is created, so building without it fails here.
      if (trackingServiceModule == null) {
        throw new IllegalStateException(TrackingServiceModule.class.getCanonicalName() + " must be set");
      }
      // Required: both sensor communicators come from it.
      if (bluetoothModule == null) {
        throw new IllegalStateException(BluetoothModule.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself, so the constructor reads the finished module fields.
      return new DaggerApplicationComponent(this);
    }

    /**
     * Null is rejected immediately by `checkNotNull` rather than at `build()`. Calling the setter
     * twice keeps the last module.
     */
    public Builder uIModule(UIModule uIModule) {
      this.uIModule = Preconditions.checkNotNull(uIModule);
      return this;
    }

    /**
     * Optional; if never called, `build()` supplies a default module.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Optional; if never called, `build()` supplies a default module.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Required before `build()`; null is rejected immediately.
     */
    public Builder bluetoothModule(BluetoothModule bluetoothModule) {
      this.bluetoothModule = Preconditions.checkNotNull(bluetoothModule);
      return this;
    }

    /**
     * Required before `build()`; null is rejected immediately.
     */
    public Builder trackingServiceModule(TrackingServiceModule trackingServiceModule) {
      this.trackingServiceModule = Preconditions.checkNotNull(trackingServiceModule);
      return this;
    }

    /**
     * Optional; if never called, `build()` supplies a default module.
     */
    public Builder wearCommunicationModule(WearCommunicationModule wearCommunicationModule) {
      this.wearCommunicationModule = Preconditions.checkNotNull(wearCommunicationModule);
      return this;
    }
  }
}
