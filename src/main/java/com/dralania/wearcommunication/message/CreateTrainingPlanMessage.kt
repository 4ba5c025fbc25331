/*
 * Carries a single non-null intensity level and no other plan parameters.
 */
package com.dralania.wearcommunication.message

import com.dralania.core.model.TrainingPlanIntensityLevel

class CreateTrainingPlanMessage(
    val intensityLevel: TrainingPlanIntensityLevel
)
