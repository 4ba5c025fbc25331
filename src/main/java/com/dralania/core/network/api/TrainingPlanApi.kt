/*
 * Declares the Retrofit calls that read, create and cancel the user's training plan. Reads return
 * either the current week or a numbered week as a TrainingPlan. Creation and cancellation return
 * no body.
 */
package com.dralania.core.network.api

import com.dralania.core.model.HasCurrentTrainingPlanResponse
import com.dralania.core.model.TrainingPlan
import com.dralania.core.model.TrainingPlanIntensityLevel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TrainingPlanApi {

    @GET("trainingPlan/currentWeek")
    fun getCurrentWeek(): Call<TrainingPlan>

    /**
     * weekNumber is inserted as a path segment, for example 3 gives
     * trainingPlan/getTrainingWeek/3.
     */
    @GET("trainingPlan/getTrainingWeek/{weekNumber}")
    fun getWeek(@Path("weekNumber") weekNumber: Int): Call<TrainingPlan>

    /**
     * Retrofit turns the enum into the query value through its string conversion, which by default
     * is toString().
     */
    @POST("trainingPlan")
    fun createTrainingPlan(@Query("intensityLevel") intensityLevel: TrainingPlanIntensityLevel): Call<Void>

    @PUT("trainingPlan/cancel")
    fun cancelTrainingPlan(): Call<Void>

    @GET("trainingPlan/hasCurrentTrainingPlan")
    fun hasCurrentTrainingPlan(): Call<HasCurrentTrainingPlanResponse>

}
