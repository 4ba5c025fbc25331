/*
 * Holds one message mapped by Gson: the JSON keys subject, content and creationDate fill subtitle,
 * message and date, and only date has no default.
 */
package com.dralania.core.model

import com.google.gson.annotations.SerializedName

data class DralaniaMessage(
    var id: String? = null,
    var isRead: Boolean? = null,
    var isDeleted: Boolean? = null,
    var title: String? = null,
    var zoneId: String? = null,
    @SerializedName("subject")
    var subtitle: String? = null,
    @SerializedName("content")
    var message: String? = null,
    @SerializedName("creationDate")
    var date: Long
)
