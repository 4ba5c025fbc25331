/*
 * Sealed base for phase display models, each tagged with one of five phase types.
 */
package com.dralania.core.model.commonpresentationmodel

sealed class PhasePresentationModel(val type: Type) {

    enum class Type {
        RELAX {
            override val orderIndex = 1
        },
        WARM_UP {
            override val orderIndex = 2
        },
        TRAINING {
            override val orderIndex = 3
        },
        RECOVERY {
            override val orderIndex = 4
        },
        COOLDOWN {
            override val orderIndex = 5
        };

        /**
         * Each constant fixes this at 1 to 5, so sorting by it yields RELAX through COOLDOWN.
         */
        abstract val orderIndex: Int
    }
}
