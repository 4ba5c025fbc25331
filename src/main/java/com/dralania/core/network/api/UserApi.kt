/*
 * Declares the Retrofit calls for sign-up, account checks, user settings, push and Facebook
 * tokens, account deletion and GDPR consents. The companion holds the header names and the bearer
 * prefix as constants. Every method returns an unexecuted Call.
 */
package com.dralania.core.network.api

import com.dralania.core.model.AcceptConsentsRequest
import com.dralania.core.model.FacebookTokenRequest
import com.dralania.core.model.FirebaseInstanceIdTokenRequest
import com.dralania.core.model.GdprData
import com.dralania.core.model.HasAccountResponse
import com.dralania.core.model.LoginRequest
import com.dralania.core.model.LoginResponse
import com.dralania.core.model.UserSettings
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

interface UserApi {

    companion object {
        /**
         * Name of the standard HTTP authorization header.
         */
        const val AUTH_HEADER = "Authorization"
        /**
         * The trailing space lets a token be appended directly, so "Bearer " + token gives the
         * full header value.
         */
        const val AUTH_BEARER = "Bearer "
        /**
         * Standard header name, whereas the GDPR calls below send their language in a custom
         * language header.
         */
        const val AUTH_LANGUAGE = "Accept-Language"
    }

    /**
     * Targets the sign-up path, and the fixed device-type header is attached to every request.
     */
    @POST("users/sign-up")
    @Headers("device-type: HB_ANDROID")
    fun login(@Body loginRequest: LoginRequest): Call<LoginResponse>

    /**
     * Takes the same LoginRequest body as login, but the reply is parsed into HasAccountResponse.
     */
    @POST("users/hasAccount")
    fun hasAccount(@Body loginRequest: LoginRequest): Call<HasAccountResponse>

    @GET("gdpr")
    fun getGdprData(@Header("language") language: String): Call<GdprData>

    /**
     * Returns a raw ResponseBody, so the reply is not converted into a model.
     */
    @POST("users/settings")
    fun updateUserSettings(
            @Body userSettings: UserSettings
    ): Call<ResponseBody>

    @GET("users/settings")
    fun getUserSettings(): Call<UserSettings>

    @PUT("users/facebookProviderId")
    fun updateFacebookToken(@Body tokenRequest: FacebookTokenRequest): Call<Void>

    @PUT("users/firebaseInstanceIdToken")
    fun updateFirebaseInstanceIdToken(@Body tokenRequest: FirebaseInstanceIdTokenRequest): Call<Void>

    @DELETE("users")
    fun deleteAccount(): Call<Void>

    /**
     * Returns GdprData like getGdprData, but from the consent change check endpoint.
     */
    @GET("sportUserGdpr/checkChanges")
    fun checkConsentNeeded(@Header("language") language: String): Call<GdprData>

    @POST("sportUserGdpr/accept")
    fun acceptConsents(@Body acceptConsentsRequest: AcceptConsentsRequest): Call<Void>

    /**
     * Uses the same request body as acceptConsents, posted to a separate endpoint for optional
     * consents.
     */
    @POST("sportUserGdpr/optionalConsentChange")
    fun modifyConsents(@Body acceptConsentsRequest: AcceptConsentsRequest): Call<Void>

    @POST("sportUserGdpr/requestData")
    fun requestDownloadStoredUserData(): Call<Void>

    /**
     * Call<Boolean> needs the configured converter to parse the reply body as a bare boolean.
     */
    @GET("sportUserGdpr/hasPendingDownload")
    fun hasPendingDownloadRequest(): Call<Boolean>

}
