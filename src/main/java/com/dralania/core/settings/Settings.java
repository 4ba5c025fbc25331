package com.dralania.core.settings;

import com.dralania.core.model.AllUserSetting;
import com.dralania.core.model.LocalUserSettings;
import com.dralania.core.model.UserSettings;
import com.dralania.core.util.Store;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The signed-in user's session and settings, kept in the Store so that they outlive the process.
 * The getters return null for what was never saved; they carry no nullability annotation, so
 * Kotlin callers see platform types.
 */
@Singleton
public class Settings {

    private static final String KEY_USER_SETTINGS = "settings.userSettings";
    private static final String KEY_LOCAL_USER_SETTINGS = "settings.localUserSettings";
    private static final String KEY_USER_ID = "settings.userId";
    private static final String KEY_AUTH_TOKEN = "settings.authToken";
    private static final String KEY_STRAVA_TOKEN = "settings.stravaToken";

    @Inject
    public Settings() {
    }

    public UserSettings getUserSettings() {
        return Store.get(KEY_USER_SETTINGS, UserSettings.class);
    }

    public void saveUserSettings(UserSettings userSettings) {
        Store.put(KEY_USER_SETTINGS, userSettings);
    }

    public LocalUserSettings getLocalUserSettings() {
        return Store.get(KEY_LOCAL_USER_SETTINGS, LocalUserSettings.class);
    }

    public void saveLocalUserSettings(LocalUserSettings localUserSettings) {
        Store.put(KEY_LOCAL_USER_SETTINGS, localUserSettings);
    }

    /**
     * Null while no user settings are stored; the local settings may be missing.
     */
    public AllUserSetting getAllUserSettings() {
        UserSettings userSettings = getUserSettings();
        return userSettings == null ? null : new AllUserSetting(userSettings, getLocalUserSettings());
    }

    public void saveAllUserSettings(AllUserSetting allUserSetting) {
        saveUserSettings(allUserSetting.getUserSettings());
        if (allUserSetting.getLocalUserSettings() != null) {
            saveLocalUserSettings(allUserSetting.getLocalUserSettings());
        }
    }

    public String getUserId() {
        return Store.get(KEY_USER_ID, String.class);
    }

    public void saveUserId(String userId) {
        Store.put(KEY_USER_ID, userId);
    }

    public String getAuthToken() {
        return Store.get(KEY_AUTH_TOKEN, String.class);
    }

    public void saveAuthToken(String authToken) {
        Store.put(KEY_AUTH_TOKEN, authToken);
    }

    public String getStravaToken() {
        return Store.get(KEY_STRAVA_TOKEN, String.class);
    }

    public void saveStravaToken(String stravaToken) {
        Store.put(KEY_STRAVA_TOKEN, stravaToken);
    }

    /**
     * Signed in once a backend token is stored.
     */
    public boolean isLoggedIn() {
        String authToken = getAuthToken();
        return authToken != null && !authToken.isEmpty();
    }

    public void deleteAll() {
        Store.remove(KEY_USER_SETTINGS);
        Store.remove(KEY_LOCAL_USER_SETTINGS);
        Store.remove(KEY_USER_ID);
        Store.remove(KEY_AUTH_TOKEN);
        Store.remove(KEY_STRAVA_TOKEN);
    }
}
