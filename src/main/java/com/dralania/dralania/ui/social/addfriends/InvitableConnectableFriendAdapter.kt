/*
 * Shows connectable and invitable friends in one RecyclerView list and turns row taps into
 * selection calls on AddFriendsPresenter. Connectable friends fill the first positions and
 * invitable friends follow, so each position maps back to one of the two lists by subtracting the
 * connectable count. Each ViewHolder binds its views through ButterKnife. As an inner class, it
 * reads the adapter's lists and its set of checked positions, which keeps each row's check state
 * when views are recycled.
 */
package com.dralania.dralania.ui.social.addfriends

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.dralania.core.model.ConnectableFriend
import com.dralania.core.model.InvitableFriend
import com.dralania.dralania.R

class InvitableConnectableFriendAdapter(
        private val inflater: LayoutInflater,
        invitableFriends: List<InvitableFriend>?,
        connectableFriends: List<ConnectableFriend>?,
        private val presenter: AddFriendsPresenter
) : RecyclerView.Adapter<InvitableConnectableFriendAdapter.ViewHolder>() {
    /**
     * Null lists become empty, so the item count and index math never see null.
     */
    private val invitableFriends: List<InvitableFriend> = invitableFriends ?: ArrayList()
    private val connectableFriends: List<ConnectableFriend> = connectableFriends ?: ArrayList()
    /**
     * Positions whose radio is checked. onBindViewHolder reads this set because a recycled holder
     * still carries the previous row's check state.
     */
    private val checkedPositions = HashSet<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_invitable_connectable_friend, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.radioButton.isChecked = position in checkedPositions
        // With 2 connectable and 3 invitable friends, position 1 is connectable index 1 and
        // position 3 is invitable index 1.
        if (position < connectableFriends.size) {
            // Destructuring follows the model's component order, so reordering its properties
            // changes what is read here.
            val (_, name, isAlreadyConnected) = connectableFriends[position]
            holder.nameTextView.text = name
            // Already connected friends show the pending label and hide the radio, and onClick
            // ignores taps on them.
            if (isAlreadyConnected) {
                holder.actionTextView.text = holder.itemView.context.getString(R.string.social_add_friends_dialog_cell_pending)
                holder.radioButton.visibility = View.GONE
            } else {
                holder.actionTextView.text = holder.itemView.context.getString(R.string.social_connect_button_title)
                holder.radioButton.visibility = View.VISIBLE
            }
        } else {
            val (name) = invitableFriends[position - connectableFriends.size]
            holder.nameTextView.text = name
            holder.actionTextView.text = holder.itemView.context.getString(R.string.social_invite_button_title)
            holder.radioButton.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return connectableFriends.size + invitableFriends.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        @BindView(R.id.nameTextView) lateinit var nameTextView: TextView
        @BindView(R.id.actionTextView) lateinit var actionTextView: TextView
        @BindView(R.id.login_accept_terms_radio) lateinit var radioButton: RadioButton

        init {
            ButterKnife.bind(this, view)
            itemView.setOnClickListener(this)
            // The radio cannot take taps itself, so only the row listener changes it, which keeps
            // checkedPositions and the presenter in step.
            radioButton.isClickable = false
        }

        override fun onClick(view: View) {
            val position = adapterPosition
            // NO_POSITION means the holder is not tied to a current row, so the tap is dropped.
            if (position == RecyclerView.NO_POSITION) return
            if (position < connectableFriends.size) {
                val friend = connectableFriends[position]
                if (friend.isAlreadyConnected) return
                radioButton.isChecked = !radioButton.isChecked
                if (radioButton.isChecked) {
                    checkedPositions.add(position)
                    presenter.selectConnectableFriend(friend)
                } else {
                    checkedPositions.remove(position)
                    presenter.deselectConnectableFriend(friend)
                }
            } else {
                // Toggled before the friend is read; a checked radio selects the friend in the
                // presenter and an unchecked one deselects it.
                radioButton.isChecked = !radioButton.isChecked
                val friend = invitableFriends[position - connectableFriends.size]
                if (radioButton.isChecked) {
                    checkedPositions.add(position)
                    presenter.selectInvitableFriend(friend)
                } else {
                    checkedPositions.remove(position)
                    presenter.deselectInvitableFriend(friend)
                }
            }
        }
    }
}
