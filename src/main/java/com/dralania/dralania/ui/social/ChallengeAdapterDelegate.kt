/*
 * Shows one challenge row in a composite list. The composite adapter calls onCreateViewHolder to
 * inflate item_challenge, and onBindViewHolder to read the row's ChallengePresentationModel by
 * position. Binding sets the title text and fills a nested vertical list with a
 * ChallengeParticipantAdapter.
 */
package com.dralania.dralania.ui.social

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter

class ChallengeAdapterDelegate(
    context: Context,
    adapter: ListableCompositeAdapter
) : ListableAdapterDelegate<ChallengeAdapterDelegate.ViewHolder>(context, adapter) {

    /**
     * ButterKnife fills both lateinit views in init, so they can be used as soon as the holder is
     * built.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.titleTextView)
        lateinit var titleTextView: TextView
        @BindView(R.id.challengeParticipantsRecyclerView)
        lateinit var challengeParticipantsRecyclerView: RecyclerView

        init {
            ButterKnife.bind(this, view)
        }
    }

    override fun getViewType(): Int {
        return 8
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_challenge, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast throws ClassCastException if the item at this position is not a
        // ChallengePresentationModel.
        val challengePresentationModel = adapter.getItem(position) as ChallengePresentationModel

        val name = challengePresentationModel.name
        val challengeParticipants = challengePresentationModel.challengeParticipants

        holder.titleTextView.text = name
        // Every bind creates a fresh layout manager and adapter, so a recycled row never shows the
        // previous challenge's participants.
        with(holder.challengeParticipantsRecyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(holder.itemView.context)
            // Inside with, adapter resolves to the nested RecyclerView's property, not the
            // delegate's adapter field.
            adapter = ChallengeParticipantAdapter(challengeParticipants, inflater)
        }
    }
}
