/*
 * Renders each MusicPlayerPresentationModel as a row with a name, an icon and a radio button, and
 * forwards row taps to MusicSelectorPresenter. The adapter never changes a selection itself: a tap
 * only reports the tapped type. The fragment later replaces musicPlayerPresentationModels and
 * calls notifyDataSetChanged, which rebinds every row's checked state from the new models.
 */
package com.dralania.dralania.ui.musicselector

import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.dralania.core.model.MusicPlayerType
import com.dralania.dralania.R

/**
 * The list is a public var so the fragment can swap it in place; the adapter does not notify
 * itself, so each swap must be followed by notifyDataSetChanged.
 */
class MusicSelectorAdapter(var musicPlayerPresentationModels: List<MusicPlayerPresentationModel>,
                           private val inflater: LayoutInflater,
                           private val presenter: MusicSelectorPresenter) : RecyclerView.Adapter<MusicSelectorAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_music_player, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val musicPlayerPresentationModel = musicPlayerPresentationModels[position]
        val context = holder.itemView.context
        // Holders are recycled, so every branch sets both the label and the icon to overwrite
        // whatever an earlier row left behind.
        when (musicPlayerPresentationModel.type) {
            MusicPlayerType.DEFAULT -> {
                holder.musicPlayerName.text = context.getString(R.string.musicselector_default)
                holder.musicPlayerIcon.setImageResource(R.drawable.music_icon)
            }
            MusicPlayerType.SPOTIFY -> {
                holder.musicPlayerName.text = context.getString(R.string.musicselector_spotify)
                holder.musicPlayerIcon.setImageResource(R.drawable.spotify_icon)
            }
            MusicPlayerType.GOOGLE -> {
                holder.musicPlayerName.text = context.getString(R.string.musicselector_google)
                holder.musicPlayerIcon.setImageResource(R.drawable.google_play_music_icon)
            }
        }
        // The checked state is applied in a later message on the main looper, not within this bind
        // call; the value comes from the model captured when the row was bound.
        Handler(Looper.getMainLooper()).post {
            holder.radioButton.isChecked = musicPlayerPresentationModel.isSelected
        }
    }

    override fun getItemCount(): Int {
        return musicPlayerPresentationModels.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        @BindView(R.id.musicPlayerName)
        lateinit var musicPlayerName: TextView

        @BindView(R.id.musicPlayerIcon)
        lateinit var musicPlayerIcon: ImageView

        @BindView(R.id.radioButton)
        lateinit var radioButton: RadioButton

        /**
         * Binds the annotated views before any onBindViewHolder call touches them, and makes the
         * whole row, not only the radio button, the click target.
         */
        init {
            ButterKnife.bind(this, view)
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            val position = adapterPosition
            // adapterPosition is NO_POSITION while the holder's item has been removed or the data
            // has changed before layout; in that case the tap is ignored rather than indexing the
            // list with -1.
            if (position == RecyclerView.NO_POSITION) return
            // Only the type is passed on, and the presenter decides which model becomes selected.
            val musicPlayerType = musicPlayerPresentationModels[position].type
            presenter.onMusicSelectorSelected(musicPlayerType)
        }
    }
}
