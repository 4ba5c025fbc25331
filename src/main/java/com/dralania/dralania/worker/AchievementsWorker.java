/*
 * Fetches the achievement list from the backend through AchievementsApi, using the shared
 * executeCall helper so that failures reach the caller as TaskException.
 */
package com.dralania.dralania.worker;

import android.support.annotation.NonNull;

import com.dralania.core.model.Achievement;
import com.dralania.core.network.api.AchievementsApi;

import java.util.List;

import javax.inject.Inject;

public class AchievementsWorker extends NetworkWorker {

    @NonNull
    private final AchievementsApi achievementsApi;

    @Inject
    public AchievementsWorker(@NonNull AchievementsApi achievementsApi) {
        super();
        this.achievementsApi = achievementsApi;
    }

    @NonNull
    public List<Achievement> getAchievementsFromBackend() {
        // Blocks on the network; a non-2xx reply or I/O error throws instead of returning a list.
        return executeCall(achievementsApi.getAchievements());
    }
}
