package com.dralania.core.bluetooth

import com.dralania.core.bluetooth.model.protocol.FCC

/**
 * Returns the FCC's name. It is an object so it can be passed wherever a (FCC) -> String is
 * expected.
 */
object GetParametersNameSelector: (FCC) -> String {
    override fun invoke(it: FCC) = it.name
}
