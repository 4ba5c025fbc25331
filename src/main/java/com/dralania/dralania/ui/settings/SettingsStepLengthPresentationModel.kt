/*
 * Holds a step-length row's display text and whether tapping it responds.
 */
package com.dralania.dralania.ui.settings

import com.dralania.dralania.ui.common.adapter.Listable

data class SettingsStepLengthPresentationModel(
        val value: String,
        val clickable: Boolean
) : Listable
