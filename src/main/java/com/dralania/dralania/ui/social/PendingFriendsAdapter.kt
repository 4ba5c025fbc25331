/*
 * Lists pending friend requests as rows showing the other user's name and circular picture. When a
 * row is tapped, the request id goes to the presenter. The adapter reuses the friend item layout.
 * Binding first resets the row and then fills it only from data that is present, because a request
 * may have no other user, and that user may have no image URL.
 */
package com.dralania.dralania.ui.social

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dralania.core.model.FriendRequest
import com.dralania.dralania.R

class PendingFriendsAdapter(
    private val friendRequests: List<FriendRequest>,
    private val inflater: LayoutInflater,
    private val presenter: SocialPresenter
) : RecyclerView.Adapter<PendingFriendsAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = inflater.inflate(R.layout.item_friend, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val otherUser = friendRequests[position].otherUser
    // A recycled holder keeps the previous row's text and picture. Clearing the text, cancelling
    // any pending Glide load and setting the default drawable stop an earlier request's image from
    // landing in this row.
    holder.profileNameTextView.text = null
    Glide.with(holder.itemView.context).clear(holder.profileImageView)
    holder.profileImageView.setImageResource(R.drawable.ic_profile_default)
    if (otherUser != null) {
      val (_, name, _, _, profileImageUrl) = otherUser
      holder.profileNameTextView.text = name
      // TextUtils.isEmpty is true for both null and an empty string, so such users keep the
      // default drawable and no Glide load starts.
      if (!TextUtils.isEmpty(profileImageUrl)) {
        Glide
            .with(holder.itemView.context)
            .load(profileImageUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.profileImageView)
      }
    }
  }

  override fun getItemCount(): Int {
    return friendRequests.size
  }

  inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
    @BindView(R.id.profileImageView)
    lateinit var profileImageView: ImageView
    @BindView(R.id.profileNameTextView)
    lateinit var profileNameTextView: TextView

    init {
      ButterKnife.bind(this, view)
      view.setOnClickListener(this)
    }

    override fun onClick(view: View) {
      val position = adapterPosition
      // Clicks are dropped while the holder has no adapter position, for example during removal.
      if (position == RecyclerView.NO_POSITION) {
        return
      }
      val friendRequest = friendRequests[position]
      val id = friendRequest.id
      // A request without an id is not reported, so tapping its row does nothing.
      if (id != null) {
        presenter.onClickPendingFriendRequest(id)
      }
    }
  }
}
