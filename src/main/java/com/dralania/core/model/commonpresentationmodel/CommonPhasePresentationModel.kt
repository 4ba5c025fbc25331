/*
 * Holds mutable display values for a phase whose type the caller supplies: remaining time, heart
 * rate with unit, risk, optional weather.
 */
package com.dralania.core.model.commonpresentationmodel

import com.dralania.core.bluetooth.model.parameter.RealTimeParameters

class CommonPhasePresentationModel(
    type: PhasePresentationModel.Type,
    var remainingTime: String,
    var heartRate: Int,
    var heartRateUnit: String,
    var risk: RealTimeParameters.Risk,
    var weatherPresentationModel: WeatherPresentationModel? = null
) : PhasePresentationModel(type)
