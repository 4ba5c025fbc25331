/*
 * Describes the HTTP endpoints for reading, creating and deleting activities, plus the chart data
 * and overall history tied to them, as Retrofit Call methods. Nothing is sent until a returned
 * Call is executed or enqueued. Path parameters are filled from the String arguments.
 */
package com.dralania.core.network.api;

import com.dralania.core.bluetooth.model.measurementfiles.ActivityEcgData;
import com.dralania.core.model.ActivitiesOverview;
import com.dralania.core.model.DralaniaActivity;
import com.dralania.core.model.NewQuickRunRequest;
import com.dralania.core.model.NewTrainingPlanActivityRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ActivityApi {

    @GET("activities")
    Call<List<DralaniaActivity>> getActivities();

    @GET("activities/{id}")
    Call<DralaniaActivity> getActivity(@Path("id") String id);

    @GET("chartData/{id}/averageHeartCycleChartData")
    Call<ActivityEcgData> getActivityEcgData(@Path("id") String id);

    @POST("activities/quick-run/create")
    Call<DralaniaActivity> createActivity(@Body NewQuickRunRequest quickRunActivity);

    /**
     * The goal id goes into the URL path, while the activity details travel as the request body,
     * serialized by the Retrofit instance's converter.
     */
    @POST("activities/trainingPlanActivity/create/{goalId}")
    Call<DralaniaActivity> createTrainingPlanActivity(@Path("goalId") String goalId,
            @Body NewTrainingPlanActivityRequest trainingPlanActivity);

    @GET("overallActivityHistories")
    Call<ActivitiesOverview> getActivitiesOverview();

    /**
     * Call<Void> discards any response body, so only the HTTP status shows whether the delete
     * worked.
     */
    @DELETE("activities/withoutList/{id}")
    Call<Void> deleteActivity(@Path("id") String activityId);
}
