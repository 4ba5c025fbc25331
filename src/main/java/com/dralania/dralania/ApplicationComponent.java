/*
 * Declares the Dagger object graph for the app: one singleton-scoped component built from six
 * modules, plus a members-injection method for each entry point and worker helper that carries
 * @Inject fields. DralaniaApplication builds it in onCreate and stores it in the static
 * DralaniaApplication.injector. After that, activities, fragments, services and worker helpers
 * call injector.inject(this) to have their fields filled. Only UIModule, BluetoothModule and
 * TrackingServiceModule are handed to the builder with a context; NetworkModule, DatabaseModule
 * and WearCommunicationModule are not passed in, so the builder has to create them on its own.
 */
package com.dralania.dralania;

import com.dralania.core.bluetooth.BluetoothModule;
import com.dralania.core.database.DatabaseModule;
import com.dralania.core.network.NetworkModule;
import com.dralania.core.service.TrackingServiceModule;
import com.dralania.dralania.service.DralaniaFirebaseMessagingService;
import com.dralania.dralania.service.DralaniaWearableListenerService;
import com.dralania.dralania.service.SyncEcgForegroundService;
import com.dralania.dralania.service.TrackingForegroundService;
import com.dralania.dralania.service.firmwareupgrade.FirmwareUpgradeForegroundService;
import com.dralania.dralania.ui.UIModule;
import com.dralania.dralania.ui.achievements.AchievementsFragment;
import com.dralania.dralania.ui.connect.ConnectActivity;
import com.dralania.dralania.ui.consents.ConsentsActivity;
import com.dralania.dralania.ui.history.HistoryFragment;
import com.dralania.dralania.ui.history.details.RunDetailsFragment;
import com.dralania.dralania.ui.history.details.ecgdetails.EcgDetailsFragment;
import com.dralania.dralania.ui.history.details.hrdetails.HrDetailsFragment;
import com.dralania.dralania.ui.history.details.share.ShareFragment;
import com.dralania.dralania.ui.home.HomeFragment;
import com.dralania.dralania.ui.home.quickrunsettings.QuickRunSettingsFragment;
import com.dralania.dralania.ui.home.runsummary.RunSummaryFragment;
import com.dralania.dralania.ui.login.LoginActivity;
import com.dralania.dralania.ui.main.MainActivity;
import com.dralania.dralania.ui.messages.MessagesFragment;
import com.dralania.dralania.ui.messages.details.MessageDetailsFragment;
import com.dralania.dralania.ui.musicselector.MusicSelectorFragment;
import com.dralania.dralania.ui.register.RegisterActivity;
import com.dralania.dralania.ui.run.RunActivity;
import com.dralania.dralania.ui.settings.SettingsFragment;
import com.dralania.dralania.ui.settings.device.DeviceSettingsFragment;
import com.dralania.dralania.ui.settings.privacy.PrivacySettingsFragment;
import com.dralania.dralania.ui.settings.privacy.downloaddata.DownloadDataFragment;
import com.dralania.dralania.ui.settings.strava.StravaFragment;
import com.dralania.dralania.ui.social.SocialFragment;
import com.dralania.dralania.ui.social.addfriends.AddFriendsDialogFragment;
import com.dralania.dralania.ui.social.details.FriendDetailsFragment;
import com.dralania.dralania.ui.splash.SplashActivity;
import com.dralania.dralania.ui.trainingplan.generate.GeneratePlanFragment;
import com.dralania.dralania.ui.trainingplan.overview.TrainingPlanOverviewFragment;
import com.dralania.dralania.worker.task.AchievementsWorkerTaskHelper;
import com.dralania.dralania.worker.task.ActivityWorkerTaskHelper;
import com.dralania.dralania.worker.task.DeviceWorkerTaskHelper;
import com.dralania.dralania.worker.task.MessagesWorkerTaskHelper;
import com.dralania.dralania.worker.task.SocialWorkerTaskHelper;
import com.dralania.dralania.worker.task.TrainingPlanWorkerTaskHelper;
import com.dralania.dralania.worker.task.UserWorkerTaskHelper;
import com.dralania.wearcommunication.WearCommunicationModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {UIModule.class, NetworkModule.class, DatabaseModule.class,
        BluetoothModule.class, TrackingServiceModule.class, WearCommunicationModule.class})
public interface ApplicationComponent {

    // Fills databaseHelper, syncApi and settings on the application object; onCreate must call
    // this before it touches any of them.
    void inject(DralaniaApplication application);

    // Injection resolves by the declared parameter type, so a subclass passed here only gets the
    // fields of the class named in the signature; any new type with @Inject fields needs its own
    // overload.
    void inject(DralaniaFirebaseMessagingService messagingService);

    void inject(DralaniaWearableListenerService listenerService);

    void inject(SyncEcgForegroundService service);

    void inject(TrackingForegroundService service);

    void inject(FirmwareUpgradeForegroundService service);

    // UI targets reach this component through the static DralaniaApplication.injector, which stays
    // null until the application's onCreate has assigned it.
    void inject(AchievementsFragment fragment);

    void inject(ConnectActivity activity);

    void inject(ConsentsActivity activity);

    void inject(HistoryFragment fragment);

    void inject(RunDetailsFragment fragment);

    void inject(EcgDetailsFragment fragment);

    void inject(HrDetailsFragment fragment);

    void inject(ShareFragment fragment);

    void inject(HomeFragment fragment);

    void inject(QuickRunSettingsFragment fragment);

    void inject(RunSummaryFragment fragment);

    void inject(LoginActivity activity);

    void inject(MainActivity activity);

    void inject(MessagesFragment fragment);

    void inject(MessageDetailsFragment fragment);

    void inject(MusicSelectorFragment fragment);

    void inject(RegisterActivity activity);

    void inject(RunActivity activity);

    void inject(SettingsFragment fragment);

    void inject(DeviceSettingsFragment fragment);

    void inject(PrivacySettingsFragment fragment);

    void inject(DownloadDataFragment fragment);

    void inject(StravaFragment fragment);

    void inject(SocialFragment fragment);

    void inject(AddFriendsDialogFragment fragment);

    void inject(FriendDetailsFragment fragment);

    void inject(SplashActivity activity);

    void inject(GeneratePlanFragment fragment);

    void inject(TrainingPlanOverviewFragment fragment);

    // Worker task helpers get their fields the same way; a call made before the application's
    // onCreate would find injector null.
    void inject(AchievementsWorkerTaskHelper helper);

    void inject(ActivityWorkerTaskHelper helper);

    void inject(DeviceWorkerTaskHelper helper);

    void inject(MessagesWorkerTaskHelper helper);

    void inject(SocialWorkerTaskHelper helper);

    void inject(TrainingPlanWorkerTaskHelper helper);

    void inject(UserWorkerTaskHelper helper);
}
