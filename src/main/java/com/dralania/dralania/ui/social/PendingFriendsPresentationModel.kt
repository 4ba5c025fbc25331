package com.dralania.dralania.ui.social

import com.dralania.core.model.FriendRequest
import com.dralania.dralania.ui.common.adapter.Listable

/**
 * Represents data required by [PendingFriendsAdapterDelegate] to show proper data.
 * Implements [Listable] to be able to set as a list item.
 */
class PendingFriendsPresentationModel(var pendingFriendRequests: List<FriendRequest>,
                                      var showAnimation: Boolean) : Listable
