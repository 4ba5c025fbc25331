/*
 * Fills one run-summary row in a composite list adapter. onCreateViewHolder inflates the row
 * layout, and the ViewHolder binds its views through ButterKnife when it is constructed.
 * onBindViewHolder then reads a RunSummaryPresentationModel from the adapter at the given position
 * and copies its preformatted strings into those views. The achievement badge, the air pollution
 * indicator and the background image with its overlay are shown or hidden for each item. Because
 * holders are reused, each of these branches sets visibility both ways.
 */
package com.dralania.dralania.ui.history.details

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.dralania.core.view.AirPollutionIconView
import com.dralania.core.view.WeatherIconView
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.ListableViewType
import com.dralania.dralania.ui.common.view.AchievementIconView

/**
 * The context and adapter go to the ListableAdapterDelegate base class, which supplies the
 * inflater and the adapter used below.
 */
class RunSummaryAdapterDelegate(context: Context, adapter: ListableCompositeAdapter) : ListableAdapterDelegate<RunSummaryAdapterDelegate.ViewHolder>(context, adapter) {

    /**
     * Reports the RUN_SUMMARY type constant from ListableViewType.
     */
    override fun getViewType(): Int = ListableViewType.RUN_SUMMARY

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false so the parent supplies layout params while RecyclerView attaches
        // the row itself.
        val view = inflater.inflate(R.layout.item_run_summary, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast throws ClassCastException if the item at this position is of any other type.
        val model = adapter.getItem(position) as RunSummaryPresentationModel
        // Destructuring binds the model's 21 components by position, not by name. Reordering the
        // model's properties would silently send values to the wrong views as long as the types
        // still line up.
        val (totalDistance, totalDistanceUnit,
                weatherTemperature, weatherTemperatureUnit,
                weatherHumidity, weatherIconCode,
                airPollution,
                pace, paceUnit,
                calories, caloriesUnit,
                totalTime,
                highestHeartRate, highestHeartRateUnit,
                altitude, altitudeUnit,
                cardiacScore, cardiacScoreUnit,
                achievementValue, achievementIconCode,
                background) = model

        // TextUtils.isEmpty is true for null or zero-length text, so the badge shows only when
        // both the value and the icon code are present. For example, a value of "5" with an empty
        // icon code hides the whole container.
        if (!TextUtils.isEmpty(achievementValue) && !TextUtils.isEmpty(achievementIconCode)) {
            holder.achievementContainerView.visibility = View.VISIBLE
            holder.achievementValueTextView.text = achievementValue
            holder.achievementIconView.setAchievementIconCode(achievementIconCode, -1)
        } else {
            // GONE takes the badge out of the layout, so a recycled holder does not keep a
            // previous run's badge.
            holder.achievementContainerView.visibility = View.GONE
        }

        holder.totalDistanceValueTextView.text = totalDistance
        holder.totalDistanceUnitTextView.text = totalDistanceUnit
        holder.weatherTemperatureValueTextView.text = weatherTemperature
        holder.weatherTemperatureUnitTextView.text = weatherTemperatureUnit
        holder.weatherHumidityTextView.text = weatherHumidity
        holder.weatherIconView.setWeatherIconCode(weatherIconCode, true)

        // A null air pollution value hides the icon and its label together.
        if (airPollution != null) {
            holder.airPollutionIconView.visibility = View.VISIBLE
            holder.airPollutionTextView.visibility = View.VISIBLE
            // The label text is the name property followed by a single space.
            holder.airPollutionTextView.text = String.format("%s ", airPollution.name)
            holder.airPollutionIconView.setAirPollution(airPollution)
        } else {
            // INVISIBLE, unlike GONE, keeps the space these views occupy, so the rest of the row
            // stays in place whether or not air pollution is known.
            holder.airPollutionIconView.visibility = View.INVISIBLE
            holder.airPollutionTextView.visibility = View.INVISIBLE
        }

        holder.paceValueTextView.text = pace
        holder.paceUnitTextView.text = paceUnit
        holder.estimatedCaloriesValueTextView.text = calories
        holder.estimatedCaloriesUnitTextView.text = caloriesUnit
        holder.totalTimeValueTextView.text = totalTime
        holder.highestHeartRateValueTextView.text = highestHeartRate
        holder.highestHeartRateUnitTextView.text = highestHeartRateUnit

        holder.altitudeValueTextView.text = altitude
        holder.altitudeUnitTextView.text = altitudeUnit
        holder.altitudeValueTextView.text = altitude
        holder.altitudeUnitTextView.text = altitudeUnit

        holder.cardiacScoreValueTextView.text = cardiacScore
        holder.cardiacScoreUnitTextView.text = cardiacScoreUnit

        // Without a background, the overlay is hidden and backgroundImage is cleared.
        if (background != null) {
            // Glide.with ties the load to the row's context. Loading into the same ImageView also
            // replaces any request still pending from an earlier bind of this recycled holder.
            val context = holder.itemView.context
            Glide.with(context).load(background).into(holder.backgroundImage)
            holder.gradientOverlayImageView.visibility = View.VISIBLE
        } else {
            // clear cancels any pending load and removes the image, so a reused row does not show
            // the previous run's background.
            Glide.with(holder.itemView.context).clear(holder.backgroundImage)
            holder.gradientOverlayImageView.visibility = View.GONE
        }
    }

    /**
     * Declared inner, so each holder keeps a reference to its delegate instance. Each lateinit
     * field is filled by ButterKnife in init, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.backgroundImage) lateinit var backgroundImage: ImageView
        @BindView(R.id.gradientOverlayImageView) lateinit var gradientOverlayImageView: ImageView
        @BindView(R.id.achievementContainerView) lateinit var achievementContainerView: View
        @BindView(R.id.achievementValueTextView) lateinit var achievementValueTextView: TextView
        @BindView(R.id.achievementIconView) lateinit var achievementIconView: AchievementIconView
        @BindView(R.id.totalDistanceValueTextView) lateinit var totalDistanceValueTextView: TextView
        @BindView(R.id.totalDistanceUnitTextView) lateinit var totalDistanceUnitTextView: TextView
        @BindView(R.id.weatherTemperatureValueTextView) lateinit var weatherTemperatureValueTextView: TextView
        @BindView(R.id.weatherTemperatureUnitTextView) lateinit var weatherTemperatureUnitTextView: TextView
        @BindView(R.id.weatherHumidityTextView) lateinit var weatherHumidityTextView: TextView
        @BindView(R.id.weatherIconView) lateinit var weatherIconView: WeatherIconView
        @BindView(R.id.airPollutionTextView)lateinit var airPollutionTextView: TextView
        @BindView(R.id.airPollutionIconView) lateinit var airPollutionIconView: AirPollutionIconView
        @BindView(R.id.paceValueTextView) lateinit var paceValueTextView: TextView
        @BindView(R.id.paceUnitTextView) lateinit var paceUnitTextView: TextView
        @BindView(R.id.estimatedCaloriesValueTextView) lateinit var estimatedCaloriesValueTextView: TextView
        @BindView(R.id.estimatedCaloriesUnitTextView)lateinit var estimatedCaloriesUnitTextView: TextView
        @BindView(R.id.totalTimeValueTextView) lateinit var totalTimeValueTextView: TextView
        @BindView(R.id.highestHeartRateValueTextView)
        lateinit var highestHeartRateValueTextView: TextView

        @BindView(R.id.highestHeartRateUnitTextView) lateinit var highestHeartRateUnitTextView: TextView
        @BindView(R.id.altitudeValueTextView) lateinit var altitudeValueTextView: TextView
        @BindView(R.id.altitudeUnitTextView) lateinit var altitudeUnitTextView: TextView
        @BindView(R.id.cardiacScoreValueTextView) lateinit var cardiacScoreValueTextView: TextView
        @BindView(R.id.cardiacScoreUnitTextView) lateinit var cardiacScoreUnitTextView: TextView

        /**
         * Runs once per holder, after the superclass constructor has stored view as itemView.
         * ButterKnife finds this holder's _ViewBinding class and assigns every field declared
         * above, throwing if the layout lacks any of their ids.
         */
        init {
            ButterKnife.bind(this, view)
        }
    }
}
