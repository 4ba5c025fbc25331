/*
 * Shows a heart-rate detail screen for one activity: a section header, a chart row and health-data
 * rows in one RecyclerView, or an empty label instead. The activity id goes into the fragment
 * arguments in newInstance and is read in onStart, which passes it to the injected presenter after
 * attaching the screen. Chart and health data arrive through showHrChart and showHealthData in
 * either order, and the list is built only once both are stored. Phase buttons toggle their own
 * tint and the matching presenter flag. Binding and injection happen in onCreateView, which runs
 * before onStart uses the presenter.
 */
package com.dralania.dralania.ui.history.details.hrdetails

import android.content.res.ColorStateList
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseFragment
import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader
import com.dralania.dralania.ui.history.details.chart.ChartPresentationModel
import com.dralania.dralania.ui.history.details.healthdata.HealthDataPresentationModel

import javax.inject.Inject

class HrDetailsFragment : BaseFragment(), HrDetailsScreen {

    override val analyticsScreenName = "HrDetails"

    @BindView(R.id.phaseSelectionContainer)
    lateinit var phaseSelectionContainer: ConstraintLayout
    @BindView(R.id.healthDataRecyclerView)
    lateinit var healthDataRecyclerView: RecyclerView
    @BindView(R.id.emptyLabel)
    lateinit var emptyLabel: TextView

    @Inject
    lateinit var presenter: HrDetailsPresenter

    /**
     * Created on the first complete refresh and kept when the view is recreated, so onCreateView
     * can attach it to the new RecyclerView.
     */
    private var adapter: HrDetailsAdapter? = null
    /**
     * Both models stay null until their screen callbacks deliver them and survive onStop, so a
     * null chart is what tells onStart to request data.
     */
    private var hrChartPresentationModel: ChartPresentationModel? = null
    private var healthDataPresentationModels: List<HealthDataPresentationModel>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_health_data_details, container, false)

        ButterKnife.bind(this, rootView)
        DralaniaApplication.injector.inject(this)

        healthDataRecyclerView.setHasFixedSize(true) // improve performance
        healthDataRecyclerView.layoutManager = LinearLayoutManager(context)
        // On view recreation with an adapter already built, the old rows show at once without
        // waiting for data again.
        adapter?.let { healthDataRecyclerView.adapter = it }

        return rootView
    }

    override fun onStart() {
        super.onStart()
        presenter.attachScreen(this)
        // Data is requested only while no chart has arrived, so coming back from the background
        // does not reload; with no arguments nothing is requested.
        if (hrChartPresentationModel == null) {
            val arguments = arguments ?: return
            val dralaniaActivityId = arguments.getString(DRALANIA_ACTIVITY_ID)
            presenter.setDralaniaActivityId(dralaniaActivityId)
        }
    }

    override fun onStop() {
        // The presenter keeps the loaded activity and the phase flags, which match the button
        // tints that stay on screen, since onStart does not load again once a chart is shown.
        presenter.detachScreen()
        super.onStop()
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.relaxButton)
    fun onClickRelaxButton(button: Button) {
        // The tint and the presenter flag each toggle from their own current value rather than one
        // being derived from the other.
        setButtonBackgroundColor(button)
        presenter.isRelaxActive = !presenter.isRelaxActive
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.warmUpButton)
    fun onClickWarmUpButton(button: Button) {
        setButtonBackgroundColor(button)
        presenter.isWarmUpActive = !presenter.isWarmUpActive
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.trainingButton)
    fun onClickTrainingButton(button: Button) {
        setButtonBackgroundColor(button)
        presenter.isTrainingActive = !presenter.isTrainingActive
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.recoveryButton)
    fun onClickRecoveryButton(button: Button) {
        setButtonBackgroundColor(button)
        presenter.isRecoveryActive = !presenter.isRecoveryActive
    }

    /**
     * A tint equal to the unselected color becomes the accent, and any other tint becomes the
     * unselected color. A button with no tint list, or a fragment with no context, is left as it
     * is.
     */
    private fun setButtonBackgroundColor(button: Button) {
        val backgroundTintList = button.backgroundTintList ?: return
        val color = backgroundTintList.defaultColor
        val context = context ?: return

        val unselectedColor = ContextCompat.getColor(context, R.color.health_record_unselected_button_color)
        val selectedColor = ContextCompat.getColor(context, R.color.colorAccent)

        if (color == unselectedColor) {
            button.backgroundTintList = ColorStateList.valueOf(selectedColor)
        } else {
            button.backgroundTintList = ColorStateList.valueOf(unselectedColor)
        }

    }

    override fun showHrChart(hrChartPresentationModel: ChartPresentationModel) {
        this.hrChartPresentationModel = hrChartPresentationModel
        refreshListables()
    }

    override fun showHealthData(healthDataPresentationModels: List<HealthDataPresentationModel>) {
        this.healthDataPresentationModels = healthDataPresentationModels
        refreshListables()
    }

    /**
     * Hides the phase buttons and the list together so only the label remains.
     */
    override fun showEmptyScreen() {
        phaseSelectionContainer.visibility = View.GONE
        healthDataRecyclerView.visibility = View.GONE
        emptyLabel.visibility = View.VISIBLE
    }

    /**
     * Returns early until both models are set, so whichever callback arrives second builds the
     * rows, in the order header, chart, health rows; for example, three health records give five
     * rows.
     */
    private fun refreshListables() {
        val chart = hrChartPresentationModel ?: return
        val healthDataList = healthDataPresentationModels ?: return

        val listables = ArrayList<Listable>()
        listables.add(chart)
        listables.addAll(healthDataList)

        val sectionHeader = SectionHeader(getString(R.string.health_records_table_header_heart_rate), null, null)
        // Inserting at index 0 after the chart is added shifts the chart to index 1.
        listables.add(0, sectionHeader)

        // The first build creates the adapter and plays the slide-in animation, and later builds
        // swap the list and redraw every row without animation.
        if (adapter == null) {
            adapter = HrDetailsAdapter(requireContext(), listables)
            healthDataRecyclerView.adapter = adapter
            runLayoutAnimation()
        } else {
            adapter?.listables = listables
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Setting the controller and then notifying a change makes the next layout pass animate each
     * row in from the bottom.
     */
    private fun runLayoutAnimation() {
        val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_from_bottom)

        healthDataRecyclerView.layoutAnimation = controller
        healthDataRecyclerView.adapter?.notifyDataSetChanged()
        healthDataRecyclerView.scheduleLayoutAnimation()
    }

    companion object {
        @JvmStatic
        val TAG: String = HrDetailsFragment::class.java.canonicalName!!

        /**
         * Argument key written by newInstance and read back in onStart.
         */
        const val DRALANIA_ACTIVITY_ID = "DRALANIA_ACTIVITY_ID"

        @JvmStatic
        fun newInstance(dralaniaActivityId: String): HrDetailsFragment {
            val fragment = HrDetailsFragment()
            val args = Bundle()
            args.putString(DRALANIA_ACTIVITY_ID, dralaniaActivityId)
            fragment.arguments = args
            return fragment
        }
    }
}
