/*
 * Holds the fields of one consent acceptance as immutable values.
 */
package com.dralania.core.model

public data class AcceptConsentsRequest(
    public val acceptedVersion: Int,
    public val gdprDataId: String,
    public val timestamp: Int,
    public val zoneId: String,
    public val consentIds: List<String>
)
