/*
 * Renders the friends section of a composite list as one row. The row holds a horizontal list of
 * friends and an add-friends button. The composite adapter supplies the item at each position.
 * Every bind builds a new ConnectedFriendAdapter over that item's friends and the shared
 * presenter, so taps inside the nested list and on the button both reach the same presenter. The
 * model's showAnimation flag makes the first bind play a grow layout animation after a short
 * delay.
 */
package com.dralania.dralania.ui.social

import android.content.Context
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter

class ConnectedFriendsAdapterDelegate(
        context: Context,
        adapter: ListableCompositeAdapter,
        private val presenter: SocialPresenter
) : ListableAdapterDelegate<ConnectedFriendsAdapterDelegate.ViewHolder>(context, adapter) {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_friends, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast throws ClassCastException if the item at this position is any other Listable.
        val presentationModel = adapter.getItem(position) as ConnectedFriendsPresentationModel
        holder.friendsRecyclerView.setHasFixedSize(true)
        holder.friendsRecyclerView.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // A new nested adapter on every bind means a recycled row never shows the previous model's
        // friends.
        val adapter = ConnectedFriendAdapter(presentationModel.connectedFriends, inflater, presenter)
        holder.friendsRecyclerView.adapter = adapter

        if (presentationModel.showAnimation) {
            // The flag is cleared on the shared model before posting, so a later rebind, for
            // example after scrolling back, does not hide and animate the list again.
            presentationModel.showAnimation = false
            // The list stays hidden until the delayed runnable runs, so the items do not flash on
            // screen before the animation starts.
            holder.friendsRecyclerView.visibility = View.INVISIBLE
            // The runnable holds this holder's views. If the holder is rebound to another position
            // within the 100 ms delay, the animation plays on whatever the holder shows by then.
            Handler().postDelayed({
                runLayoutAnimation(holder.friendsRecyclerView, holder.itemView.context)
                holder.friendsRecyclerView.visibility = View.VISIBLE
            }, LAYOUT_ANIMATION_DELAY)
        }
    }

    private fun runLayoutAnimation(recyclerView: RecyclerView, context: Context) {
        recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_grow)
        // A layout animation applies only to children laid out afterwards, so the data change
        // forces the existing items to be laid out again and take part.
        recyclerView.adapter?.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    override fun getViewType(): Int {
        return 7
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.friendsRecyclerView)
        lateinit var friendsRecyclerView: RecyclerView

        init {
            ButterKnife.bind(this, view)
        }

        @OnClick(R.id.addFriendsButton)
        fun onClickAddFriendsButton() {
            presenter.onClickAddFriendsButton()
        }
    }

    companion object {

        /**
         * Milliseconds, the unit postDelayed expects.
         */
        private val LAYOUT_ANIMATION_DELAY: Long = 100
    }
}
