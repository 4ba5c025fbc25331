/*
 * Pairs an achievement with a nullable flag saying whether its icon animates when next bound.
 */
package com.dralania.dralania.ui.achievements

import com.dralania.core.model.Achievement
import com.dralania.dralania.ui.common.adapter.Listable

data class AchievementPresentationModel(
    var achievement: Achievement,
    var shouldAnimate: Boolean?
) : Listable
