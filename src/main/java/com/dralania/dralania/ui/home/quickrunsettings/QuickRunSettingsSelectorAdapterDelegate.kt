/*
 * Binds list rows that step through a list of strings with left and right chevrons. Binding shows
 * the selected string and disables and dims each chevron at its end of the list. Each tap moves
 * the holder's own position counter and sends the new index to the presenter method chosen by the
 * row's type. The counter is reset from the model's selectedIndex on every bind, and taps never
 * write back to the model.
 */
package com.dralania.dralania.ui.home.quickrunsettings

import android.content.Context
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
import com.dralania.dralania.ui.common.adapter.ListableViewType

class QuickRunSettingsSelectorAdapterDelegate(
    context: Context,
    adapter: ListableCompositeAdapter,
    private val presenter: QuickRunSettingsPresenter
) : ListableAdapterDelegate<QuickRunSettingsSelectorAdapterDelegate.ViewHolder>(context, adapter) {

    override fun getViewType() = ListableViewType.QUICK_RUN_SETTINGS_SELECTOR

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_quick_run_settings_selector, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast assumes every item routed to this delegate is a selector model.
        val listable = adapter.getItem(position) as QuickRunSettingsSelectorPresentationModel

        // Taps move only this counter, so every rebind resets it to the model's index.
        holder.currentPosition = listable.selectedIndex

        listable.let {
            // With no strings, both chevrons are disabled and drawn at half opacity, and the value
            // text is left as it was.
            if (it.strings == null || it.strings.size <= 0 ) {
                holder.rightChevronIcon.isEnabled = false
                holder.rightChevronIcon.alpha = 0.5f
                holder.leftChevronIcon.isEnabled = false
                holder.leftChevronIcon.alpha = 0.5f
            } else if (listable.selectedIndex >= it.strings.size || listable.selectedIndex < 0) {
                return
            } else {
                holder.valueTextView.text = it.strings[listable.selectedIndex]

                // With three strings and index 2, the left chevron is enabled and the right one is
                // disabled.
                if (listable.selectedIndex == 0) {
                    holder.leftChevronIcon.isEnabled = false
                    holder.leftChevronIcon.alpha = 0.5f
                } else {
                    holder.leftChevronIcon.isEnabled = true
                    holder.leftChevronIcon.alpha = 1.0f
                }

                if (listable.selectedIndex == it.strings.size - 1) {
                    holder.rightChevronIcon.isEnabled = false
                    holder.rightChevronIcon.alpha = 0.5f
                } else {
                    holder.rightChevronIcon.isEnabled = true
                    holder.rightChevronIcon.alpha = 1.0f
                }
            }

        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.valueTextView)
        lateinit var valueTextView: TextView

        @BindView(R.id.rightChevronIcon)
        lateinit var rightChevronIcon: ImageView

        @BindView(R.id.leftChevronIcon)
        lateinit var leftChevronIcon: ImageView

        var currentPosition: Int = 0

        init {
            ButterKnife.bind(this, view)
        }

        @OnClick(R.id.rightChevronIcon)
        fun onClickRightChevron() {
            // The range check happens only in handlePositionChanged, after the counter has already
            // moved.
            currentPosition += 1
            handlePositionChanged(currentPosition)
        }

        @OnClick(R.id.leftChevronIcon)
        fun onClickLeftChevron() {
            currentPosition -= 1
            handlePositionChanged(currentPosition)
        }

        fun handlePositionChanged(position: Int) {
            currentPosition = position
            // Ignores the tap when the holder is no longer bound to an adapter position.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val listable = adapter.getItem(adapterPosition) as QuickRunSettingsSelectorPresentationModel

            listable.strings?: return
            // A position outside the list is not forwarded, but currentPosition keeps the new
            // value until the next bind.
            if (position >= listable.strings.size || position < 0) return

            // The row type picks which presenter method gets the index, and other types are
            // ignored.
            when(listable.type) {
                QuickRunSettingsSelectorPresentationModel.Type.GEAR -> {
                    presenter.selectedGearIndexChanged(position)
                }
                QuickRunSettingsSelectorPresentationModel.Type.TRAINING_TYPE -> {
                    presenter.selectedTrainingTypeIndexChanged(position)
                }
                QuickRunSettingsSelectorPresentationModel.Type.TRAINING_ENVIRONMENT -> {
                    presenter.selectedTrainingEnvironmentIndexChanged(position)
                }
                else -> {}
            }
        }

    }
}
