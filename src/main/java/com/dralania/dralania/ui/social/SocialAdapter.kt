/*
 * Shows the social screen's mixed list of section headers, connected friends, challenges and
 * pending friend requests. The init block registers one delegate per item kind and passes the
 * presenter to the friends and pending-requests delegates. getItemViewType maps each item's
 * runtime class to a number; the 22 for pending requests equals
 * PendingFriendsAdapterDelegate.getViewType.
 */
package com.dralania.dralania.ui.social

import android.content.Context

import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeaderAdapterDelegate

/**
 * Adapter for list representing friends and challenges.
 * Attach different adapter delegates according to type of object it handles.
 */
class SocialAdapter(context: Context, listables: List<Listable>, presenter: SocialPresenter)
    : ListableCompositeAdapter(context, listables) {

    init {
        addAdapterDelegate(SectionHeaderAdapterDelegate(context, this))
        addAdapterDelegate(ConnectedFriendsAdapterDelegate(context, this, presenter))
        addAdapterDelegate(ChallengeAdapterDelegate(context, this))
        addAdapterDelegate(PendingFriendsAdapterDelegate(context, this, presenter))
    }

    override fun getItemViewType(position: Int): Int {
        // The view type depends on the item's class, not its position: a
        // PendingFriendsPresentationModel anywhere yields 22. Any Listable outside these four
        // classes throws, so a new item kind needs a branch here.
        return when(getItem(position)) {
            is SectionHeader -> 0
            is ConnectedFriendsPresentationModel -> 7
            is ChallengePresentationModel -> 8
            is PendingFriendsPresentationModel -> 22
            else -> throw RuntimeException("Item type not supported;")
        }
    }
}
