/*
 * Sets up the app process: onCreate builds the dependency graph, injects this object, then
 * initialises storage, crash reporting, the database, Joda time zone data, analytics, the core
 * library, the instrumenter and notification channels in a fixed order. A broadcast receiver
 * registered near the end listens for track-change and play-state broadcasts from the stock
 * Android music player and from Spotify. It turns each one into a Song and hands it to
 * MusicControlUtil.setCurrentSong, or clears the song with null when a Spotify broadcast shows a
 * stale pause.
 */
package com.dralania.dralania;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.dralania.core.DralaniaCore;
import com.dralania.core.bluetooth.BluetoothModule;
import com.dralania.core.database.DatabaseHelper;
import com.dralania.core.model.Song;
import com.dralania.core.network.api.SyncApi;
import com.dralania.core.service.TrackingServiceModule;
import com.dralania.core.settings.Settings;
import com.dralania.core.util.BitmapUtil;
import com.dralania.core.util.DrawableUtil;
import com.dralania.core.util.ExecutorUtil;
import com.dralania.core.util.DralaniaInstrumenter;
import com.dralania.core.util.MusicControlUtil;
import com.dralania.core.util.Store;
import com.dralania.core.util.UnitManager;
import com.dralania.dralania.ui.UIModule;
import com.dralania.dralania.util.DralaniaAnalytics;
import com.dralania.dralania.util.NotificationUtil;
import com.dralania.dralania.worker.DralaniaSchedulers;
import com.facebook.FacebookSdk;

import hu.axolotl.tasklib.TaskSchedulers;

import io.fabric.sdk.android.Fabric;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

public class DralaniaApplication extends Application {

    /**
     * The same four actions are added to the IntentFilter in onCreate, so a new action needs a
     * constant here, an addAction call and a case in the switch.
     */
    private static final String ANDROID_METACHANGED = "com.android.music.metachanged";
    private static final String ANDROID_PLAYSTATECHANGED = "com.android.music.playstatechanged";
    private static final String SPOTIFY_METACHANGED = "com.spotify.music.metadatachanged";
    private static final String SPOTIFY_PLAYSTATECHANGED = "com.spotify.music.playbackstatechanged";

    /**
     * Set once in onCreate and read statically by injected classes; it is null before then.
     */
    public static ApplicationComponent injector;

    @Inject
    DatabaseHelper databaseHelper;

    @Inject
    SyncApi syncApi;

    @Inject
    Settings settings;

    private BroadcastReceiver musicBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (action == null) {
                return;
            }

            switch (action) {
                case ANDROID_METACHANGED:
                case ANDROID_PLAYSTATECHANGED: {
                    String artist = intent.getStringExtra("artist");
                    String album = intent.getStringExtra("album");
                    String track = intent.getStringExtra("track");
                    boolean playing = intent.getBooleanExtra("playing", false);
                    // The stock player sends position and duration as longs; they are narrowed to
                    // int for Song.
                    int playbackPosition = (int) intent.getLongExtra("position", 0);
                    int length = (int) intent.getLongExtra("duration", 0);

                    // Both artist and track must be present here, whereas the Spotify branch below
                    // accepts a broadcast that has either one.
                    if (TextUtils.isEmpty(artist) || TextUtils.isEmpty(track)) {
                        return;
                    }

                    Song song = new Song(artist, album, track, length, Song.Type.ANDROID, playbackPosition, playing, null);
                    MusicControlUtil.setCurrentSong(song);

                    break;
                }
                case SPOTIFY_METACHANGED:
                case SPOTIFY_PLAYSTATECHANGED: {
                    // A missing timeSent defaults to 0, which makes timeDiff equal to the current
                    // epoch time and far above 30000, so a paused broadcast without it clears the
                    // song.
                    long timeSent = intent.getLongExtra("timeSent", 0);
                    long timeDiff = System.currentTimeMillis() - timeSent;
                    String id = intent.getStringExtra("id");
                    String artist = intent.getStringExtra("artist");
                    String album = intent.getStringExtra("album");
                    String track = intent.getStringExtra("track");
                    int length = intent.getIntExtra("length", 0);
                    int playbackPosition = intent.getIntExtra("playbackPosition", 0);
                    boolean playing = intent.getBooleanExtra("playing", false);

                    // While playing, the reported position is moved forward by the broadcast's
                    // age: position 20000 sent 1500 ms ago becomes 21500. A pause broadcast
                    // younger than 30 seconds falls through and is stored with its position
                    // unchanged.
                    if (playing) {
                        playbackPosition += timeDiff;
                    } else if (timeDiff > 30000) {
                        // Paused and the broadcast is older than 30 seconds: clear the current song
                        MusicControlUtil.setCurrentSong(null);
                        // This break leaves the switch, skipping the empty check and the Song
                        // built below.
                        break;
                    }

                    if (TextUtils.isEmpty(artist) && TextUtils.isEmpty(track)) {
                        return;
                    }

                    Song song = new Song(artist, album, track, length, Song.Type.SPOTIFY, playbackPosition, playing, id);
                    MusicControlUtil.setCurrentSong(song);

                    break;
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // The component must exist before inject(this), and injection must come before every use
        // of databaseHelper, syncApi and settings further down.
        injector = DaggerApplicationComponent.builder()
                .uIModule(new UIModule(this))
                .bluetoothModule(new BluetoothModule(this))
                .trackingServiceModule(new TrackingServiceModule(this))
                .build();
        injector.inject(this);

        Store.init(this);
        Fabric.with(this, new Crashlytics());
        // Facebook's SDK sends its Graph requests to graph.<domain>; the system property
        // dralania.facebookDomain names another domain than its own.
        FacebookSdk.setFacebookDomain(System.getProperty("dralania.facebookDomain", FacebookSdk.getFacebookDomain()));

        databaseHelper.init(this);
        JodaTimeAndroid.init(this);
        DrawableUtil.init(this);

        // Analytics
        DralaniaAnalytics.init(this);

        //Core
        DralaniaCore.init(this);
        // Without stored user settings or a chosen system, UnitManager is left untouched.
        if (settings.getUserSettings() != null &&
                settings.getUserSettings().getSystemOfMeasurement() != null) {
            UnitManager.setSystemOfMeasurement(settings.getUserSettings().getSystemOfMeasurement());
        }

        // Instrumenter
        DralaniaInstrumenter.INSTANCE.init(this);
        // Runs after the instrumenter's init and uses the injected syncApi, so it depends on both
        // earlier steps.
        DralaniaInstrumenter.INSTANCE.syncLogFiles(syncApi);

        // Notification channels exist only from API 26 (Android O); older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtil.createMainNotificationChannel(this);
        }

        // Maps the ACTIVITY_SCHEDULER key to an RxJava scheduler backed by
        // ExecutorUtil.ACTIVITY_EXECUTOR.
        TaskSchedulers.registerScheduler(DralaniaSchedulers.ACTIVITY_SCHEDULER,
                Schedulers.from(ExecutorUtil.ACTIVITY_EXECUTOR));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ANDROID_METACHANGED);
        intentFilter.addAction(ANDROID_PLAYSTATECHANGED);
        intentFilter.addAction(SPOTIFY_METACHANGED);
        intentFilter.addAction(SPOTIFY_PLAYSTATECHANGED);
        // Registered with the Application context rather than an activity, so it is not tied to
        // any one screen's lifecycle.
        registerReceiver(musicBroadcastReceiver, intentFilter);

        BitmapUtil.init(this);
    }
}
