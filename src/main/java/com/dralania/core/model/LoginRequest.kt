package com.dralania.core.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Request object for login API
 * accessToken: access token returned by signing in
 * loginType: 0 for fb and 1 for google
 *
 */
data class LoginRequest(
    var accessToken: String? = null,
    @SerializedName("signInType")
    var loginType: LoginType? = null
) : Serializable {
    enum class LoginType {
        /**
         * Gson writes and reads FACEBOOK as "0" and GOOGLE as "1", not by constant name.
         */
        @SerializedName("0")
        FACEBOOK,
        @SerializedName("1")
        GOOGLE
    }
}
