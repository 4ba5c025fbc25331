/*
 * Holds the three optional evaluations of one ECG row, each a fill fraction and a selection flag;
 * a null evaluation hides its gradient.
 */
package com.dralania.dralania.ui.history.details.ecgdetails

import com.dralania.dralania.ui.common.adapter.Listable

data class EcgEvaluationPresentationModel(
        var fitnessStatusEvaluation: EcgEvaluationPresentationModel.EcgEvalItem?,
        var heartMuscleStatusEvaluation: EcgEvaluationPresentationModel.EcgEvalItem?,
        var cardioRiskEvaluation: EcgEvaluationPresentationModel.EcgEvalItem?
) : Listable {
    data class EcgEvalItem(
            var percentage: Float,
            var isSelected: Boolean
    )
}
