/*
 * Declares one Retrofit GET on the rewards path, yielding a list of Achievement.
 */
package com.dralania.core.network.api;

import com.dralania.core.model.Achievement;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AchievementsApi {

    @GET("rewards")
    Call<List<Achievement>> getAchievements();
}
