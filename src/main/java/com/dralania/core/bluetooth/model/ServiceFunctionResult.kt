/*
 * Holds two flags, success and restarting, for one service function outcome.
 */
package com.dralania.core.bluetooth.model

import com.dralania.core.bluetooth.model.protocol.HBPMSGServiceFunctionResult

data class ServiceFunctionResult(
    val isSuccessful: Boolean,
    val isRestarting: Boolean
) {
    /**
     * Copies both flags field by field, so equality compares only these two values.
     */
    constructor(hbpmsgServiceFunctionResult: HBPMSGServiceFunctionResult)
            : this(hbpmsgServiceFunctionResult.isSuccessful, hbpmsgServiceFunctionResult.isRestarting)
}
