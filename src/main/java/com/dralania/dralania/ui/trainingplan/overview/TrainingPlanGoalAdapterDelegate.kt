/*
 * Binds training plan goal rows inside a composite list adapter, where each row is an expandable
 * card with a nested list of laps. onCreateViewHolder builds the row and gives its lap list the
 * overview adapter's shared view pool. onBindViewHolder then styles the row from the model's type
 * and event flag, sizes the collapsible content to the lap count, and restores the expanded state.
 * The ViewHolder is an inner class so its click handlers can update expandedPositions, which bind
 * reads, and can call the presenter.
 */
package com.dralania.dralania.ui.trainingplan.overview

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.view.ExpandableView
import com.dralania.dralania.ui.trainingplan.overview.TrainingPlanGoalPresentationModel.Type.*

class TrainingPlanGoalAdapterDelegate(
        context: Context,
        adapter: ListableCompositeAdapter,
        private val presenter: TrainingPlanOverviewPresenter) : ListableAdapterDelegate<TrainingPlanGoalAdapterDelegate.ViewHolder>(context, adapter) {

    // The cast fails with ClassCastException unless the delegate is registered on a
    // TrainingPlanOverviewAdapter, which supplies the shared lap view pool.
    private val trainingPlanOverviewAdapter = adapter as TrainingPlanOverviewAdapter
    // Adapter positions of rows the user has expanded, recorded by onClickTitleLayout and read
    // during bind, because recycled holders lose their view state.
    private val expandedPositions = mutableListOf<Int>()

    override fun onCreateViewHolder(parent: ViewGroup): TrainingPlanGoalAdapterDelegate.ViewHolder {
        val view = inflater.inflate(R.layout.item_training_goal, parent, false)

        return ViewHolder(view).apply {
            // Sharing one pool lets lap item views be reused across all goal rows instead of each
            // nested list keeping its own.
            trainingLapsRecyclerView.setRecycledViewPool(trainingPlanOverviewAdapter.viewPool)
        }
    }

    override fun onBindViewHolder(holder: TrainingPlanGoalAdapterDelegate.ViewHolder, position: Int) {
        val model: TrainingPlanGoalPresentationModel = adapter.getItem(position) as TrainingPlanGoalPresentationModel

        holder.dayNameTextView.text = model.dayName
        holder.dayOfMonthTextView.text = model.dayOfMonth
        holder.goalNameTextView.text = model.goalName
        holder.goalValueTextView.text = model.goalValue

        // The background is rebuilt from the holder's default drawable state on every bind because
        // the CURRENT branch overwrites it with a solid color; without the reset, a recycled
        // holder would keep that color for other types.
        holder.itemView.context.let { context ->
            holder.expandableView.background = holder.defaultExpandableBackground?.newDrawable()
            // Every branch sets both icon and marker visibility and the chevron, so a recycled
            // holder keeps nothing from its previous type; only CURRENT shows the marker, and only
            // REST_DAY disables the chevron.
            when (model.type) {
                NEW -> {
                    holder.goalIconView.visibility = View.GONE
                    holder.currentGoalMarkerView.visibility = View.GONE
                    holder.expandableView.titleLayout.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.background_item_training_plan_default_title))
                    holder.expandableView.setChevronEnabled(true)
                }
                SKIPPED -> {
                    holder.goalIconView.visibility = View.VISIBLE
                    holder.currentGoalMarkerView.visibility = View.GONE
                    holder.goalIconView.setImageResource(
                            R.drawable.training_plan_skipped_icon)
                    holder.expandableView.titleLayout.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.background_item_training_plan_default_title))
                    holder.expandableView.setChevronEnabled(true)
                }
                DONE -> {
                    holder.goalIconView.visibility = View.VISIBLE
                    holder.currentGoalMarkerView.visibility = View.GONE
                    holder.goalIconView.setImageResource(
                            R.drawable.training_plan_completed_icon)
                    holder.expandableView.titleLayout.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.background_item_training_plan_default_title))
                    holder.expandableView.setChevronEnabled(true)
                }
                NOT_YET -> {
                    holder.goalIconView.visibility = View.VISIBLE
                    holder.currentGoalMarkerView.visibility = View.GONE
                    holder.goalIconView.setImageResource(
                            R.drawable.training_plan_start_enabled_btn)
                    holder.expandableView.titleLayout.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.background_item_training_plan_default_title))
                    holder.expandableView.setChevronEnabled(true)
                }
                CURRENT -> {
                    holder.goalIconView.visibility = View.VISIBLE
                    holder.currentGoalMarkerView.visibility = View.VISIBLE
                    holder.goalIconView.setImageResource(
                            R.drawable.training_plan_start_enabled_btn)
                    holder.expandableView.setBackgroundColor(ContextCompat.getColor(context, R.color.recovery_color))
                    holder.expandableView.titleLayout.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.background_item_training_plan_current_title))
                    holder.expandableView.setChevronEnabled(true)
                }
                REST_DAY -> {
                    holder.goalIconView.visibility = View.GONE
                    holder.currentGoalMarkerView.visibility = View.GONE
                    holder.expandableView.titleLayout.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.background_item_training_plan_default_title))
                    holder.expandableView.setChevronEnabled(false)
                }
            }

            // This runs after the type styling, so an event's accent title color replaces whatever
            // color the type set.
            if (model.isEvent) {
                holder.expandableView.titleLayout.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.colorAccent))
            }

            // A new lap adapter is created on every bind rather than reusing the previous one.
            val adapter = TrainingLapAdapter(inflater, model.laps)
            holder.trainingLapsRecyclerView.adapter = adapter

            // The nested list cannot scroll, so the content height must fit every lap: for
            // example, 3 laps with a 48.0 px item height gives Math.round(144.0) = 144 px, and an
            // empty lap list gives 0.
            val contentHeight = Math.round((model.laps.size *
                    context.resources.getDimension(R.dimen.training_lap_item_height)))

            holder.expandableView.setContentHeight(contentHeight)
            // The stored state is applied without animation so that rebinding while scrolling does
            // not replay the expand animation.
            holder.expandableView.setExpandedWithoutAnimation(position in expandedPositions)
        }
    }

    // The composite adapter uses this constant to match items and holders to this delegate.
    override fun getViewType(): Int {
        return 20
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.dayNameTextView)
        lateinit var dayNameTextView: TextView
        @BindView(R.id.dayOfMonthTextView)
        lateinit var dayOfMonthTextView: TextView
        @BindView(R.id.goalNameTextView)
        lateinit var goalNameTextView: TextView
        @BindView(R.id.goalValueTextView)
        lateinit var goalValueTextView: TextView
        @BindView(R.id.goalIconView)
        lateinit var goalIconView: ImageView
        @BindView(R.id.currentGoalMarkerView)
        lateinit var currentGoalMarkerView: View
        @BindView(R.id.expandableView)
        lateinit var expandableView: ExpandableView
        @BindView(R.id.titleLayout)
        lateinit var titleLayout: View

        @BindView(R.id.trainingLapsRecyclerView)
        lateinit var trainingLapsRecyclerView: RecyclerView

        init {
            // Binding must come before anything below that touches the lateinit view fields.
            ButterKnife.bind(this, view)

            // The nested list's size is set by the expandable content height, not by its items.
            trainingLapsRecyclerView.setHasFixedSize(true)

            // Disabling vertical scrolling leaves the scroll gesture to the outer list and
            // requires the full content height computed in bind.
            trainingLapsRecyclerView.layoutManager = object : LinearLayoutManager(view.context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }

        /**
         * Kotlin runs initializers in declaration order, so this reads expandableView only after
         * the init block has bound it; moving it above the init block would access an
         * uninitialized lateinit field.
         */
        val defaultExpandableBackground = expandableView.background?.constantState

        @OnClick(R.id.titleLayout)
        fun onClickTitleLayout(view: View) {
            // The position is captured first so that it is the key stored in expandedPositions.
            val adapterPosition = adapterPosition
            // This toggles the card, so isExpanded below already reflects the new state.
            expandableView.onClick(view)
            // Remember the expanded state so it is restored when the item is rebound
            if (!expandableView.isExpanded && adapterPosition in expandedPositions) {
                expandedPositions.remove(adapterPosition)
            } else {
                expandedPositions.add(adapterPosition)
            }
        }

        @OnClick(R.id.goalSelectedClickView)
        fun onClickGoalIconView() {
            val adapterPosition = adapterPosition
            // A holder that is being removed or has not yet been laid out has no adapter position,
            // so there is no model to read.
            if (adapterPosition == RecyclerView.NO_POSITION) return

            val model = adapter.getItem(adapterPosition) as TrainingPlanGoalPresentationModel

            // Only current and upcoming goals can be started; tapping the icon on any other type
            // behaves like tapping the title.
            if (model.type == CURRENT ||
                    model.type == NOT_YET) {
                presenter.onStartGoal(model.id)
            } else {
                // The title layout is passed as the clicked view so the expandable view handles it
                // like a direct tap on the title.
                onClickTitleLayout(titleLayout)
            }
        }
    }

}
