/*
 * Callbacks through which a RiskManager reports health status changes.
 */
package com.dralania.core.service

interface RiskManagerListener {
    fun onHealthStatusAbnormal()
    fun onHealthStatusCritical()
    fun onHealthStatusNormalized()
}
