package com.dralania.dralania.ui.history.details

import android.support.annotation.UiThread
import android.view.View

import butterknife.Unbinder
import butterknife.internal.Utils

import com.google.android.gms.maps.MapView
import com.dralania.dralania.R

/**
 * Binds mapView from the row layout. findRequiredViewAsType throws if the view is missing or of
 * the wrong type.
 */
class RunRouteAdapterDelegate_ViewHolder_ViewBinding @UiThread
constructor(target: RunRouteAdapterDelegate.ViewHolder, view: View) : Unbinder {
    private var target: RunRouteAdapterDelegate.ViewHolder? = null

    init {
        this.target = target
        target.mapView = Utils.findRequiredViewAsType(view, R.id.mapView, "field 'mapView'", MapView::class.java)
    }

    override fun unbind() {
        val target = this.target
        // A second unbind throws. Clearing target drops the reference to the holder.
        if (target == null) throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.mapView = null
    }
}
