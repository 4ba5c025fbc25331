/*
 * Renders the health-records row in a composite list and forwards taps on it to the run details
 * presenter. The composite adapter picks this delegate by the RUN_HEALTH_RECORDS view type.
 * onCreateViewHolder inflates the row layout, and the ViewHolder binds its views through
 * ButterKnife when it is built. onBindViewHolder then fills three status views from the
 * RunHealthRecordsPresentationModel at that position. A tap on either container logs an analytics
 * event before calling the presenter.
 */
package com.dralania.dralania.ui.history.details

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.dralania.core.view.SummaryStatusView
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.ListableViewType
import com.dralania.dralania.util.DralaniaAnalytics

class RunHealthRecordsAdapterDelegate(context: Context, adapter: ListableCompositeAdapter, private val presenter: RunDetailsPresenter) : ListableAdapterDelegate<RunHealthRecordsAdapterDelegate.ViewHolder>(context, adapter) {

    override fun getViewType(): Int = ListableViewType.RUN_HEALTH_RECORDS

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_run_health_records, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast is unchecked, so an item of another type at this position throws
        // ClassCastException.
        val presentationModel = adapter.getItem(position) as RunHealthRecordsPresentationModel
        // Components follow the model's declaration order, so the skipped third one is
        // arrithmyaRiskSummaryStatus, which this row does not show.
        val (fitness, heartMuscles, _, cardioRisk) = presentationModel
        holder.fitnessSummaryStatusView.setSummaryStatus(fitness)
        holder.heartMustclesSummaryStatusView.setSummaryStatus(heartMuscles)
        holder.cardioRiskSummaryStatusView.setSummaryStatus(cardioRisk)
    }

    /**
     * Declared inner so that the click handlers can reach the delegate's presenter.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.fitnessSummaryStatusView)
        lateinit var fitnessSummaryStatusView: SummaryStatusView
        @BindView(R.id.heartMusclesSummaryStatusView)
        lateinit var heartMustclesSummaryStatusView: SummaryStatusView
        @BindView(R.id.cardioRiskSummaryStatusView)
        lateinit var cardioRiskSummaryStatusView: SummaryStatusView

        init {
            // Fills the lateinit fields and sets the click listeners; reading a field before this
            // call throws.
            ButterKnife.bind(this, view)
        }

        @SuppressWarnings("unused")
        @OnClick(R.id.ecgContainerView)
        fun onClickEcgContainerView() {
            DralaniaAnalytics.logTouched("HealthRecords")
            presenter.onClickEcgContainer()
        }

        @SuppressWarnings("unused")
        @OnClick(R.id.hrContainerView)
        fun onClickHrContainerView() {
            DralaniaAnalytics.logTouched("HrDetails")
            presenter.onClickHrContainer()
        }
    }

}
