/*
 * RecyclerView adapter that shows a list of training laps, one row per lap, with the lap's name,
 * details, duration and heart-rate interval. Each row also has dashed images above and below it,
 * which join consecutive rows into a chain. onCreateViewHolder inflates a row and the ViewHolder
 * binds its views; onBindViewHolder then fills them and picks which dashes to show.
 */
package com.dralania.dralania.ui.trainingplan.overview

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.dralania.dralania.R

class TrainingLapAdapter(
        private val inflater: LayoutInflater,
        private val laps: List<TrainingPlanGoalPresentationModel.TrainingPlanLapPresentationModel>) : RecyclerView.Adapter<TrainingLapAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView.
        val view = inflater.inflate(R.layout.item_training_lap_details, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return laps.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = laps[position]

        // Every branch sets both dashes, because recycled holders keep old visibility. With 3
        // laps, row 0 shows only the bottom dash, row 1 shows both, and row 2 shows only the top
        // dash. A single lap matches 0 first, so it shows neither.
        when (position) {
            0 -> {
                holder.topDashedImageView.visibility = View.GONE

                if (laps.size != 1) {
                    holder.bottomDashedImageView.visibility = View.VISIBLE
                } else {
                    holder.bottomDashedImageView.visibility = View.GONE
                }
            }
            laps.size - 1 -> {
                holder.topDashedImageView.visibility = View.VISIBLE
                holder.bottomDashedImageView.visibility = View.GONE
            }
            else -> {
                holder.topDashedImageView.visibility = View.VISIBLE
                holder.bottomDashedImageView.visibility = View.VISIBLE
            }
        }

        holder.lapNameTextView.text = model.name
        holder.lapDetailsTextView.text = model.details
        holder.lapDurationTextView.text = model.duration
        holder.heartRateIntervalTextView.text = model.heartRateInterval
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.topDashedImageView) lateinit var topDashedImageView: ImageView
        @BindView(R.id.bottomDashedImageView) lateinit var bottomDashedImageView: ImageView
        @BindView(R.id.lapNameTextView) lateinit var lapNameTextView: TextView
        @BindView(R.id.lapDetailsTextView) lateinit var lapDetailsTextView: TextView
        @BindView(R.id.lapDurationTextView) lateinit var lapDurationTextView: TextView
        @BindView(R.id.heartRateIntervalTextView) lateinit var heartRateIntervalTextView: TextView

        init {
            // Binding must finish before onBindViewHolder reads these lateinit fields.
            ButterKnife.bind(this, view)
        }
    }
}
