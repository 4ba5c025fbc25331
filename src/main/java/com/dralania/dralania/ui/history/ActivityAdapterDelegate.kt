/*
 * Supplies the activity-entry rows of a composite list. It inflates each row from `item_activity`,
 * fills it from the `ActivityPresentationModel` at its adapter position, and passes row taps and
 * swipe-menu clicks to the presenter. Each holder binds its views once in `init`, adds a colon to
 * the three label texts, and registers itself as the row's click and swipe listener. A swipe-menu
 * click removes the entry from the adapter's list and notifies the adapter before asking the
 * presenter to delete it, so the row disappears without waiting for the deletion.
 */
package com.dralania.dralania.ui.history

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.alexandrius.accordionswipelayout.library.SwipeLayout
import com.dralania.core.view.SummaryStatusView
import com.dralania.core.view.WeatherIconView
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.ListableViewType
import com.dralania.dralania.util.DralaniaAnalytics

class ActivityAdapterDelegate(context: Context, adapter: ListableCompositeAdapter, private val presenter: HistoryPresenter): ListableAdapterDelegate<ActivityAdapterDelegate.ViewHolder>(context, adapter) {

    /**
     * The composite adapter uses this id to route items of the ACTIVITY type to this delegate.
     */
    override fun getViewType(): Int = ListableViewType.ACTIVITY

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Destructuring is positional, so these names must follow the order of the model's
        // components. The first component (the id) is skipped here.
        val (_, title, dist, pace, alt, date, status, weatherCode) = adapter.getItem(position) as ActivityPresentationModel
        holder.titleTextView.text = title
        holder.distValueTextView.text = dist
        holder.paceValueTextView.text = pace
        holder.altValueTextView.text = alt
        holder.dateValueTextView.text = date
        holder.summaryStatusView.setSummaryStatus(status)
        holder.weatherIconView.setWeatherIconCode(weatherCode, false)
    }


    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // `attachToRoot` is false because the RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.item_activity, parent, false)
        return ViewHolder(view)
    }

    /**
     * An inner class, so the listeners can reach the delegate's `adapter` and `presenter`.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), SwipeLayout.OnSwipeItemClickListener, View.OnClickListener {
        @BindView(R.id.titleTextView)
        lateinit var titleTextView: TextView

        @BindView(R.id.distValueTextView)
        lateinit var distValueTextView: TextView

        @BindView(R.id.weatherIconView)
        lateinit var weatherIconView: WeatherIconView

        @BindView(R.id.altValueTextView)
        lateinit var altValueTextView: TextView

        @BindView(R.id.paceValueTextView)
        lateinit var paceValueTextView: TextView

        @BindView(R.id.dateValueTextView)
        lateinit var dateValueTextView: TextView

        @BindView(R.id.summaryStatusView)
        lateinit var summaryStatusView: SummaryStatusView

        @BindView(R.id.distLabelTextView)
        lateinit var distLabelTextView: TextView

        @BindView(R.id.altLabelTextView)
        lateinit var altLabelTextView: TextView

        @BindView(R.id.paceLabelTextView)
        lateinit var paceLabelTextView: TextView

        init {
            // Has to run before `addColon`, because reading the `lateinit` label fields before
            // binding throws.
            ButterKnife.bind(this, view)
            // Done in `init` rather than in `onBindViewHolder`, so a recycled row gets its colon
            // once instead of another one on every rebind.
            addColon(distLabelTextView)
            addColon(altLabelTextView)
            addColon(paceLabelTextView)
            (itemView as SwipeLayout).setOnSwipeItemClickListener(this)
            // The whole row is clickable and opens the activity through the presenter.
            itemView.setOnClickListener(this)
        }

        /**
         * Both arguments are ignored, so a click on any swipe-menu item deletes the entry.
         */
        override fun onSwipeItemClick(swipeDirection: Boolean, index: Int) {
            val adapterPosition = adapterPosition
            // NO_POSITION means the holder no longer maps to an item, for example while it is
            // being removed, so the click is dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val (id) = adapter.getItem(adapterPosition) as ActivityPresentationModel
            // The list is changed before `notifyItemRemoved`, so the adapter's count matches the
            // notification. The id was read beforehand, while the position still pointed at this
            // item.
            adapter.listables.removeAt(adapterPosition)
            adapter.notifyItemRemoved(adapterPosition)
            // Deletion is requested after the row has gone from the list, so the screen changes
            // regardless of how the presenter handles it.
            presenter.deleteDralaniaActivity(id)
        }

        override fun onClick(v: View) {
            val adapterPosition = adapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val (id) = adapter.getItem(adapterPosition) as ActivityPresentationModel
            presenter.onClickDralaniaActivity(id)
            // Logs the tap after passing it to the presenter.
            DralaniaAnalytics.logTouched("Activity")
        }

        @SuppressLint("SetTextI18n")
        private fun addColon(textView: TextView) {
            // Reads the label's current text, so calling this twice would add a second colon.
            textView.text = textView.text.toString() + ":"
        }
    }
}
