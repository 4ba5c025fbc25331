// Stand-in for quickpermissions' options (a small working replacement, written from the project's callers).
package com.livinglifetechway.quickpermissions_kotlin.util

/** With handleRationale, a denial that the system would explain gets a dialog that asks again. */
data class QuickPermissionsOptions(var handleRationale: Boolean = true)
