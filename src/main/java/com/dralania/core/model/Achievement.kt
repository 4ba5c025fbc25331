/*
 * Mutable holder whose fields all default to null, so Achievement() builds an empty instance.
 */
package com.dralania.core.model

public data class Achievement(
    public var isReached: Boolean? = null,
    public var activityId: String? = null,
    public var value: String? = null,
    public var iconId: String? = null,
    public var name: String? = null
)
