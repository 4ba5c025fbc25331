/*
 * Holds one participant's display text: a name, a performance value and its unit.
 */
package com.dralania.dralania.ui.social

data class ChallengeParticipantPresentationModel(
    var name: String,
    var performanceValue: String,
    var performanceUnit: String
)
