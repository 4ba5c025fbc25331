/*
 * Wraps one required token string that cannot be reassigned.
 */
package com.dralania.core.model

data class FirebaseInstanceIdTokenRequest(val token: String)
