/*
 * Single-character codes naming each protocol message kind, with each constant overriding the
 * abstract value.
 */
package com.dralania.core.bluetooth.model.protocol

enum class MessageType {
    HBPMSGGetParameterDefaults {
        override val value: Char = 'M'
    },
    HBPMSGGetParameters {
        override val value: Char = 'G'
    },
    HBPMSGSetParameters {
        override val value: Char = 'S'
    },
    HBPMSGEraseParameters {
        override val value: Char = 'E'
    },
    HBPMSGServiceFunction {
        override val value: Char = 'F'
    },
    HBPMSGParameters {
        override val value: Char = 'p'
    },
    HBPMSGServiceFunctionResult {
        override val value: Char = 'f'
    };

    /**
     * Codes are case-sensitive, so 'F' and 'f' are separate kinds and must be compared exactly.
     */
    abstract val value: Char
}
