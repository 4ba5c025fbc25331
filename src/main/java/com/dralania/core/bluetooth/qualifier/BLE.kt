/*
 * Qualifier that selects BLE bindings at injection points, kept at runtime.
 */
package com.dralania.core.bluetooth.qualifier

import javax.inject.Qualifier

@Qualifier
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FUNCTION
)
@Retention(AnnotationRetention.RUNTIME)
annotation class BLE
