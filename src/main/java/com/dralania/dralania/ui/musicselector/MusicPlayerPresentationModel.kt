/*
 * Pairs a music player type with whether its row in the selector is checked.
 */
package com.dralania.dralania.ui.musicselector

import com.dralania.core.model.MusicPlayerType

class MusicPlayerPresentationModel(val type: MusicPlayerType, var isSelected: Boolean = false)
