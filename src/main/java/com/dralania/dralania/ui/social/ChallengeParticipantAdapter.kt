/*
 * Shows a challenge's participants as numbered rows, each with a name, a performance value and a
 * unit. The caller passes the list and a LayoutInflater. Rows are shown in list order, so the
 * list's order sets each participant's number. getItemCount caps the rows at three, so any later
 * entries are never bound.
 */
package com.dralania.dralania.ui.social

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.dralania.dralania.R

import java.util.Locale

class ChallengeParticipantAdapter(
    private val participantPresentationModels: List<ChallengeParticipantPresentationModel>,
    private val inflater: LayoutInflater
) : RecyclerView.Adapter<ChallengeParticipantAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.participantNameTextView)
        lateinit var participantNameTextView: TextView
        @BindView(R.id.participantPositionTextView)
        lateinit var participantPositionTextView: TextView
        @BindView(R.id.performanceUnitTextView)
        lateinit var performanceUnitTextView: TextView
        @BindView(R.id.performanceValueTextView)
        lateinit var performanceValueTextView: TextView

        init {
            ButterKnife.bind(this, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_challenge_participant, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Because getItemCount caps the count, position here is at most 2 and stays inside the
        // list.
        val challengeParticipantPresentationModel = participantPresentationModels[position]

        val name = challengeParticipantPresentationModel.name
        val performanceValue = challengeParticipantPresentationModel.performanceValue
        val performanceUnit = challengeParticipantPresentationModel.performanceUnit

        // The number comes from the row position, not from the model: position 0 shows "1." and
        // position 2 shows "3.", with digits in the default locale.
        holder.participantPositionTextView.text = String.format(Locale.getDefault(), "%d.", position + 1)
        holder.participantNameTextView.text = name
        holder.performanceValueTextView.text = performanceValue
        holder.performanceUnitTextView.text = performanceUnit
    }

    // Only the top three participants are shown
    override fun getItemCount(): Int {
        // Five participants give 3 rows, two give 2, and an empty list gives 0 rows, so nothing is
        // bound.
        return if (participantPresentationModels.size < 3) participantPresentationModels.size else 3
    }
}
