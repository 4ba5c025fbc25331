/*
 * Renders one health-data record as a row in a composite list. It inflates the row and reads the
 * HealthDataPresentationModel at the bound position. It then fills the title, value and unit, an
 * optional status badge, an optional table of good, average and poor intervals, and an expandable
 * explanation. Each optional piece is either shown or set to GONE on every bind, so a recycled
 * holder does not keep the previous row's state. Taps on the expandable title are passed to a
 * caller-supplied listener along with the position and the view.
 */
package com.dralania.dralania.ui.history.details.healthdata

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.dralania.core.view.SummaryStatusView
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.ListableViewType
import com.dralania.dralania.ui.common.view.ExpandableView

/**
 * The listener is a mutable property. Only rows bound after it is set get a title click handler.
 */
class HealthDataAdapterDelegate(
    context: Context,
    adapter: ListableCompositeAdapter,
    var onClickExpandableViewTitleListener: ((position: Int, expandableView: ExpandableView) -> Unit)? = null
) :
    ListableAdapterDelegate<HealthDataAdapterDelegate.ViewHolder>(context, adapter) {

    /**
     * Key by which the composite adapter routes HEALTH_DATA items to this delegate.
     */
    override fun getViewType(): Int = ListableViewType.HEALTH_DATA

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val v = inflater.inflate(R.layout.item_health_data, parent, false)

        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Throws ClassCastException if the item at this position is not a
        // HealthDataPresentationModel, which relies on the adapter routing by view type.
        val healthDataPresentationModel = adapter.getItem(position) as HealthDataPresentationModel
        // Destructuring is positional. Reordering the model's constructor properties would
        // silently assign values to the wrong views.
        val (title, boldText, value, unit, summaryStatus, explanation, explanationIntervals, expanded, animateExpansion) = healthDataPresentationModel

        // The item view's context is the receiver, so the getString calls below resolve against
        // it.
        with(holder.itemView.context) {
            holder.titleTextView.text = title

            // A non-bold title gets the regular font. A bold title gets back the layout's typeface
            // saved in the holder, so a recycled row that was regular before is reset.
            if (!boldText) {
                val typeFace = ResourcesCompat.getFont(holder.itemView.context, R.font.titilliumweb_regular)
                holder.titleTextView.typeface = typeFace
            } else {
                holder.titleTextView.typeface = holder.defaultTitleTypeface
            }

            holder.valueTextView.text = value
            holder.unitTextView.text = unit

            // A null status hides the badge, and a non-null one shows it with that status.
            summaryStatus?.let {
                holder.summaryStatusView.visibility = View.VISIBLE
                holder.summaryStatusView.setSummaryStatus(it)
            } ?: run {
                holder.summaryStatusView.visibility = View.GONE
            }

            // Explanation Intervals logic
            if (explanationIntervals != null) {
                holder.explanationTableContainer.visibility = View.VISIBLE
                // Number of visible rows above the current one, used to alternate row backgrounds
                var counter = 0

                // Good
                if (explanationIntervals.goodInterval != null) {
                    // Good is always the first visible row, so it always takes the table colour,
                    // and counting before or after does not matter here.
                    counter += 1

                    holder.goodIntervalContainer.setBackgroundResource(R.color.background_item_health_data_explanation_table)
                    holder.goodIntervalContainer.visibility = View.VISIBLE

                    // The "%s " format appends one trailing space to each value and label.
                    holder.goodIntervalValueTextView.text = String.format(
                        "%s ", explanationIntervals.goodInterval
                    )

                    holder.goodLabelTextView.text = String.format(
                        "%s ", getString(R.string.health_records_explanation_good_title)
                    )

                } else {
                    holder.goodIntervalContainer.visibility = View.GONE
                }


                // Average
                if (explanationIntervals.averageInterval != null) {

                    // With good present, counter is 1, so average gets
                    // background_item_health_data. With good absent, counter is 0, so average gets
                    // the table colour and visible rows still alternate.
                    if (counter % 2 == 0) {
                        holder.averageIntervalContainer.setBackgroundResource(R.color.background_item_health_data_explanation_table)
                    } else {
                        holder.averageIntervalContainer.setBackgroundResource(R.color.background_item_health_data)
                    }

                    holder.averageIntervalContainer.visibility = View.VISIBLE

                    holder.averageIntervalValueTextView.text = String.format(
                        "%s ", explanationIntervals.averageInterval
                    )
                    holder.averageLabelTextView.text = String.format(
                        "%s ", getString(R.string.health_records_explanation_average_title)
                    )

                    // Counted after the colour is chosen, so poor sees how many rows sit above it.
                    // With good and average both shown, counter is 2 and poor gets the table
                    // colour.
                    counter += 1
                } else {
                    holder.averageIntervalContainer.visibility = View.GONE
                }

                // Poor
                if (explanationIntervals.poorInterval != null) {

                    // Poor is the last row, so nothing below reads counter and it is not
                    // incremented.
                    if (counter % 2 == 0) {
                        holder.poorIntervalContainer.setBackgroundResource(R.color.background_item_health_data_explanation_table)
                    } else {
                        holder.poorIntervalContainer.setBackgroundResource(R.color.background_item_health_data)
                    }

                    holder.poorIntervalContainer.visibility = View.VISIBLE
                    holder.poorIntervalValueTextView.text = String.format(
                        "%s ", explanationIntervals.poorInterval
                    )
                    holder.poorLabelTextView.text = String.format(
                        "%s ", getString(R.string.health_records_explanation_poor_title)
                    )
                } else {
                    holder.poorIntervalContainer.visibility = View.GONE
                }
            } else {
                // Only the container is hidden. Its inner rows keep whatever they held, and every
                // one is reset on the next bind that has intervals.
                holder.explanationTableContainer.visibility = View.GONE
            }

            // Explanation Text logic
            holder.explanationTextView.text = explanation
            // TextUtils.isEmpty counts both null and "" as empty. A row with neither text nor
            // intervals shows no chevron and cannot expand.
            if (!TextUtils.isEmpty(explanation) || explanationIntervals != null) {
                holder.expandableView.setChevronEnabled(true)
                holder.expandableView.setExpandable(true)
            } else {
                holder.expandableView.setChevronEnabled(false)
                holder.expandableView.setExpandable(false)
            }

            // Content height is recalculated after the explanation text and table visibility are
            // set, and before the expansion state is applied below.
            holder.expandableView.recalculateContentHeight(expanded)

            // The two branches are complementary, so exactly one runs. Only the first animates the
            // change to expanded.
            when {
                animateExpansion -> holder.expandableView.isExpanded = expanded
                !animateExpansion -> holder.expandableView.setExpandedWithoutAnimation(expanded)
            }

            // The click lambda captures the position from this bind. If the listener is null, no
            // click handler is set.
            onClickExpandableViewTitleListener?.let { listener ->
                holder.expandableView.titleLayout.setOnClickListener {
                    listener.invoke(position, holder.expandableView)
                }
            }
        }
    }

    /**
     * An inner class, so each holder keeps a reference to its delegate.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.expandableView) lateinit var expandableView: ExpandableView

        @BindView(R.id.titleTextView) lateinit var titleTextView: TextView

        @BindView(R.id.valueTextView) lateinit var valueTextView: TextView

        @BindView(R.id.unitTextView) lateinit var unitTextView: TextView

        @BindView(R.id.summaryStatusView) lateinit var summaryStatusView: SummaryStatusView

        /**
         * Typed as a plain View because only its visibility changes.
         */
        @BindView(R.id.explanationTableContainer) lateinit var explanationTableContainer: View

        @BindView(R.id.explanationTextView) lateinit var explanationTextView: TextView

        @BindView(R.id.goodIntervalValueTextView) lateinit var goodIntervalValueTextView: TextView
        @BindView(R.id.averageIntervalValueTextView) lateinit var averageIntervalValueTextView: TextView
        @BindView(R.id.poorIntervalValueTextView) lateinit var poorIntervalValueTextView: TextView

        @BindView(R.id.goodLabelTextView) lateinit var goodLabelTextView: TextView
        @BindView(R.id.averageLabelTextView) lateinit var averageLabelTextView: TextView
        @BindView(R.id.poorLabelTextView) lateinit var poorLabelTextView: TextView

        /**
         * Each container is shown or hidden and gets its alternating background on every bind.
         */
        @BindView(R.id.goodIntervalContainer) lateinit var goodIntervalContainer: ConstraintLayout
        @BindView(R.id.averageIntervalContainer) lateinit var averageIntervalContainer: ConstraintLayout
        @BindView(R.id.poorIntervalContainer) lateinit var poorIntervalContainer: ConstraintLayout

        /**
         * Property initializers and init blocks run in declaration order. Binding here is what
         * lets defaultTitleTypeface below read titleTextView; moving that property above this
         * block would read an uninitialized lateinit and throw.
         */
        init {
            ButterKnife.bind(this, itemView)
        }

        // Typeface from the layout, captured once the views are bound.
        val defaultTitleTypeface = titleTextView.typeface
    }
}
