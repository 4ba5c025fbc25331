/*
 * Shows a fixed list of connected friends as rows, each with a name and a circular profile
 * picture, and passes taps on a row to the presenter. Every row is inflated from the friend item
 * layout. Its views are bound by Butter Knife when the holder is created. Binding a position loads
 * the picture with Glide. The list is read by position both when binding and when a row is
 * clicked.
 */
package com.dralania.dralania.ui.social

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dralania.core.model.ConnectedFriend
import com.dralania.dralania.R
import com.dralania.dralania.util.DralaniaAnalytics

class ConnectedFriendAdapter(
        private val connectedFriends: List<ConnectedFriend>,
        private val inflater: LayoutInflater,
        private val presenter: SocialPresenter
) : RecyclerView.Adapter<ConnectedFriendAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_friend, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val connectedFriend = connectedFriends[position]
        // Destructuring takes the second and fifth components of ConnectedFriend as name and image
        // URL, so reordering that data class's properties would quietly swap what is shown.
        val (_, name, _, _, profileImageUrl) = connectedFriend
        holder.profileNameTextView.text = name
        // Error and placeholder both use the default profile drawable, so a row whose image fails
        // to load looks the same as one that is still loading.
        val requestOptions = RequestOptions()
                .error(R.drawable.ic_profile_default)
                .placeholder(R.drawable.ic_profile_default)
                .circleCrop()
        Glide
                .with(holder.itemView.context)
                .load(profileImageUrl)
                .apply(requestOptions)
                .into(holder.profileImageView)
    }

    override fun getItemCount(): Int {
        return connectedFriends.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        @BindView(R.id.profileImageView)
        lateinit var profileImageView: ImageView
        @BindView(R.id.profileNameTextView)
        lateinit var profileNameTextView: TextView

        init {
            ButterKnife.bind(this, view)
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition is NO_POSITION while the holder is being removed or an update is
            // pending layout. In that case the click is dropped instead of indexing the list with
            // -1.
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val connectedFriend = connectedFriends[position]
            presenter.onClickConnectedFriend(connectedFriend)
            DralaniaAnalytics.logTouched("HBFriend")
        }
    }
}
