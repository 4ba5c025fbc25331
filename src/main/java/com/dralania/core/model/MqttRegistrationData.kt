/*
 * Holds the token and identifiers for registering with an MQTT broker, and builds clientId from
 * them when none is given.
 */
package com.dralania.core.model

/**
 * Data class to host config for MQTT broker.
 */
data class MqttRegistrationData(
    val authToken: String,
    val deviceId: String,
    val deviceTypeId: String,
    val organizationId: String,
    val clientId: String = "d:$organizationId:$deviceTypeId:$deviceId"
) {
    /**
     * The default instance's clientId comes from the parameter default:
     * d:YOUR_ORGANIZATION_ID:hb1:2111483647.
     */
    companion object {
        /**
         * Java callers can read default as a static getter.
         */
        @JvmStatic
        val default = MqttRegistrationData(
            organizationId = "YOUR_ORGANIZATION_ID",
            deviceTypeId = "hb1",
            deviceId = "2111483647",
            authToken = "YOUR_AUTH_TOKEN"
        )
    }
}
