package com.dralania.core.model

import com.google.gson.annotations.SerializedName

/**
 * data class for login response
 */
data class LoginResponse(
    @SerializedName("jwt_token")
    var token: String,
    @SerializedName("user_id")
    var userId: String
)
