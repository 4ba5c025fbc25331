/*
 * Holds a single optional provider id, null by default.
 */
package com.dralania.core.model

data class FacebookTokenRequest(var providerId: String? = null)
