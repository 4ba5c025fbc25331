/*
 * Integer codes passed to TaskException. Values 1–5 and 100–102 are app-defined, while 400–500
 * match HTTP statuses, so new custom codes must stay out of that range.
 */
package com.dralania.dralania.worker

class TaskErrorCodes {
    companion object {
        // Custom error codes
        const val RETROFIT_ERROR = 1
        const val SYNC_ACTIVITY = 102
        const val NETWORK_NO_INTERNET = 2
        const val NETWORK_DEFAULT_ERROR = 3
        const val NETWORK_UNKNOWN_HOST = 4
        const val NETWORK_SOCKET_TIMEOUT = 5
        const val FACEBOOK_ERROR = 100
        const val JSON_PARSE_ERROR = 101

        // HTTP status codes
        const val NETWORK_UNAUTHORIZED = 401
        const val NETWORK_INTERNAL_SERVER_ERROR = 500
        const val NETWORK_NOT_FOUND = 404
        const val NETWORK_BAD_REQUEST = 400
    }
}
