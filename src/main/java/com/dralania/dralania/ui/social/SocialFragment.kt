/*
 * Shows a social screen that lists friends, challenges under a hall-of-fame header and, when
 * present, pending friend requests in one RecyclerView. The data comes from a presenter that
 * pushes it through the SocialScreen callbacks. The presenter is attached in onStart and detached
 * in onStop. Each show or hide callback stores its model and rebuilds the whole list, but the list
 * is built only after both the friends model and the challenge list have arrived. Navigation to
 * friend details or to adding friends is passed to the host listener.
 */
package com.dralania.dralania.ui.social

import android.Manifest
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseFragmentWithListener
import com.dralania.dralania.ui.common.adapter.Listable
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader
import com.dralania.dralania.util.dialog.DialogButtonCallback
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import javax.inject.Inject

class SocialFragment : BaseFragmentWithListener<SocialFragment.SocialFragmentListener>(), SocialScreen {

    @Inject
    lateinit var presenter: SocialPresenter
    @BindView(R.id.noFriendsLabel)
    lateinit var noFriendsLabel: TextView
    @BindView(R.id.socialRecyclerView)
    lateinit var socialRecyclerView: RecyclerView
    @BindView(R.id.internetNeededTextView)
    lateinit var internetNeededTextView: TextView
    /**
     * These hold the latest data from the presenter. onStart skips the reload while both the
     * friends model and the challenge list are non-null.
     */
    private var connectedFriendsPresentationModel: ConnectedFriendsPresentationModel? = null
    private var challengePresentationModels: List<ChallengePresentationModel>? = null
    private var pendingFriendsPresentationModel: PendingFriendsPresentationModel? = null
    private var adapter: SocialAdapter? = null

    override val analyticsScreenName: String = "SocialMain"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_social, container, false)
        ButterKnife.bind(this, rootView)
        DralaniaApplication.injector.inject(this)

        socialRecyclerView.setHasFixedSize(true)
        socialRecyclerView.layoutManager = LinearLayoutManager(context)
        // Clearing the adapter makes the next build create a new adapter for the freshly inflated
        // RecyclerView and replay the entry animation. Any cached data is then shown at once; if
        // data is missing, refreshListables does nothing.
        adapter = null
        refreshListables()


        return rootView
    }

    override fun onStart() {
        super.onStart()
        presenter.attachScreen(this)
        // Only the friends model and the challenge list are checked here; a missing
        // pending-requests model does not trigger a reload.
        if (connectedFriendsPresentationModel == null || challengePresentationModels == null) {
            presenter.reloadScreen()
        }
    }

    override fun onStop() {
        presenter.detachScreen()
        super.onStop()
    }

    override fun showConnectedFriends(connectedFriendsPresentationModel: ConnectedFriendsPresentationModel) {
        this.connectedFriendsPresentationModel = connectedFriendsPresentationModel
        refreshListables()
    }

    override fun showChallenges(challengePresentationModels: List<ChallengePresentationModel>) {
        this.challengePresentationModels = challengePresentationModels
        refreshListables()

    }

    override fun showFriendDetails(friendId: String) {
        listener.onNavigateToFriendDetails(friendId)
    }

    override fun showAddFriends(friendProviderIds: ArrayList<String>) {
        val permission = Manifest.permission.READ_CONTACTS
        // Navigation to add friends happens inside this block, so it waits for the contacts
        // permission.
        runWithPermissions(permission, options = QuickPermissionsOptions(
                handleRationale = false)) {
            listener.onNavigateToAddFriends(friendProviderIds)
        }
    }

    override fun showInternetNeeded() {
        internetNeededTextView.visibility = View.VISIBLE
        socialRecyclerView.visibility = View.GONE
    }

    override fun showPendingFriendRequests(pendingFriendsPresentationModel: PendingFriendsPresentationModel) {
        this.pendingFriendsPresentationModel = pendingFriendsPresentationModel
        refreshListables()
    }

    override fun hidePendingFriendRequests() {
        this.pendingFriendsPresentationModel = null
        refreshListables()
    }

    override fun showAcceptOrDeclinePendingFriendRequestDialog(name: String) {
        showDialog(getString(R.string.social_pendig_alert_title, name),
                getString(R.string.social_pendig_alert_content),
                getString(R.string.social_accept_friend_request_button_title),
                getString(R.string.social_decline_friend_request_button_title),
                DialogButtonCallback { _, which ->
                    // 0: accept button, 2: decline button
                    when (which) {
                        0 -> presenter.acceptFriendRequest()
                        2 -> presenter.declineFriendRequest()
                    }

                },
                true)
    }

    private fun refreshListables() {
        // Returns early until both required models exist, which is what makes the later non-null
        // assertions hold.
        if (connectedFriendsPresentationModel == null || challengePresentationModels == null) return

        val listables = arrayListOf<Listable>()

        listables.add(connectedFriendsPresentationModel!!)
        listables.addAll(challengePresentationModels!!)

        // Insert order matters. For example, with two challenges the list starts as [friends, c1,
        // c2]. After the insert at 0 it is [friendsHeader, friends, c1, c2], and after the insert
        // at 2 it is [friendsHeader, friends, hallHeader, c1, c2]. With no challenges, index 2
        // equals the list size, so the header is appended.
        listables.add(0, SectionHeader(getString(R.string.social_section_friends), null, null))
        listables.add(2, SectionHeader(getString(R.string.social_section_hall_of_fame), null, null))

        // When pending requests exist, two items are put in front: [pendingHeader, pending,
        // friendsHeader, ...].
        pendingFriendsPresentationModel?.let {
            listables.add(0, SectionHeader(getString(R.string.social_section_pending), null, null))
            listables.add(1, it)
        }

        // The first build creates the adapter and animates the rows. Later builds swap in the new
        // list and refresh every row without animating.
        if (adapter == null) {
            adapter = SocialAdapter(requireContext(), listables, presenter)
            socialRecyclerView.adapter = adapter
            runLayoutAnimation()
        } else {
            adapter?.setListables(listables)
            adapter?.notifyDataSetChanged()
        }
        // A successful build undoes the layout set by showInternetNeeded.
        internetNeededTextView.visibility = View.GONE
        socialRecyclerView.visibility = View.VISIBLE

        // The label shows when there are no connected friends and the pending model is absent or
        // has an empty list. The comparison with null is true when the pending model is null.
        if (connectedFriendsPresentationModel!!.connectedFriends.isEmpty() && (pendingFriendsPresentationModel?.pendingFriendRequests?.isEmpty() == null || pendingFriendsPresentationModel?.pendingFriendRequests?.isEmpty() == true)) {
            noFriendsLabel.alpha = 0f
            noFriendsLabel.visibility = View.VISIBLE
            // The label fades in from transparent over 300 ms, starting after an 800 ms delay.
            noFriendsLabel.animate().setDuration(300).setStartDelay(800).alpha(1f).start()
        } else {
            noFriendsLabel.visibility = View.GONE
        }
    }

    private fun runLayoutAnimation() {
        val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_from_bottom)
        socialRecyclerView.layoutAnimation = controller

        // Refreshing the data and then scheduling the layout animation makes the animation run on
        // the next layout pass.
        socialRecyclerView.adapter?.notifyDataSetChanged()
        socialRecyclerView.scheduleLayoutAnimation()
    }

    /**
     * The host implements this listener; showFriendDetails and showAddFriends forward to it.
     */
    interface SocialFragmentListener {
        fun onNavigateToFriendDetails(friendId: String)
        fun onNavigateToAddFriends(friendProviderIds: ArrayList<String>)
    }

    companion object {

        val TAG: String = SocialFragment::class.java.name

        fun newInstance(): SocialFragment {
            return SocialFragment()
        }
    }
}
