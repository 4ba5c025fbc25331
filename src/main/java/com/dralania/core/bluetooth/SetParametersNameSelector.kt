package com.dralania.core.bluetooth

import com.dralania.core.bluetooth.model.protocol.FCC

/**
 * Returns the name of the pair's FCC and ignores the paired value.
 */
object SetParametersNameSelector: (Pair<FCC, Any?>) -> String {
    override fun invoke(it: Pair<FCC, Any?>) = it.first.name
}
