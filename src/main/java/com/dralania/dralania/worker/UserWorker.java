/*
 * Account operations: login, token updates and settings sync against UserApi, a local wipe with
 * Facebook and Google sign-out, the Strava token exchange and check, and GDPR consent data cached
 * as a single row in a DAO. Methods that use executeCall throw TaskException on failure, while the
 * settings fetch and upload use the silent connection check. Consent methods overwrite the cached
 * row after each successful exchange, and checkConsentNeeded falls back to that row when the
 * server call fails.
 */
package com.dralania.dralania.worker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.dralania.core.database.DatabaseHelper;
import com.dralania.core.database.dao.Dao;
import com.dralania.core.model.AcceptConsentsRequest;
import com.dralania.core.model.AllUserSetting;
import com.dralania.core.model.Consent;
import com.dralania.core.model.FacebookTokenRequest;
import com.dralania.core.model.FirebaseInstanceIdTokenRequest;
import com.dralania.core.model.GdprData;
import com.dralania.core.model.LocalUserSettings;
import com.dralania.core.model.LoginRequest;
import com.dralania.core.model.LoginResponse;
import com.dralania.core.model.UserSettings;
import com.dralania.core.network.api.UserApi;
import com.dralania.core.settings.Settings;
import com.dralania.core.util.DralaniaActivitiesUtil;
import com.dralania.core.util.StringUtil;
import com.dralania.dralania.R;
import com.sweetzpot.stravazpot.athlete.api.AthleteAPI;
import com.sweetzpot.stravazpot.authenticaton.api.AuthenticationAPI;
import com.sweetzpot.stravazpot.authenticaton.model.AppCredentials;
import com.sweetzpot.stravazpot.authenticaton.model.LoginResult;
import com.sweetzpot.stravazpot.common.api.AuthenticationConfig;
import com.sweetzpot.stravazpot.common.api.StravaConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

public class UserWorker extends NetworkWorker {

    @NonNull
    private final UserApi userApi;

    @NonNull
    private final Settings settings;

    @NonNull
    private final DatabaseHelper databaseHelper;

    @NonNull
    private final Context context;

    @NonNull
    private final Dao<GdprData> gdprDataDao;

    @Inject
    public UserWorker(@NonNull UserApi userApi,
                      @NonNull Settings settings,
                      @NonNull DatabaseHelper databaseHelper,
                      @NonNull Context context,
                      @NonNull Dao<GdprData> gdprDataDao) {
        this.userApi = userApi;
        this.settings = settings;
        this.databaseHelper = databaseHelper;
        this.context = context;
        this.gdprDataDao = gdprDataDao;
    }

    @Nullable
    public LoginResponse login(@NonNull LoginRequest loginRequest) {
        // Null only if a successful reply has no body; a non-2xx reply throws instead.
        return executeCall(userApi.login(loginRequest));
    }

    public void updateFirebaseToken(@NonNull String firebaseToken) {
        // The response body is dropped; only a failure, thrown as TaskException, reaches the
        // caller.
        executeCall(userApi.updateFirebaseInstanceIdToken(new FirebaseInstanceIdTokenRequest(firebaseToken)));
    }

    public void updateFacebookToken(@NonNull String facebookToken) {
        executeCall(userApi.updateFacebookToken(new FacebookTokenRequest(facebookToken)));
    }

    @Nullable
    public UserSettings getUserSettings() {
        UserSettings userSettings;
        // HTTP errors don't throw here; Retrofit gives a null body for a non-2xx reply, so nothing
        // is saved and null is returned.
        userSettings = callWithSilentConnectionCheck(userApi.getUserSettings()).body();
        if (userSettings != null) {
            if (userSettings.getStrideLength() != null) {
                // A stride length of 0 is stored as null; for example, 0 becomes null while 72 is
                // kept.
                if (userSettings.getStrideLength() == 0) {
                    userSettings.setStrideLength(null);
                }
            }
            settings.saveUserSettings(userSettings);
        }
        return userSettings;
    }

    public void saveUserSettingsLocally(UserSettings userSettings) {
        if (userSettings != null) {
            settings.saveUserSettings(userSettings);
        }
    }

    public void saveLocalUserSettings(LocalUserSettings userSettings) {
        if (userSettings != null) {
            settings.saveLocalUserSettings(userSettings);
        }
    }

    public void saveSettings(AllUserSetting userSetting) {
        if (userSetting != null) {
            // The local save comes first, so local settings change even when the upload then
            // throws on a network failure.
            settings.saveAllUserSettings(userSetting);
            UserSettings userSettings = userSetting.getUserSettings();
            callWithSilentConnectionCheck(userApi.updateUserSettings(userSettings));
        }
    }

    public void logout() {
        // Clears the settings and the database and zeroes both not-synced counters before signing
        // out of Facebook and Google; deleteAccount ends with the same sequence.
        settings.deleteAll();
        databaseHelper.dropDatabase();
        DralaniaActivitiesUtil.setNotSyncedEcgDataCount(0);
        DralaniaActivitiesUtil.setNotSyncedActivityCount(0);
        LoginManager.getInstance().logOut();
        // Builds a Google client that requests email and an ID token for the google_client_id
        // resource, then signs that client out.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(context.getString(R.string.google_client_id))
                .build();
        GoogleSignIn.getClient(context, gso).signOut();
    }

    public void getStravaToken(String code) {
        AuthenticationConfig config = AuthenticationConfig.create()
                .build();

        AuthenticationAPI api = new AuthenticationAPI(config);

        // The strava_client_id resource must parse as an integer, or Integer.valueOf throws
        // NumberFormatException.
        LoginResult result = api.getTokenForApp(AppCredentials
                .with(Integer.valueOf(context.getString(R.string.strava_client_id)),
                        context.getString(R.string.strava_client_secret)))
                .withCode(code)
                .execute();
        // A token is saved only when a result comes back; otherwise the stored token stays as it
        // was.
        if (result != null) {
            String token = result.getToken().toString();
            settings.saveStravaToken(token);
        }
    }

    public boolean checkStravaConnection() {
        String token = settings.getStravaToken();
        // No stored token means not connected, decided without a network call.
        if (StringUtil.isNullOrEmpty(token)) {
            return false;
        }
        StravaConfig config = StravaConfig.withToken(token)
                .build();

        AthleteAPI api = new AthleteAPI(config);
        // Any non-null athlete returned counts as a working connection.
        return api.retrieveCurrentAthlete()
                .execute() != null;
    }

    @Nullable
    public GdprData checkConsentNeeded(@NonNull String language) {
        try {
            // On success, the fresh data replaces the cached row and is returned whether or not
            // any consents are pending.
            GdprData gdprData = executeCall(userApi.checkConsentNeeded(language));
            if (gdprData != null) {
                gdprDataDao.deleteAll();
                gdprDataDao.add(gdprData);
            }
            return gdprData;
        } catch (Exception e) {
            GdprData gdprData = gdprDataDao.findFirst();
            if (gdprData != null) {
                for (Consent c : gdprData.getConsents()) {
                    if (!c.isAccepted() && !c.isOptional()) {
                        return gdprData;
                    }
                }
            }
            return null;
        }
    }

    public void acceptConsents(GdprData gdprData, int timestamp) {
        // Sends the device's default time zone ID alongside the caller-supplied timestamp.
        String currentTimeZoneId = TimeZone.getDefault().getID();
        List<String> consentIds = new ArrayList<>();
        // Only the IDs of accepted consents are sent; unaccepted ones are left out.
        for (Consent c : gdprData.getConsents()) {
            if (c.isAccepted()) {
                consentIds.add(c.getId());
            }
        }
        executeCall(userApi.acceptConsents(
                new AcceptConsentsRequest(gdprData.getVersion(), gdprData.getId(), timestamp, currentTimeZoneId, consentIds)));
        // The cache is replaced only after the server call succeeds; a thrown error leaves the old
        // row.
        gdprDataDao.deleteAll();
        gdprDataDao.add(gdprData);
    }

    public String hasAccount(LoginRequest loginRequest) {
       // A successful reply without a body would throw NullPointerException on getUserId.
       return executeCall(userApi.hasAccount(loginRequest)).getUserId();

    }

    @NonNull
    public GdprData getConsents(@NonNull String language) {
        // Always asks the server, but rewrites the cache only when it is empty or the version
        // changes. For example, cached 3 against server 4 replaces the row, while 4 against 4
        // keeps the cached row with its accepted flags.
        GdprData gdprData = executeCall(userApi.getGdprData(language));
        GdprData cachedGdprData = gdprDataDao.findFirst();
        if (cachedGdprData == null || cachedGdprData.getVersion() != gdprData.getVersion()) {
            gdprDataDao.deleteAll();
            gdprDataDao.add(gdprData);
        }
        return gdprData;
    }

    @Nullable
    public GdprData getConsentsFromDatabase() {
        // Reads only the cached row, with no network call; returns null if nothing has been
        // cached.
        return gdprDataDao.findFirst();
    }

    public void deleteAccount() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Only Facebook logins have app permissions to revoke
        if (accessToken != null) {
            // Revokes the app's Facebook permissions while the access token is still available;
            // executeAndWait blocks until the Graph request finishes.
            new GraphRequest(
                    accessToken,
                    String.format("%s/permissions", accessToken.getUserId()),
                    null,
                    HttpMethod.DELETE,
                    null
            ).executeAndWait();
        }
        // If the server deletion throws, local data stays and the user stays signed in.
        executeCall(userApi.deleteAccount());

        settings.deleteAll();
        databaseHelper.dropDatabase();
        DralaniaActivitiesUtil.setNotSyncedEcgDataCount(0);
        DralaniaActivitiesUtil.setNotSyncedActivityCount(0);
        LoginManager.getInstance().logOut();
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(context.getString(R.string.google_client_id))
                .build();
        GoogleSignIn.getClient(context, gso).signOut();
    }

    public void requestDownloadStoredUserData() {
        executeCall(userApi.requestDownloadStoredUserData());
    }

    public void modifyConsents(@NonNull GdprData gdprData, int timestamp) {
        // Builds the same request as acceptConsents but sends it to the modify endpoint, replacing
        // the cache afterwards.
        String currentTimeZoneId = TimeZone.getDefault().getID();
        List<String> consentIds = new ArrayList<>();
        for (Consent c : gdprData.getConsents()) {
            if (c.isAccepted()) {
                consentIds.add(c.getId());
            }
        }
        executeCall(userApi.modifyConsents(
                new AcceptConsentsRequest(gdprData.getVersion(), gdprData.getId(), timestamp, currentTimeZoneId, consentIds)));
        gdprDataDao.deleteAll();
        gdprDataDao.add(gdprData);
    }

    public boolean hasPendingDownloadRequest() {
        // The Boolean body is unboxed, so a null body would throw NullPointerException.
        return executeCall(userApi.hasPendingDownloadRequest());
    }
}
