/*
 * Shows achievements in a two-column staggered grid, or a notice that internet is needed, as
 * directed by AchievementsPresenter through the AchievementsScreen callbacks. The presenter is
 * attached in onStart and detached in onStop. showAchievements keeps the received models and
 * rebuilds the list with a section header in front. The adapter is created only when the first
 * data arrives, which also fades the grid in; later updates reuse it. Taps that lead to run
 * details are passed on to the host's listener.
 */
package com.dralania.dralania.ui.achievements

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.dralania.core.model.Achievement
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseFragmentWithListener
import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader

import javax.inject.Inject

class AchievementsFragment : BaseFragmentWithListener<AchievementsFragment.AchievementsFragmentListener>(),
                             AchievementsScreen {
    companion object {
        val TAG: String = AchievementsFragment::class.java.canonicalName

        fun newInstance(): AchievementsFragment {
            return AchievementsFragment()
        }
    }

    @BindView(R.id.achievementsRecyclerView) lateinit var achievementsRecyclerView: RecyclerView
    @BindView(R.id.internetNeededTextView) lateinit var internetNeededTextView: TextView

    /**
     * Stays null until the presenter first delivers data; onStart uses this to decide whether to
     * load.
     */
    private var achievementPresentationModels: List<AchievementPresentationModel>? = null
    private var adapter: AchievementsAdapter? = null
    @Inject lateinit var presenter: AchievementsPresenter
    override val analyticsScreenName = "Rewards"

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_achievements, container, false)
        ButterKnife.bind(this, view)

        // Injection runs here so the presenter is available before onStart attaches it.
        DralaniaApplication.injector.inject(this)

        achievementsRecyclerView.setHasFixedSize(true)
        achievementsRecyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                .VERTICAL)
        // On a later view creation this reattaches the adapter kept from before; on the first
        // creation it is still null and refreshListables assigns it.
        achievementsRecyclerView.adapter = adapter

        return view
    }

    override fun onStart() {
        super.onStart()
        presenter.attachScreen(this)

        // Models kept in the field persist through onStop and onStart, so a restart does not fetch
        // again.
        if (achievementPresentationModels == null) {
            presenter.reloadScreen()
        }
    }

    override fun onStop() {
        // Detaching before super.onStop means presenter callbacks stop reaching this screen once
        // it is stopped.
        presenter.detachScreen()
        super.onStop()
    }

    override fun showAchievements(achievementPresentationModels: List<AchievementPresentationModel>) {
        this.achievementPresentationModels = achievementPresentationModels
        internetNeededTextView.visibility = View.GONE
        achievementsRecyclerView.visibility = View.VISIBLE
        refreshListables()
    }

    override fun showRunDetails(achievement: Achievement) {
        listener.onNavigateToRunDetails(achievement)
    }

    override fun showInternetNeeded() {
        internetNeededTextView.visibility = View.VISIBLE
        achievementsRecyclerView.visibility = View.GONE
    }

    /**
     * Builds the rows as the stored models with a header at index 0, so three models give four
     * rows with the header first.
     */
    private fun refreshListables() {
        val listables = arrayListOf<Listable>()
        if (achievementPresentationModels == null) {
            return
        }
        listables.addAll(achievementPresentationModels!!)

        listables.add(0, SectionHeader(getString(R.string.rewards_collection_header_title), null, null))

        if (adapter == null) {
            // Without an attached context no adapter is built, but the models stay stored.
            val context = context ?: return
            adapter = AchievementsAdapter(context, listables, presenter)
            achievementsRecyclerView.adapter = adapter
            // The fade runs only when the adapter is first created, not on later refreshes.
            playAlphaAnimation()
        } else {
            adapter?.setListables(listables)
            adapter?.notifyDataSetChanged()
        }
    }

    private fun playAlphaAnimation() {
        achievementsRecyclerView.alpha = 0f
        achievementsRecyclerView.animate()
                .alpha(1f).setDuration(250L).start()
    }

    interface AchievementsFragmentListener {
        fun onNavigateToRunDetails(achievement: Achievement)
    }
}
