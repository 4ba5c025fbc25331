/*
 * Shows a run's route on a map inside a list row. On bind it keeps only locations that have both
 * coordinates and builds a polyline, a bounds box and the first and last points from them. It then
 * hands these to an asynchronous map callback that styles the map, draws the line and two pins,
 * and after the map loads fits the camera to the bounds and turns off gestures and marker taps.
 * Rows with no usable coordinates, or whose setup throws, are hidden. The last bound map view is
 * kept so the host can forward onPause, onStop and onDestroy to it.
 */
package com.dralania.dralania.ui.history.details

import android.content.Context
import android.content.res.Resources
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.dralania.core.model.RouteLocation
import com.dralania.core.util.BitmapUtil
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.adapter.ListableAdapterDelegate
import com.dralania.dralania.ui.common.adapter.ListableCompositeAdapter
import com.dralania.dralania.ui.common.adapter.ListableViewType

import timber.log.Timber

class RunRouteAdapterDelegate(context: Context, adapter: ListableCompositeAdapter) : ListableAdapterDelegate<RunRouteAdapterDelegate.ViewHolder>(context, adapter) {
    /**
     * Holds only the most recently bound holder's map view, because each bind overwrites it; maps
     * of rows bound earlier get no lifecycle calls from this delegate.
     */
    private var mapView: MapView? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_run_route, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast assumes the composite adapter routes only route items to this delegate; any
        // other item type throws ClassCastException.
        val presentationModel = adapter.getItem(position) as RunRoutePresentationModel
        val route = presentationModel.route
        // Example: a route of [(1.0, null), (null, 2.0)] has no location with both coordinates, so
        // the row is set to GONE.
        if (route != null && route.any { it.lat != null && it.lon != null }) {
            try {
                // Visibility is reset here because a recycled holder may have been hidden by an
                // earlier bind.
                holder.itemView.visibility = View.VISIBLE
                val context = holder.itemView.context
                var startPoint: LatLng? = null
                var endPoint: LatLng? = null

                val polyline = PolylineOptions()
                        .width(ROUTE_WIDTH)
                        .color(ContextCompat.getColor(context, R.color.route_color))
                        .geodesic(true)

                val builder = LatLngBounds.builder()
                var hasRoute = false

                // startPoint is set once from the first usable location, while endPoint is
                // overwritten every pass and ends as the last one; with a single usable location
                // both are the same point, so the two pins stack.
                for (location in route.filter { it.lat != null && it.lon != null }) {
                    val latLng = getLatLngFromRouteLocation(location)
                    if (latLng != null) {
                        hasRoute = true
                        polyline.add(latLng)
                        builder.include(latLng)
                        if (startPoint == null) startPoint = latLng
                        endPoint = latLng
                    }
                }

                if (!hasRoute) {
                    holder.itemView.visibility = View.GONE
                    return
                }

                // LatLngBounds.Builder.build throws when nothing was included, so the hasRoute
                // check above must come before it.
                val bounds = builder.build()

                mapView = holder.mapView
                // The map view is created with no saved state; onCreate here and onResume below
                // are needed for it to render inside the list.
                holder.mapView!!.onCreate(null)
                // The callback runs later, once the map is ready, and draws with the polyline,
                // bounds and points captured from this bind.
                holder.mapView!!.getMapAsync(object : OnMapReadyCallback {
                    override fun onMapReady(googleMap: GoogleMap) {
                        try {
                            // If the style resource cannot be found, the error is printed and the
                            // map keeps its default style.
                            googleMap.setMapStyle(
                                    MapStyleOptions.loadRawResourceStyle(context, R.raw.google_maps_dark_style))
                        } catch (e: Resources.NotFoundException) {
                            e.printStackTrace()
                        }

                        googleMap.isBuildingsEnabled = false

                        googleMap.addPolyline(polyline)

                        try {
                            val defaultBitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_pin)
                            // The end pin is resized through BitmapUtil, while the start pin uses
                            // its drawable unchanged; any exception here skips both pins, but the
                            // polyline is already drawn.
                            val endBitmap = BitmapDescriptorFactory.fromBitmap(BitmapUtil.resizeBitmap(context, R.drawable.map_pin_red, 48, 126))

                            if (startPoint != null) {
                                googleMap.addMarker(MarkerOptions()
                                        .position(startPoint)
                                        .icon(defaultBitmap))
                            }
                            if (endPoint != null) {
                                googleMap.addMarker(MarkerOptions()
                                        .position(endPoint)
                                        .icon(endBitmap))
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                        }

                        // The camera is fitted only after the map loads, because newLatLngBounds
                        // with padding needs the map view to have been laid out first.
                        googleMap.setOnMapLoadedCallback(object : GoogleMap.OnMapLoadedCallback {
                            override fun onMapLoaded() {
                                // The zoom cap keeps a single-point or very short route, whose
                                // bounds are tiny, from being fitted at the map's maximum zoom.
                                googleMap.setMaxZoomPreference(18f)
                                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, BOUND_PADDING))
                                googleMap.uiSettings.setAllGesturesEnabled(false)

                                //disable markers
                                googleMap.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
                                    // Returning true consumes the tap, so the map's default marker
                                    // handling does not run.
                                    override fun onMarkerClick(marker: Marker?): Boolean {
                                        return true
                                    }
                                })
                            }
                        })
                    }
                })

                holder.mapView!!.onResume()
            } catch (e: Exception) {
                // Any failure during setup hides the row instead of showing a half-built map.
                holder.itemView.visibility = View.GONE
                Timber.e(e)
            }
        } else {
            holder.itemView.visibility = View.GONE
        }
    }

    /**
     * Returns null when the location or either of its coordinates is missing.
     */
    private fun getLatLngFromRouteLocation(location: RouteLocation?): LatLng? {
        if (location == null) return null

        val lat = location.lat
        val lon = location.lon

        return if (lat == null || lon == null) null else LatLng(lat, lon)
    }

    /**
     * The host forwards its own lifecycle calls through these methods; each one does nothing until
     * a row has been bound.
     */
    fun onPause() {
        if (mapView != null) {
            mapView!!.onPause()
        }
    }

    fun onStop() {
        if (mapView != null) {
            mapView!!.onStop()
        }
    }

    fun onDestroy() {
        if (mapView != null) {
            mapView!!.onDestroy()
        }
    }

    override fun getViewType(): Int {
        return ListableViewType.RUN_ROUTE
    }

    /**
     * ButterKnife fills mapView in init; until then the field is null.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @BindView(R.id.mapView)
        @JvmField
        var mapView: MapView? = null

        init {
            ButterKnife.bind(this, view)
        }
    }

    companion object {
        /**
         * Width of the route polyline, in pixels.
         */
        private var ROUTE_WIDTH = 12f
        /**
         * Padding in pixels kept around the route bounds when the camera is fitted.
         */
        internal var BOUND_PADDING = 150
    }
}
