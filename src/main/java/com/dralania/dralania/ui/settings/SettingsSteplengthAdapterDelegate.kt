/*
 * Builds and binds the settings list row that shows the step length and an explanation. Rows are
 * inflated from a layout, then on bind read their SettingsStepLengthPresentationModel from the
 * shared adapter by position; the same model is read again at tap time, so its clickable flag
 * decides both the dimming and whether the presenter is told.
 */
package com.dralania.dralania.ui.settings

import android.content.Context
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.dralania.dralania.R
import com.dralania.dralania.ui.common.CustomTypefaceSpan
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter

class SettingsSteplengthAdapterDelegate(context: Context,
                                        adapter: ListableCompositeAdapter,
                                        private val presenter: SettingsPresenter)
    : ListableAdapterDelegate<SettingsSteplengthAdapterDelegate.SettingsStepLengthViewHolder>(context, adapter) {

	override fun onCreateViewHolder(parent: ViewGroup): SettingsStepLengthViewHolder {
		val view = inflater.inflate(R.layout.item_settings_steplength, parent, false)
		return SettingsStepLengthViewHolder(view)
	}

	override fun onBindViewHolder(holder: SettingsStepLengthViewHolder, position: Int) {
		// The cast throws if the item at this position is not a step-length model.
		val (value, clickable) = adapter.getItem(position) as SettingsStepLengthPresentationModel
		holder.stepLengthValueTextView.text = value
		// Non-clickable rows are drawn at half opacity instead of being hidden.
		if (clickable) {
            holder.itemView.alpha = 1F
        } else {
            holder.itemView.alpha = 0.5F
        }

		holder.itemView.apply {
			val tf = ResourcesCompat.getFont(context, R.font.titilliumweb_italic)
			val prefix = context.getString(R.string.health_records_explanation_title)
			val fullText = context.getString(R.string.basic_data_section_step_length_explanation)
			// With a five-character prefix, the span below starts at index 5, the joining space,
			// and runs to the end, so only the explanation is restyled.
			val finalText = "$prefix $fullText"
			val spannable = SpannableStringBuilder(finalText)
			// italic font for the explanation part after the title
			spannable.setSpan(CustomTypefaceSpan(tf), prefix.length, finalText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
			holder.explanationTextView.text = spannable
		}
	}

	/**
	 * Identifies this row type to the composite adapter.
	 */
	override fun getViewType(): Int = 24

	inner class SettingsStepLengthViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        @BindView(R.id.stepLengthValueTextView)
        lateinit var stepLengthValueTextView: TextView

		@BindView(R.id.explanationTextView)
		lateinit var explanationTextView: TextView

		init {
			ButterKnife.bind(this, view)
			view.setOnClickListener(this)
		}

		override fun onClick(view: View) {
			val position = adapterPosition // gets item position
			// Taps arriving while the holder has no adapter position are ignored.
			if (position == RecyclerView.NO_POSITION) return
			val item = adapter.getItem(position) as SettingsStepLengthPresentationModel
			if (item.clickable) {
				presenter.onSettingsStepLengthClicked()
			}
		}
	}
}
