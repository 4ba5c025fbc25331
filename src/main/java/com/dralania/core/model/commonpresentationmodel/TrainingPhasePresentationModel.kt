/*
 * Holds the mutable, mostly preformatted text shown during a training phase, such as distance,
 * pace, heart rate, workload bounds and remaining values, with its type always TRAINING.
 */
package com.dralania.core.model.commonpresentationmodel

import com.dralania.core.bluetooth.model.parameter.RealTimeParameters

data class TrainingPhasePresentationModel(
    var distanceValue: String,
    var distanceUnit: String,
    var progressedTime: String,
    var currentPaceValue: String,
    var currentPaceUnit: String,
    var heartRate: Int,
    var heartRateUnit: String,
    var workloadLowerBound: String?,
    var workloadUpperBound: String,
    var workload: Float,
    var risk: RealTimeParameters.Risk,
    var isStarted: Boolean,
    var estimatedFinish: String?,
    var remainingTime: String?,
    var remainingDistance: String?,
    var lapName: String?,
    var batteryLevel: Float?,
    var weatherPresentationModel: WeatherPresentationModel? = null
) : PhasePresentationModel(PhasePresentationModel.Type.TRAINING)
