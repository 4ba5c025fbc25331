/*
 * Home screen that switches between a quick-run mode, showing a dark-styled map centred on the
 * user's position, and a training-plan mode, passing button clicks to an injected HomePresenter
 * and navigation requests to the host listener. onCreateView binds views, injects the presenter
 * and creates the MapView fully transparent. onStart attaches the presenter, forces quick-run mode
 * and asks for the map; onMapReady then styles it, places a pin once location permission is
 * granted, and fades the map in. onStop detaches the presenter and cancels any pending location
 * request, and the MapView gets the fragment's create, start, resume, pause, stop, destroy and
 * low-memory callbacks.
 */
package com.dralania.dralania.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateInterpolator
import android.widget.Button

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.dralania.core.util.DralaniaActivitiesUtil
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseFragmentWithListener
import com.dralania.dralania.ui.common.view.DralaniaButton
import com.dralania.dralania.ui.musicselector.MusicSelectorFragmentListener
import com.dralania.dralania.ui.settings.SettingsActivity
import com.dralania.dralania.util.DralaniaAnalytics
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions

import java.util.logging.Logger

import javax.inject.Inject

import timber.log.Timber

class HomeFragment : BaseFragmentWithListener<HomeFragment.HomeFragmentListener>(), HomeScreen, OnMapReadyCallback {

    @Inject
    lateinit var presenter: HomePresenter

    @BindView(R.id.unsyncedDataNotificationContainer)
    lateinit var unsyncedDataNotificationContainer: ConstraintLayout

    @BindView(R.id.quickRunButton)
    lateinit var quickRunButton: Button

    @BindView(R.id.trainingPlanButton)
    lateinit var trainingPlanButton: Button

    @BindView(R.id.trainingPlanGroup)
    lateinit var trainingPlanGroup: Group

    @BindView(R.id.mapView)
    lateinit var mapView: MapView

    @BindView(R.id.nextButton)
    lateinit var nextButton: DralaniaButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        ButterKnife.bind(this, view)
        // Injection happens here, before onStart, because onStart and every click handler call
        // into the presenter.
        DralaniaApplication.injector.inject(this)

        // If the MapView fails to create, the error is only logged and the fragment still returns
        // its view.
        try {
            mapView.onCreate(savedInstanceState)
        } catch (e: Exception) {
            Timber.e(e)
        }

        // The map stays invisible until onMapReady fades it in, so an unstyled map is never shown.
        mapView.alpha = 0f

        return view
    }

    @OnClick(R.id.nextButton)
    fun onClickNextButton() {
        presenter.onClickNext()
    }

    @OnClick(R.id.musicButton)
    fun onClickMusicButton() {
        listener.onNavigateToMusicSelector(TAG)
    }

    override fun onStart() {
        super.onStart()
        presenter.attachScreen(this)
        // Each start resets the screen to quick-run mode, whichever mode was last chosen. That
        // means the presenter is told about it and an analytics event is logged every time.
        onClickQuickRunButton()
        mapView.onStart()
        mapView.getMapAsync(this)
    }

    override fun onStop() {
        presenter.detachScreen()
        // A callback exists only while the fallback location request is still waiting. Clearing it
        // afterwards keeps a later stop from removing it again.
        locationCallback?.let { LocationServices.getFusedLocationProviderClient(requireContext()).removeLocationUpdates(it) }
        locationCallback = null
        super.onStop()
        mapView.onStop()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    /**
     * Stays null until onMapReady runs, which is why every use below goes through a safe call.
     */
    var googleMap: GoogleMap? = null

    /**
     * Holds the one-shot update callback from setupMap so that onStop can cancel it.
     */
    private var locationCallback: LocationCallback? = null

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        try {
            // If the style resource is missing, the exception also skips setupMap, so the map gets
            // no pin, camera move or gesture lock.
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                    context, R.raw.google_maps_dark_style))

            setupMap()
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

        Logger.getGlobal().info("${System.currentTimeMillis()}")

        // The Handler is bound to the looper of the thread that runs onMapReady. The map starts
        // fading 200 ms after it is ready and is fully opaque about 400 ms after.
        val handler = Handler()
        handler.postDelayed({
            mapView.animate().alpha(1f).setDuration(200).start()
        }, 200)
    }

    @SuppressLint("MissingPermission")
    private fun setupMap() = runWithPermissions(Manifest.permission.ACCESS_FINE_LOCATION) {
        // If the fragment is no longer attached to an activity, nothing is set up.
        activity?.let {
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(it)
            fusedLocationClient.lastLocation
                    .addOnSuccessListener { result ->
                        if (result != null) {
                            handleLocation(result)
                        } else {
                            // Asks for high-accuracy updates every 1000 ms, or as often as every
                            // 500 ms. The callback stops updates after its first usable fix, so in
                            // practice it delivers a single location.
                            val locationRequest = LocationRequest().apply {
                                interval = 1000
                                fastestInterval = 500
                                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                            }
                            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
                            fusedLocationClient.requestLocationUpdates(locationRequest, object: LocationCallback() {
                                override fun onLocationResult(locationResult: LocationResult?) {
                                    // A result with no locations returns before removal, so the
                                    // request keeps running until a real fix arrives.
                                    val loc = locationResult?.locations?.firstOrNull() ?: return
                                    fusedLocationClient.removeLocationUpdates(this)
                                    handleLocation(loc)
                                }
                            }.also { locationCallback = it }, Looper.getMainLooper())
                        }

                        // Returning true consumes marker taps, which stops the map's default
                        // camera move and info window. This runs after either location path has
                        // been set up.
                        googleMap?.setOnMarkerClickListener {
                            true
                        }
                        googleMap?.setBuildingsEnabled(false)
                    }

            // Gestures are switched off right away, before any location arrives, so the map works
            // as a fixed preview.
            googleMap?.uiSettings?.isAllGesturesEnabled = false
        }
    }

    private fun handleLocation(location: Location) {
        val latLng = LatLng(location.latitude, location.longitude)
        // DEFAULT_ZOOM_LEVEL of 16f frames the area around the street.
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM_LEVEL)
        googleMap?.moveCamera(cameraUpdate)

        val markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_pin)
        googleMap?.addMarker(MarkerOptions().position(latLng).icon(markerIcon))
    }

    @OnClick(R.id.quickRunButton)
    fun onClickQuickRunButton() {
        // Without a context, for example when the fragment is detached, the click does nothing at
        // all.
        context?.let { context ->
            val backgroundUnselected = ContextCompat.getColor(context, R.color.health_record_unselected_button_color)
            val accentColor = ContextCompat.getColor(context, R.color.colorAccent)

            quickRunButton.backgroundTintList = ColorStateList.valueOf(accentColor)
            trainingPlanButton.backgroundTintList = ColorStateList.valueOf(backgroundUnselected)

            mapView.visibility = View.VISIBLE
            trainingPlanGroup.visibility = View.GONE

            // The unsynced-data banner appears only in quick-run mode, and only while the shared
            // flag is set.
            if (DralaniaActivitiesUtil.shouldShowSyncNotification) {
                unsyncedDataNotificationContainer.visibility = View.VISIBLE
            } else {
                unsyncedDataNotificationContainer.visibility = View.GONE
            }

            presenter.onQuickRunSelected()

            DralaniaAnalytics.logSelected("QuickRun")
        }
    }

    @OnClick(R.id.trainingPlanButton)
    fun onClickTrainingPlan() {
        context?.let { context ->
            val backgroundUnselected = ContextCompat.getColor(context, R.color.health_record_unselected_button_color)
            val accentColor = ContextCompat.getColor(context, R.color.colorAccent)

            quickRunButton.backgroundTintList = ColorStateList.valueOf(backgroundUnselected)
            trainingPlanButton.backgroundTintList = ColorStateList.valueOf(accentColor)

            mapView.visibility = View.GONE
            // Training-plan mode always hides the banner, whatever the flag says.
            unsyncedDataNotificationContainer.visibility = View.GONE

            trainingPlanGroup.visibility = View.VISIBLE
            presenter.onTrainingPlanSelected()

            DralaniaAnalytics.logSelected("TrainingPlan")
        }
    }

    @OnClick(R.id.unsyncedDataNotificationCloseView)
    fun onClickCloseNotification() {
        // The banner slides 1600 px to the left with an anticipate curve but stays VISIBLE.
        // Clearing the flag makes the next quick-run selection set it GONE.
        unsyncedDataNotificationContainer.animate()
                .translationX(-1600f)
                .setDuration(300)
                .setInterpolator(AnticipateInterpolator())
                .start()

        DralaniaActivitiesUtil.shouldShowSyncNotification = false
    }

    @OnClick(R.id.unsyncedDataNotificationContainer)
    fun onClickSyncNotification() {
        context?.let { context ->
            val intent = SettingsActivity.getNormalStartIntent(context)
            // Adds the boolean extra KEY_SHOULD_SCROLL_TO_SYNC, set to true, to the settings
            // intent.
            intent.putExtra("KEY_SHOULD_SCROLL_TO_SYNC", true)
            startActivity(intent)
        }
    }

    /**
     * These three HomeScreen callbacks are called by the presenter and hand navigation to the host
     * through the listener.
     */
    override fun navigateToQuickRunSettings() {
        listener.onNavigateToQuickRunSettings()
    }

    override fun navigateToTrainingPlanLevelSelector() {
        listener.onNavigateToTrainingPlanLevelSelector()
    }

    override fun navigateToTrainingPlanOverview() {
        listener.onNavigateToTrainingPlanOverviewFromHome()
    }

    /**
     * The screen name reported for this fragment to analytics.
     */
    override val analyticsScreenName = "RunMain"

    companion object {
        /**
         * Passed as the source tag when opening the music selector.
         */
        val TAG: String = HomeFragment::class.java.canonicalName

        private const val DEFAULT_ZOOM_LEVEL = 16f

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * The host must implement this. Its MusicSelectorFragmentListener parent supplies
     * onNavigateToMusicSelector, which the music button uses.
     */
    interface HomeFragmentListener : MusicSelectorFragmentListener {
        fun onNavigateToQuickRunSettings()
        fun onNavigateToTrainingPlanOverviewFromHome()
        fun onNavigateToTrainingPlanLevelSelector()
    }
}
