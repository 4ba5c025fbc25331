/*
 * Declares two Retrofit calls to the same lookup endpoint. A GET carries a single location in the
 * query string, and a POST carries several locations in a request body. Both replies are parsed
 * into ElevationResults.
 */
package com.dralania.core.network.api

import com.dralania.core.model.ElevationRequest
import com.dralania.core.model.ElevationResults
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ElevationApi {

    /**
     * latLong becomes the value of the locations query parameter as given, so the caller must
     * already have formatted it.
     */
    @GET("lookup")
    fun getElevationForSingleLocation(@Query("locations") latLong: String): Call<ElevationResults>

    @POST("lookup")
    fun getElevationForLocations(@Body elevationRequest: ElevationRequest): Call<ElevationResults>
}
