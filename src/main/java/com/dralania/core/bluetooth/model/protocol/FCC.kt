/*
 * Lists four-letter codes as enum constants, grouped by their first letter. Each constant reports
 * the type of its set parameter through setParamTypeClass. The type is null by default, and Ubyte,
 * Ushort or String for the constants that override it in their own bodies.
 */
package com.dralania.core.bluetooth.model.protocol

import com.dralania.core.bluetooth.model.protocol.unsigned.Ubyte
import com.dralania.core.bluetooth.model.protocol.unsigned.Ushort

import kotlin.reflect.KClass

enum class FCC {
    GSTA,
    GMAI,
    GSER,
    GPRC,
    GHWV,
    GFWV,
    GSAV,
    GCAP,

    MSTA,
    MPST,
    MCON {
        override val setParamTypeClass = Ubyte::class
    },
    MARP{
        override val setParamTypeClass = Ushort::class
    },

    CWEI{
        override val setParamTypeClass = Ubyte::class
    },
    CHEI{
        override val setParamTypeClass = Ubyte::class
    },
    CAGE{
        override val setParamTypeClass = Ubyte::class
    },
    CGEN {
        override val setParamTypeClass = Ubyte::class
    },
    CRET {
        override val setParamTypeClass = Ubyte::class
    },
    CWMT {
        override val setParamTypeClass = Ubyte::class
    },
    CRXT {
        override val setParamTypeClass = Ubyte::class
    },
    CTHR {
        override val setParamTypeClass = Ubyte::class
    },
    CRDT {
        override val setParamTypeClass = Ushort::class
    },
    CUID {
        override val setParamTypeClass = String::class
    },
    CMID {
        override val setParamTypeClass = String::class
    },

    SIND{
        override val setParamTypeClass = Ushort::class
    },
    SNUM,
    SHED,
    SACF,
    SCLF,
    SEGF,
    SENF,
    SEVF,

    RHER,
    RLDI,
    RRKA,
    RPRE,
    RSTP,
    ;

    /**
     * Declared open so that a constant body can override it; null means the constant declares no
     * set-parameter type.
     */
    open val setParamTypeClass: KClass<*>? = null
}
