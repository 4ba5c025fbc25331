/*
 * Closed set of seven commands, each a bare constant with no attached data.
 */
package com.dralania.wearcommunication.message

enum class WearDisplayOnlyControlMessage {
    PAUSE,
    RESUME,
    SKIP,
    STOP,
    EMERGENCY_STOP_TRAINING_STOP,
    EMERGENCY_STOP_CONTINUE,
    HEALTH_STATUS_ABNORMAL_CONTINUE,

}
