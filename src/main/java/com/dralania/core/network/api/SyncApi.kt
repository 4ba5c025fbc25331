/*
 * Declares the Retrofit calls that upload logs, raw ECG files, computed ECG data and sync details,
 * and that fetch weather for an activity. Every call except the log upload puts the same id into
 * its path, and each call returns an unexecuted Call.
 */
package com.dralania.core.network.api

import com.dralania.core.bluetooth.model.measurementfiles.ActivityEcgData
import com.dralania.core.model.ActivitySyncDetails
import com.dralania.core.model.Weather
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface SyncApi {

    /**
     * Multipart upload: the caller builds the file part, including its name and media type.
     */
    @Multipart
    @POST("log")
    fun uploadLogFile(@Part filePart: MultipartBody.Part): Call<Void>

    /**
     * The path segment rowECG is spelled as the endpoint expects.
     */
    @Multipart
    @POST("sync/{id}/uploadDataFiles/rowECG")
    fun uploadRawEcgData(@Path("id") id: String, @Part filePart: MultipartBody.Part): Call<Void>

    @POST("sync/{id}/uploadDataFiles/calculatedData")
    fun syncActivityEcgData(@Path("id") id: String, @Body activityEcgData: ActivityEcgData): Call<Void>

    /**
     * Sent as a PUT with no body. Position and time travel as query parameters, and the reply is
     * parsed into Weather.
     */
    @PUT("weathers/{id}")
    fun getWeatherForActivity(
            @Path("id") id: String,
            @Query("lat") latitude: Double,
            @Query("lon") longitude: Double,
            @Query("timestamp") timestamp: Long
    ): Call<Weather>

    /**
     * The path is relative and starts with the id, so it resolves directly under the base URL.
     */
    @PUT("{id}/syncDetails")
    fun syncDetails(@Path("id") id: String, @Body activitySyncDetails: ActivitySyncDetails): Call<Void>
}
