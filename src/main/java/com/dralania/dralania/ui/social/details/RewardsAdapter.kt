/*
 * Shows a friend's rewards as a RecyclerView list with one achievement icon per reward, inflating
 * an item_reward row for each holder.
 */
package com.dralania.dralania.ui.social.details

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.dralania.core.model.ConnectedFriendDetails
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.view.AchievementIconView

class RewardsAdapter(private val inflater: LayoutInflater,
                     private val rewards: List<ConnectedFriendDetails.UserInformation.Reward>) : RecyclerView.Adapter<RewardsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The RecyclerView attaches the row itself, so it is not attached to parent here.
        val view = inflater.inflate(R.layout.item_reward, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val reward = rewards[position]
        // The reward's first component is passed as the icon code, with -1 as the second argument.
        holder.achievementIconView.setAchievementIconCode(reward.component1(), -1)
    }

    override fun getItemCount(): Int {
        return rewards.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.achievementIconView)
        lateinit var achievementIconView: AchievementIconView

        init {
            ButterKnife.bind(this, view)
        }
    }
}
