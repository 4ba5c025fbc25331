/*
 * Carries log text together with a file name; neither may be null.
 */
package com.dralania.wearcommunication.message

class ActivityLogWrapper (
    val filename: String,
    val log: String,
)
