/*
 * Binds settings rows backed by SettingsButtonPresentationModel into a RecyclerView through a
 * composite adapter, showing a button with an optional badge and divider. When a row carries an
 * ECG sync model, binding launches a coroutine on the main dispatcher of the shared scope. That
 * coroutine moves the title text, progress bar and button through the connecting, syncing, success
 * and failure states, fading them when the model is marked animated and setting them directly
 * otherwise. Each view holder keeps its coroutine's Job, so a rebind cancels the running sequence
 * before starting another. A click looks up the row's settings type, hands it to the presenter,
 * logs two of the types to analytics and ignores further clicks on that holder for 500 ms.
 */
package com.dralania.dralania.ui.settings

import android.annotation.SuppressLint
import android.content.Context
import android.support.annotation.StringRes
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.view.hide
import com.dralania.dralania.ui.common.view.hideSuspending
import com.dralania.dralania.ui.common.view.show
import com.dralania.dralania.ui.common.view.showSuspending
import com.dralania.dralania.util.DralaniaAnalytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.round

/**
 * Delegate for one row layout in a ListableCompositeAdapter. It keeps the context for strings and
 * drawables, and it keeps the coroutine scope that runs both the sync sequences and the click
 * cool-down.
 */
class SettingsButtonAdapterDelegate(
    private val context: Context,
    adapter: ListableCompositeAdapter,
    private val presenter: SettingsPresenter,
    private val coroutineScope: CoroutineScope
) : ListableAdapterDelegate<SettingsButtonAdapterDelegate.SettingsButtonViewHolder>(
    context, adapter
) {
    /**
     * attachToRoot is false because RecyclerView adds the item view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup) =
        SettingsButtonViewHolder(inflater.inflate(R.layout.item_settings_button, parent, false))

    /**
     * Suppressed because the sync titles are built by appending ": N%" to a localized string.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SettingsButtonViewHolder, position: Int) {
        // Positional destructuring: title, type (unused here), showDivider, ecgSyncModel,
        // badgeCount, isClickable. Reordering the model's properties silently changes these values.
        val (buttonTitle, _, showDivider, ecgSyncModel, badgeCount, isClickable) =
            adapter.getItem(position) as SettingsButtonPresentationModel

        // A recycled holder may still be running the sequence of the row it showed before.
        // Cancelling it first keeps that old sequence from writing over the new row's views,
        // though cancellation only takes effect at its next suspension point.
        holder.syncJob?.cancel()
        holder.button.text = buttonTitle
        holder.button.isClickable = isClickable

        // The button starts visible when there is no sync or the sync is connecting, because the
        // CONNECTING branch fades it out itself. Every other sync state starts it gone at alpha 0,
        // so the success and failure branches can fade it in from nothing.
        if (ecgSyncModel == null || ecgSyncModel.state == EcgSyncPresentationModel.State.CONNECTING) {
            holder.button.visibility = View.VISIBLE
            // For example, a row that is not clickable draws at half opacity but stays visible.
            holder.button.alpha = if (isClickable) 1f else 0.5f
        } else {
            holder.button.visibility = View.GONE
            holder.button.alpha = 0f
        }

        // The button's enabled state follows the badge, not isClickable. A null or zero count
        // disables it, while isClickable only sets clickability and the 0.5 alpha.
        if (badgeCount == null || badgeCount == 0) {
            holder.badgeTextView.visibility = View.GONE
            holder.button.isEnabled = false
        } else {
            // The badge copies the button's visibility, so a row in SYNCING, whose button is GONE,
            // also hides its badge even when the count is 5.
            holder.badgeTextView.visibility = holder.button.visibility
            holder.badgeTextView.text = badgeCount.toString()
            holder.button.isEnabled = true
        }
        // INVISIBLE rather than GONE keeps the divider's space, so rows keep the same height.
        holder.divider.visibility = if (showDivider) View.VISIBLE else View.INVISIBLE

        // With no sync model, the title and progress bar are made transparent so a recycled holder
        // shows no leftover sync text.
        if (ecgSyncModel == null) {
            holder.titleTextView.alpha = 0f
            holder.progressBar.alpha = 0f
        } else {
            // Runs on Main because every step touches views. The scope is not tied to the holder,
            // which is why the Job is stored and cancelled on rebind.
            holder.syncJob = coroutineScope.launch(Dispatchers.Main) {
                when (ecgSyncModel.state) {
                    EcgSyncPresentationModel.State.CONNECTING -> {
                        holder.progressBar.alpha = 0f
                        holder.progressBar.translationY = 0f
                        holder.titleTextView.translationY = 0f
                        // The animated path waits on each fade in turn. The other path sets the
                        // end values at once, with no suspension, so a rebind cannot cut it off
                        // partway.
                        if (ecgSyncModel.animated) {
                            holder.badgeTextView.hide(300)
                            // The title's text is changed only after the button's hideSuspending
                            // call returns, so the two do not show at the same time.
                            holder.button.hideSuspending(300)
                            holder.titleTextView.text =
                                getString(R.string.sync_section_sync_ecg_connecting_to_sensor_title)
                            holder.titleTextView.showSuspending(300)
                            // Set to GONE after the fade so the button no longer takes layout
                            // space or clicks.
                            holder.button.visibility = View.GONE
                        } else {
                            holder.button.alpha = 0f
                            holder.badgeTextView.alpha = 0f
                            holder.titleTextView.text =
                                getString(R.string.sync_section_sync_ecg_connecting_to_sensor_title)
                            holder.titleTextView.alpha = 0f
                            holder.button.visibility = View.GONE
                        }
                    }
                    EcgSyncPresentationModel.State.CONNECTED -> {
                        holder.progressBar.alpha = 0f
                        holder.progressBar.translationY = 0f
                        holder.titleTextView.translationY = 0f
                        if (ecgSyncModel.animated) {
                            holder.titleTextView.hideSuspending(300)
                            holder.titleTextView.text =
                                getString(R.string.sync_section_sync_ecg_connected_to_sensor_title)
                            holder.titleTextView.showSuspending(300)
                            // Holds the connected message for one second before switching to
                            // syncing at 0%.
                            delay(1000)
                            holder.titleTextView.text =
                                getString(R.string.sync_section_syncing_ecg_data_title) + ": 0%"
                            // The bar slides down 40 and the title up 40, the same offsets SYNCING
                            // sets directly. Later progress binds therefore match the layout this
                            // animation ends in.
                            holder.progressBar.animate()
                                .translationY(40f)
                                .alpha(1f)
                                .setDuration(300)
                                .start()
                            holder.titleTextView.animate()
                                .translationY(-40f)
                                .setDuration(300)
                                .start()
                        } else {
                            holder.titleTextView.text =
                                getString(R.string.sync_section_sync_ecg_connected_to_sensor_title)
                            holder.titleTextView.alpha = 0f
                        }
                    }
                    EcgSyncPresentationModel.State.SYNCING -> {
                        // Every value is set outright rather than animated, because each progress
                        // update rebinds the row and cancels the previous job.
                        holder.progressBar.alpha = 1f
                        holder.titleTextView.alpha = 1f
                        holder.progressBar.translationY = 40f
                        holder.titleTextView.translationY = -40f
                        // progress is a fraction. For example, 0.426 becomes 42.6, which rounds to
                        // 43, and 43 is used for both the text and the bar.
                        val percentage = round(ecgSyncModel.progress * 100).toInt()
                        holder.titleTextView.text =
                            getString(R.string.sync_section_syncing_ecg_data_title) + ": $percentage%"
                        holder.progressBar.progress = percentage
                    }
                    EcgSyncPresentationModel.State.SYNC_SUCCESS -> {
                        if (ecgSyncModel.animated) {
                            holder.progressBar.translationY = 40f
                            holder.titleTextView.translationY = -40f
                            // First shows 100%, then fades out the bar and title. It then resets
                            // the title's offset, shows the success message for one second, hides
                            // it and fades the button back in.
                            holder.titleTextView.text =
                                getString(R.string.sync_section_syncing_ecg_data_title) + ": 100%"
                            holder.progressBar.progress = 100
                            holder.progressBar.hide(300)
                            holder.titleTextView.hideSuspending(300)
                            holder.titleTextView.translationY = 0f
                            holder.titleTextView.text = getString(R.string.settings_sync_success_message)
                            holder.titleTextView.showSuspending(300)
                            delay(1000)
                            holder.titleTextView.hideSuspending(300)
                            // Alpha is set to 0 before VISIBLE so the button does not flash at
                            // full opacity before show() fades it in.
                            holder.button.alpha = 0f
                            holder.button.visibility = View.VISIBLE
                            holder.button.show()
                        } else {
                            holder.button.visibility = View.VISIBLE
                            holder.button.alpha = 1f
                            holder.titleTextView.alpha = 0f
                            holder.progressBar.alpha = 0f
                        }
                    }
                    EcgSyncPresentationModel.State.SYNC_FAILURE -> {
                        holder.progressBar.alpha = 0f
                        holder.titleTextView.translationY = 0f
                        if (ecgSyncModel.animated) {
                            holder.titleTextView.text =
                                getString(R.string.sync_section_ecg_sync_failed_title)
                            holder.titleTextView.alpha = 1f
                            // The failure message stays for two seconds, twice as long as the
                            // success message.
                            delay(2000)
                            holder.titleTextView.hideSuspending(300)
                            holder.button.alpha = 0f
                            holder.button.visibility = View.VISIBLE
                            holder.button.show()
                            // The badge comes back only under the same rule used above, a non-null
                            // count other than zero.
                            if (badgeCount != null && badgeCount != 0) {
                                holder.badgeTextView.alpha = 0f
                                holder.badgeTextView.visibility = View.VISIBLE
                                holder.badgeTextView.show()
                            }
                        } else {
                            holder.button.visibility = View.VISIBLE
                            holder.button.alpha = 1f
                            holder.titleTextView.alpha = 0f
                            if (badgeCount != null && badgeCount != 0) {
                                holder.badgeTextView.visibility = View.VISIBLE
                                holder.badgeTextView.alpha = 1f
                            }
                        }
                    }
                    // Follows the same steps as SYNC_FAILURE, with the connection-failed message.
                    EcgSyncPresentationModel.State.CONNECTION_FAILURE -> {
                        holder.progressBar.alpha = 0f
                        holder.titleTextView.translationY = 0f
                        if (ecgSyncModel.animated) {
                            holder.titleTextView.text =
                                getString(R.string.sync_section_sync_ecg_connection_failed_title)
                            holder.titleTextView.alpha = 1f
                            delay(2000)
                            holder.titleTextView.hideSuspending(300)
                            holder.button.alpha = 0f
                            holder.button.visibility = View.VISIBLE
                            holder.button.show()
                            if (badgeCount != null && badgeCount != 0) {
                                holder.badgeTextView.alpha = 0f
                                holder.badgeTextView.visibility = View.VISIBLE
                                holder.badgeTextView.show()
                            }
                        } else {
                            holder.button.visibility = View.VISIBLE
                            holder.button.alpha = 1f
                            holder.titleTextView.alpha = 0f
                            if (badgeCount != null && badgeCount != 0) {
                                holder.badgeTextView.visibility = View.VISIBLE
                                holder.badgeTextView.alpha = 1f
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The fixed view type number that this delegate reports for its rows.
     */
    override fun getViewType() = 11

    /**
     * Resolves string resources through the constructor's context.
     */
    private fun getString(@StringRes stringId: Int) = context.getString(stringId)

    /**
     * Inner, so that it can reach the delegate's adapter, presenter, context and coroutine scope.
     */
    inner class SettingsButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.settingsButton)
        lateinit var button: Button
        @BindView(R.id.badgeTextView)
        lateinit var badgeTextView: TextView
        @BindView(R.id.titleTextView)
        lateinit var titleTextView: TextView
        @BindView(R.id.progressBar)
        lateinit var progressBar: ProgressBar
        @BindView(R.id.dividerView)
        lateinit var divider: View
        // The sync coroutine last launched for this holder. It stays set after that coroutine
        // finishes, and cancelling a finished Job has no effect.
        var syncJob: Job? = null

        init {
            // Must run before any lateinit view field is read; reading one earlier throws
            // UninitializedPropertyAccessException.
            ButterKnife.bind(this, view)
            // The cloud icon goes in the end (right) drawable slot. It is set once per holder
            // because it does not vary by row.
            button.setCompoundDrawablesWithIntrinsicBounds(
                null, null, context.getDrawable(R.drawable.ic_cloud), null
            )
        }

        // Per-holder click guard. A recycled holder carries its value over to the next row it
        // shows.
        var canClickButton = true
        @OnClick(R.id.settingsButton)
        fun onClickSettingsButton() {
            // adapterPosition is NO_POSITION while the item is being removed or a layout is
            // pending, and such clicks are ignored.
            val pos = adapterPosition
            if (canClickButton && pos != RecyclerView.NO_POSITION) {
                canClickButton = false
                // The second component of the model is the settings type, the value that was
                // skipped in onBindViewHolder.
                val (_, type) =
                    adapter.getItem(pos) as SettingsButtonPresentationModel
                // The presenter is called before analytics. Types other than the two sync types
                // are only forwarded, not logged.
                presenter.onSettingsButtonClicked(type)

                when (type) {
                    SettingsType.SYNC_NOW -> DralaniaAnalytics.logTouched("SyncActivitiesButton")
                    SettingsType.SYNC_ECG_DATA -> DralaniaAnalytics.logTouched("SyncEcgButton")
                    else -> { }
                }

                // Ignore further clicks for a short while
                coroutineScope.launch {
                    // Runs on the scope's own context, since no dispatcher is given. After 500 ms
                    // the holder accepts clicks again.
                    delay(500)
                    canClickButton = true
                }
            }
        }
    }
}
