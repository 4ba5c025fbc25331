/*
 * Binds a list of training-plan goals to a RecyclerView, one row per goal, colouring each row's
 * indicator and setting up its start button by the goal's type. On round screens the list is
 * padded with an empty row at each end. For that reason getItemViewType, getItemCount and
 * onBindViewHolder all apply the same one-position offset between adapter positions and data
 * indices. Current or upcoming goals get a play button that reports the data index to the
 * TrainingPlanScreen through onStartClicked. Other goal types reset or hide that button, because
 * views are recycled between rows of different types.
 */
package com.dralania.dralania.ui.common.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dralania.dralania.R
import com.dralania.dralania.model.TrainingPlanGoalPresentationModel
import com.dralania.dralania.ui.trainingplan.TrainingPlanScreen

class TrainingPlanAdapter constructor(val context: Context, val screen: TrainingPlanScreen, val data: List<TrainingPlanGoalPresentationModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once when the adapter is built; the padding rows, the item count and the position
     * offset all depend on this single value.
     */
    val isScreenRound = context.resources.configuration.isScreenRound

    // Round screens get a placeholder row before and after the plan items.
    override fun getItemViewType(position: Int): Int {
        if (isScreenRound) {
            if (position == 0) return 0
            // For example, with three goals on a round screen, positions 0 and 4 are placeholders
            // and positions 1 to 3 are goals.
            if (position == data.size + 1) return 0
        }
        return 1
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val indicatorSign = v.findViewById<View>(R.id.training_programme_indicator)
        val dayText = v.findViewById<TextView>(R.id.training_programme_day)
        val programmeText = v.findViewById<TextView>(R.id.training_programme_programme)
        val timeText = v.findViewById<TextView>(R.id.training_programme_time)
        val startBtn = v.findViewById<ImageView>(R.id.training_programme_btn)
        /**
         * These are captured when the holder is built, before any bind changes the button, so they
         * keep the values from the inflated layout. The ?. calls and the 0f fallback cover a
         * layout with no such view.
         */
        val defaultBackground = startBtn?.background
        val defaultBackgroundTint = startBtn?.backgroundTintList
        val defaultElevation = startBtn?.elevation ?: 0f

        /**
         * Shows the start button as the layout made it, without a click action, for rows that
         * only show a status icon; a recycled row may have been a playable one.
         */
        fun showPlainStartButton() {
            startBtn.visibility = View.VISIBLE
            startBtn.setOnClickListener(null)
            startBtn.background = defaultBackground
            startBtn.backgroundTintList = defaultBackgroundTint
            startBtn.elevation = defaultElevation
        }
    }

    class PlaceHolderViewHolder(v: View) : RecyclerView.ViewHolder(v)

    /**
     * View type 0 inflates the placeholder layout and type 1 the goal row; both are wrapped in
     * ViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_trainingprog_placeholder, parent, false)
                return ViewHolder(v)
            }
            1 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_trainingprog, parent, false)
                return ViewHolder(v)
            }
            else -> throw  Exception("No view like this!")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // Placeholder rows carry no goal, so nothing is bound to them.
            0 -> {

            }
            1 -> {
                if (holder is TrainingPlanAdapter.ViewHolder) {
                    // Maps the adapter position to a data index; on a round screen, position 1
                    // becomes index 0.
                    val innerPosition = if (isScreenRound) position - 1 else position
                    val item = data.get(innerPosition)

                    holder.dayText?.text = item.dayname

                    // Every branch sets the indicator colour, content and time; the types differ
                    // only in indicator colour and in how the start button is handled.
                    when (item.type) {
                        TrainingPlanGoalPresentationModel.Type.NEW -> {
                            holder.indicatorSign.backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(context, R.color.colorLightGray)
                            )
                            holder.programmeText.text = item.content
                            holder.timeText.text = item.time

                            // The button is hidden rather than reset; a later bind to another type
                            // makes it visible again and sets it up.
                            holder.startBtn.visibility = View.GONE
                        }
                        TrainingPlanGoalPresentationModel.Type.SKIPPED ->{
                            holder.indicatorSign.backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(context, R.color.colorRed)
                            )
                            holder.programmeText.text = item.content
                            holder.timeText.text = item.time

                            // Restores the layout defaults first, because a recycled holder may
                            // still carry the orange round background, elevation and click
                            // listener of a current or upcoming row.
                            holder.showPlainStartButton()
                            holder.startBtn.setImageResource(R.drawable.training_plan_skipped_icon)
                        }
                        TrainingPlanGoalPresentationModel.Type.DONE -> {
                            holder.indicatorSign.backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(context, R.color.colorGreen)
                            )
                            holder.programmeText.text = item.content
                            holder.timeText.text = item.time

                            holder.showPlainStartButton()
                            holder.startBtn.setImageResource(R.drawable.training_plan_completed_icon)

                        }
                        // Current and upcoming goals share one look, and only these rows get a
                        // click action.
                        TrainingPlanGoalPresentationModel.Type.CURRENT,TrainingPlanGoalPresentationModel.Type.NOT_YET -> {
                            holder.indicatorSign.backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(context, R.color.colorOrange)
                            )
                            holder.programmeText.text = item.content
                            holder.timeText.text = item.time

                            holder.startBtn.background =
                                    ContextCompat.getDrawable(context, R.drawable.round_button)
                            holder.startBtn.backgroundTintList =
                                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorOrange))
                            // Converts 10dp to pixels using the system display density, so at
                            // density 2.0 this gives an elevation of 20px.
                            holder.startBtn.elevation = 10 * Resources.getSystem().displayMetrics.density

                            holder.startBtn.visibility = View.VISIBLE
                            holder.startBtn.setImageResource(R.drawable.ic_play_arrow)

                            // Passes innerPosition, the data index captured at bind time, not the
                            // adapter position, so the screen can index its goal list directly.
                            holder.startBtn.setOnClickListener {
                                screen.onStartClicked(innerPosition)
                            }

                        }
                        TrainingPlanGoalPresentationModel.Type.REST_DAY -> {
                            holder.indicatorSign.backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(context, R.color.colorBlack)
                            )
                            holder.programmeText.text = item.content
                            holder.timeText.text = item.time

                            // Rest days, like new goals, show no button at all.
                            holder.startBtn.visibility = View.GONE

                        }
                    }
                }


            }
            else -> throw  Exception("No view like this!")
        }
    }

    override fun getItemCount(): Int {
        // Adds two rows on round screens for the placeholders before the first goal and after the
        // last.
        if (isScreenRound) return data.size + 2
        return data.size
    }


}
