/*
 * Renders a list row that holds a horizontal, nested RecyclerView of pending friend requests. Each
 * bind builds a fresh PendingFriendsAdapter from the row's PendingFriendsPresentationModel and the
 * shared SocialPresenter. When the model's showAnimation flag is set, the nested list is hidden,
 * and after a short delay a grow layout animation plays and the list is revealed.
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

import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter

class PendingFriendsAdapterDelegate(context: Context,
                                    adapter: ListableCompositeAdapter,
                                    private val presenter: SocialPresenter) :
        ListableAdapterDelegate<PendingFriendsAdapterDelegate.ViewHolder>(context, adapter) {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

        val view = inflater.inflate(R.layout.item_pending_friends, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast only works when the item at this position is a PendingFriendsPresentationModel;
        // any other item throws ClassCastException.
        val pendingFriendsPresentationModel = adapter.getItem(position) as PendingFriendsPresentationModel
        val pendingFriendRequests  = pendingFriendsPresentationModel.pendingFriendRequests

        // A new nested adapter is made on every bind, so the row always reflects the model's
        // current request list.
        val pendingFriendsAdapter = PendingFriendsAdapter(pendingFriendRequests, inflater, presenter)
        holder.pendingFriendsRecyclerView.adapter = pendingFriendsAdapter

        if (pendingFriendsPresentationModel.showAnimation) {
            // The flag is cleared on the model, not the holder, before the delayed block runs, so
            // later rebinds of the same model skip the animation.
            pendingFriendsPresentationModel.showAnimation = false
            holder.pendingFriendsRecyclerView.visibility = View.INVISIBLE
            // Handler() uses this thread's looper. The block runs LAYOUT_ANIMATION_DELAY (300 ms)
            // later, and the list stays INVISIBLE until then.
            Handler().postDelayed({
                runLayoutAnimation(holder.pendingFriendsRecyclerView, holder.itemView.context)
                holder.pendingFriendsRecyclerView.visibility = View.VISIBLE

            }, LAYOUT_ANIMATION_DELAY)
        }

    }

    private fun runLayoutAnimation(recyclerView : RecyclerView, context : Context) {
        val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_grow)

        recyclerView.layoutAnimation = controller
        // Rebinding the children triggers a fresh layout pass, which the animation scheduled on
        // the next line runs on.
        recyclerView.adapter?.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    override fun getViewType(): Int {
        // Matches the 22 that SocialAdapter.getItemViewType returns for
        // PendingFriendsPresentationModel, so change both together.
        return 22
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.pendingFriendsRecyclerView) lateinit var pendingFriendsRecyclerView : RecyclerView

        init {

            ButterKnife.bind(this, view)

            // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions;
            // items scroll horizontally in non-reversed order.
            pendingFriendsRecyclerView.setHasFixedSize(true)
            pendingFriendsRecyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    companion object {

        private val LAYOUT_ANIMATION_DELAY = 300L
    }
}
