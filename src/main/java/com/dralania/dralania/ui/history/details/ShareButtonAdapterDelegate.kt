/*
 * Supplies the share button row of the run details list. Creating a holder inflates the layout,
 * and ButterKnife wires the button's click to a handler. That handler calls the presenter's share
 * method and then logs an analytics touch event. Binding does nothing, since the row shows no item
 * data.
 */
package com.dralania.dralania.ui.history.details

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife
import butterknife.OnClick

import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.ListableViewType
import com.dralania.dralania.util.DralaniaAnalytics

class ShareButtonAdapterDelegate(context: Context, adapter: ListableCompositeAdapter,
                                 private val presenter: RunDetailsPresenter) : ListableAdapterDelegate<ShareButtonAdapterDelegate.ViewHolder>(context, adapter) {

    override fun getViewType(): Int {
        return ListableViewType.SHARE_BUTTON
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_share_button, parent, false))
    }

    /**
     * There is nothing to bind: the click handler is attached once when the holder is created, so
     * a recycled holder needs no refresh.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            ButterKnife.bind(this, view)
        }

        @OnClick(R.id.shareButton)
        fun onClickShareButton() {
            // The presenter is called before the analytics log, so an exception thrown here skips
            // the log.
            presenter.onClickShareButton()
            DralaniaAnalytics.logTouched("ShareButton")
        }

    }

}
