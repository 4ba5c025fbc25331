package com.dralania.dralania.ui.history.details

import android.support.annotation.UiThread
import android.view.View

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.dralania.dralania.R

class ShareButtonAdapterDelegate_ViewHolder_ViewBinding @UiThread
constructor(target: ShareButtonAdapterDelegate.ViewHolder, view: View) : Unbinder {
    private var target: ShareButtonAdapterDelegate.ViewHolder? = null

    private var shareButton: View? = null

    init {
        this.target = target

        shareButton = Utils.findRequiredView(view, R.id.shareButton, "method 'onClickShareButton'")
        // The debouncing listener ignores a second tap before the next frame, so one press shares
        // once.
        shareButton!!.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(clickedView: View?) {
                target.onClickShareButton()
            }
        })
    }

    override fun unbind() {
        if (target == null) throw IllegalStateException("Bindings already cleared.")
        target = null

        // Detaching the listener stops the button from keeping the holder reachable.
        shareButton!!.setOnClickListener(null)
        shareButton = null
    }
}
