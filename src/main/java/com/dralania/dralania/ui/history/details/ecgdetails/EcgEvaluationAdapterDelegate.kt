/*
 * Renders one row of a composite RecyclerView list holding an EcgEvaluationPresentationModel.
 * onCreateViewHolder inflates the row layout and wraps it in a ViewHolder whose three GradientView
 * fields ButterKnife fills. onBindViewHolder takes the item at the position from the shared
 * adapter, casts it, and applies a local bind extension to each gradient. That extension hides a
 * gradient when its evaluation is null. Otherwise it sets divider and label visibility and colour
 * from the selection flag and percentage, then sets the fill amount.
 */
package com.dralania.dralania.ui.history.details.ecgdetails

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.ListableViewType
import com.dralania.dralania.ui.common.view.GradientView
import timber.log.Timber

class EcgEvaluationAdapterDelegate(
        context: Context,
        adapter: ListableCompositeAdapter
) : ListableAdapterDelegate<EcgEvaluationAdapterDelegate.ViewHolder>(context, adapter) {
    override fun getViewType(): Int = ListableViewType.ECG_EVALUATION

    override fun onCreateViewHolder(parent: ViewGroup): EcgEvaluationAdapterDelegate.ViewHolder {
        val view = inflater.inflate(R.layout.item_health_records_ecg_evaluation, parent, false)
        Timber.i(view.toString())
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: EcgEvaluationAdapterDelegate.ViewHolder, position: Int) {
        // The cast throws if the item at this position is not an EcgEvaluationPresentationModel,
        // so only such items may be given this delegate's view type.
        val presentationModel = adapter.getItem(position) as EcgEvaluationPresentationModel
        with(presentationModel) {

            // Shows the evaluation on the gradient; a selected item is coloured by the third its percentage falls in
            fun GradientView.bind(item: EcgEvaluationPresentationModel.EcgEvalItem?) {
                if(item == null) {
                    // INVISIBLE rather than GONE keeps the gradient's layout space, and the early
                    // return leaves its previous fill untouched.
                    visibility = View.INVISIBLE
                    return
                }
                visibility = View.VISIBLE
                if(item.isSelected) {
                    lowerBoundDividerView.visibility = View.VISIBLE
                    upperBoundDividerView.visibility = View.VISIBLE
                    with(item.percentage) {
                        // For example, 0.5 fails this range, passes the next one and shows only
                        // the middle label in yellow.
                        if (this >= 0f && this <= 0.332f) {
                            oneThirdLabel.visibility = View.VISIBLE
                            twoThirdLabel.visibility = View.GONE
                            threeThirdLabel.visibility = View.GONE
                            setGradientColor(ContextCompat.getColor(context, R.color.status_red))
                        } else if (this >= 0.333f && this <= 0.665f) {
                            oneThirdLabel.visibility = View.GONE
                            twoThirdLabel.visibility = View.VISIBLE
                            threeThirdLabel.visibility = View.GONE
                            setGradientColor(ContextCompat.getColor(context, R.color.status_yellow))
                        } else if (this >= 0.666f && this <= 1f) {
                            oneThirdLabel.visibility = View.GONE
                            twoThirdLabel.visibility = View.GONE
                            threeThirdLabel.visibility = View.VISIBLE
                            setGradientColor(ContextCompat.getColor(context, R.color.status_green))
                        }
                    }
                } else {
                    // Views are recycled, so an unselected item must hide any dividers and labels
                    // that an earlier selected binding showed.
                    lowerBoundDividerView.visibility = View.GONE
                    upperBoundDividerView.visibility = View.GONE
                    oneThirdLabel.visibility = View.GONE
                    twoThirdLabel.visibility = View.GONE
                    threeThirdLabel.visibility = View.GONE
                    setGradientColor(Color.WHITE)
                }
                // The fill is set for selected and unselected items alike.
                gradientFillPercent = item.percentage
            }

            // Each gradient is bound on its own, so one null evaluation hides only its own
            // gradient.
            holder.fitnessStatusGradientView.bind(fitnessStatusEvaluation)
            holder.heartMuscleStatusGradientView.bind(heartMuscleStatusEvaluation)
            holder.cardioRiskGradientView.bind(cardioRiskEvaluation)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.fitnessStatusGradientView)
        lateinit var fitnessStatusGradientView: GradientView

        @BindView(R.id.heartMuscleStatusGradientView)
        lateinit var heartMuscleStatusGradientView: GradientView

        @BindView(R.id.cardioRiskGradientView)
        lateinit var cardioRiskGradientView: GradientView

        init {
            // Fills the lateinit fields from the view; reading them before this runs throws.
            ButterKnife.bind(this, view)
        }
    }
}
