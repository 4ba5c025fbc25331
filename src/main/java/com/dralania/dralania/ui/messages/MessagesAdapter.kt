/*
 * Shows a list of messages in a RecyclerView, inflating one row per message and reporting row taps
 * to a listener. refreshItems swaps in a new list and redraws every row. onBindViewHolder fills
 * each row's texts and hands the message to its holder. The holder's click handler logs the tap
 * and forwards that message to the adapter's listener.
 */
package com.dralania.dralania.ui.messages

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.dralania.core.model.DralaniaMessage
import com.dralania.core.util.DateTimeUtil
import com.dralania.dralania.R
import com.dralania.dralania.util.DralaniaAnalytics
import org.jetbrains.anko.bundleOf

class MessagesAdapter : RecyclerView.Adapter<MessagesAdapter.MessagesViewHolder>() {
    var listener: MessagesAdapterListener? = null

    /**
     * Starts empty, so getItemCount is 0 and no rows show until refreshItems is called.
     */
    private var messages: List<DralaniaMessage> = ArrayList()

    interface MessagesAdapterListener {
        fun onSelected(message: DralaniaMessage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessagesViewHolder {
        val view: View = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.row_message, parent, false)

        return MessagesViewHolder(view)
    }

    override fun onBindViewHolder(holder: MessagesViewHolder, position: Int) {
        val currentMessage = messages[position]
        // The holder keeps this message so that a later tap reports the message now shown, even
        // after the row view has been recycled from another position.
        holder.bindMessage(currentMessage)

        holder.title.text = currentMessage.title
        holder.subtitle.text = currentMessage.subtitle
        holder.date.text = DateTimeUtil.formatToUsefulDateTime(currentMessage.date, currentMessage.zoneId)
        // Only an explicit true hides the state icon; false or null leave it visible, e.g. a
        // message with isRead null still shows the icon. INVISIBLE keeps the icon's space, so the
        // row layout does not shift.
        holder.state.visibility =
                if (currentMessage.isRead == true) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    fun refreshItems(messages: List<DralaniaMessage>) {
        // The given list is stored as is, and notifyDataSetChanged rebinds all rows instead of
        // animating single changes.
        this.messages = messages
        notifyDataSetChanged()
    }

    inner class MessagesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.row_message_title)
        lateinit var title: TextView
        @BindView(R.id.message_details_subtitle)
        lateinit var subtitle: TextView
        @BindView(R.id.row_message_state)
        lateinit var state: ImageView
        @BindView(R.id.message_details_date)
        lateinit var date: TextView

        private var message: DralaniaMessage? = null

        init {
            ButterKnife.bind(this, view)
            // The adapter's listener is read at tap time, so one assigned after holders exist
            // still gets taps. A tap before bindMessage is ignored; with no listener set the tap
            // is still logged but goes nowhere.
            view.setOnClickListener {
                message?.let { notNullMessage ->
                    DralaniaAnalytics.logTouched("Message", bundleOf("title" to notNullMessage.title))
                    listener?.onSelected(notNullMessage)
                }
            }
        }

        fun bindMessage(message: DralaniaMessage) {
            this.message = message
        }
    }

    companion object {
        val TAG = MessagesAdapter::class.java.simpleName
    }
}
