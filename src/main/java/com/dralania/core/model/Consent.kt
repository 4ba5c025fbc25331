/*
 * Consent item with title, description, link and accepted or optional flags, Serializable so it
 * can be passed as one object.
 */
package com.dralania.core.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Consent(

    var id: String = "",
    var title: String = "",
    var description: String = "",
    @SerializedName("moreDetailsUrl")
    var learnMoreUrl: String = "",
    var isAccepted: Boolean = false,
    var isOptional: Boolean = false

) : Serializable
