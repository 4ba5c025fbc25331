package com.dralania.core.model

import com.google.gson.annotations.SerializedName

/**
 * Giới thiệu 1 person có thể kết bạn.
 */
data class ConnectableFriend (
    @SerializedName("providerId")
    var id: String,
    @Transient
    var name: String,
    @Transient
    var isAlreadyConnected: Boolean
)
