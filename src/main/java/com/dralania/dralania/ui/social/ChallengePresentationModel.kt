/*
 * Pairs a challenge title with its participant list, and is Listable so a composite list can hold
 * it.
 */
package com.dralania.dralania.ui.social

import com.dralania.dralania.ui.common.adapter.Listable

data class ChallengePresentationModel(
    var name: String,
    var challengeParticipants: List<ChallengeParticipantPresentationModel>
) : Listable
