/*
 * Declares the Retrofit calls that report an activity's parameters, its pace and its phase
 * changes. The eight phase methods share one shape: a PATCH to activities/{id}/<phase> with no
 * body, carrying timestamp and time as query parameters and returning Call<Void>. Any order
 * between these calls is left to the caller, because the interface imposes none.
 */
package com.dralania.core.network.api

import com.dralania.core.model.ActivityParameters
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TrackingApi {

    /**
     * Unlike the other calls here, this path sits under baseParameters rather than activities.
     */
    @PUT("baseParameters/{id}")
    fun sendActivityParameters(@Path("id") id: String, @Body activityParameters: ActivityParameters): Call<Void>

    /**
     * Each map entry is sent in the body as a key with an integer value.
     */
    @PUT("activities/{id}/distancePartPace")
    fun sendActivityPace(@Path("id") id: String, @Body pacePartTimes: Map<String, Int>): Call<Void>

    /**
     * Same request shape as every phase call below; only the last path segment differs.
     */
    @PATCH("activities/{id}/cool-down")
    fun coolDown(
            @Path("id") id: String,
            @Query("timestamp") timestamp: Long,
            @Query("time") time: Long
    ): Call<Void>

    @PATCH("activities/{id}/pause")
    fun pause(
            @Path("id") id: String,
            @Query("timestamp") timestamp: Long,
            @Query("time") time: Long
    ): Call<Void>

    @PATCH("activities/{id}/recovery")
    fun recovery(
            @Path("id") id: String,
            @Query("timestamp") timestamp: Long,
            @Query("time") time: Long
    ): Call<Void>

    @PATCH("activities/{id}/relax")
    fun relax(
            @Path("id") id: String,
            @Query("timestamp") timestamp: Long,
            @Query("time") time: Long
    ): Call<Void>

    @PATCH("activities/{id}/resume")
    fun resume(
            @Path("id") id: String,
            @Query("timestamp") timestamp: Long,
            @Query("time") time: Long
    ): Call<Void>

    @PATCH("activities/{id}/stop")
    fun stop(
            @Path("id") id: String,
            @Query("timestamp") timestamp: Long,
            @Query("time") time: Long
    ): Call<Void>

    /**
     * Named training, but it targets the start segment of the activity path.
     */
    @PATCH("activities/{id}/start")
    fun training(
            @Path("id") id: String,
            @Query("timestamp") timestamp: Long,
            @Query("time") time: Long
    ): Call<Void>

    @PATCH("activities/{id}/warm-up")
    fun warmUp(
            @Path("id") id: String,
            @Query("timestamp") timestamp: Long,
            @Query("time") time: Long
    ): Call<Void>

}
