/*
 * Shows one friend's profile: name, run count, total distance, a round avatar and a horizontal
 * list of rewards. newInstance stores the friend id in the arguments, and onStart attaches this
 * screen to the presenter and asks it to reload that id. The presenter then calls
 * showFriendDetails, which fills the views and animates them in. onStop detaches the presenter,
 * and each start reloads the data.
 */
package com.dralania.dralania.ui.social.details

import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseFragment

import javax.inject.Inject

class FriendDetailsFragment : BaseFragment(), FriendDetailsScreen {

    @BindView(R.id.profileNameTextView) lateinit var profileNameTextView: TextView
    @BindView(R.id.profileImageView) lateinit var profileImageView: ImageView
    @BindView(R.id.numberOfRunsValueTextView) lateinit var numberOfRunsValueTextView: TextView
    @BindView(R.id.numberOfRunsUnitTextView) lateinit var numberOfRunsUnitTextView: TextView
    @BindView(R.id.totalDistanceValueTextView)  lateinit var totalDistanceValueTextView: TextView
    @BindView(R.id.totalDistanceUnitTextView) lateinit var totalDistanceUnitTextView: TextView
    @BindView(R.id.rewardsRecyclerView) lateinit var rewardsRecyclerView: RecyclerView
    @BindView(R.id.friendDetailsContainer) lateinit var friendDetailsContainer: View

    @Inject lateinit var presenter: FriendDetailsPresenter

    override val analyticsScreenName = "SocialProfile"

    companion object {
        /**
         * Delay in milliseconds before the rewards list is revealed and its layout animation
         * replayed.
         */
        private const val LAYOUT_ANIMATION_DELAY = 100L

        private const val FRIEND_ID = "FRIEND_ID"
        /**
         * The !! cannot fail here, because a named top-level class always has a canonical name.
         */
        val TAG: String = FriendDetailsFragment::class.java.canonicalName!!

        /**
         * The id goes into the arguments bundle rather than a field, so it survives when the
         * system recreates the fragment through its no-argument constructor.
         */
        fun newInstance(friendId: String): FriendDetailsFragment {
            val fragment = FriendDetailsFragment()
            val args = Bundle()
            args.putString(FRIEND_ID, friendId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_friend_details, container, false)

        ButterKnife.bind(this, rootView)

        // The presenter is injected here, so it is ready before onStart uses it.
        DralaniaApplication.injector.inject(this)

        // Stays hidden until showFriendDetails fills it, so empty labels never show.
        friendDetailsContainer.visibility = View.INVISIBLE

        rewardsRecyclerView.setHasFixedSize(false)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rewardsRecyclerView.layoutManager = layoutManager

        return rootView
    }

    override fun onStart() {
        super.onStart()
        presenter.attachScreen(this)

        // A missing or empty id sends no request, so the container stays invisible.
        arguments?.let {
            val friendId = it.getString(FRIEND_ID)
            if (!TextUtils.isEmpty(friendId)) {
                presenter.reloadScreen(friendId)
            }
        }

        // Turns on the Up arrow while this screen is started, and onStop turns it off again.
        val supportActionBar = (activity as AppCompatActivity?)?.supportActionBar

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onStop() {
        // Detaching first stops presenter callbacks from reaching views after the fragment stops.
        presenter.detachScreen()

        val supportActionBar = (activity as AppCompatActivity?)?.supportActionBar

        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        super.onStop()
    }

    override fun showFriendDetails(friendDetailsPresentationModel: FriendDetailsPresentationModel) {
        profileNameTextView.text = friendDetailsPresentationModel.name
        totalDistanceValueTextView.text = friendDetailsPresentationModel.totalDistanceValue
        totalDistanceUnitTextView.text = friendDetailsPresentationModel.totalDistanceUnit
        numberOfRunsValueTextView.text = friendDetailsPresentationModel.numberOfRunsValue
        numberOfRunsUnitTextView.text = friendDetailsPresentationModel.numberOfRunsUnit

        // When the fragment has no context, the avatar is not loaded.
        context?.let { Glide.with(it).load(friendDetailsPresentationModel.userProfilePictureUrl).apply(RequestOptions.circleCropTransform()).into(profileImageView) }

        val rewards = friendDetailsPresentationModel.rewards
        // With null or empty rewards, no adapter is set and the list stays as it was.
        if (rewards != null && rewards.isNotEmpty()) {
            val rewardsAdapter = RewardsAdapter(layoutInflater, rewards)

            rewardsRecyclerView.adapter = rewardsAdapter
            // Keep the list hidden until the delayed layout animation starts
            rewardsRecyclerView.visibility = View.INVISIBLE
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    runLayoutAnimation()
                    rewardsRecyclerView.visibility = View.VISIBLE
                }
            }, LAYOUT_ANIMATION_DELAY)

            runLayoutAnimation()

        }

        // The grow animation replays on every call, including reloads after a restart.
        val growAnimation = AnimationUtils.loadAnimation(context, R.anim.item_animation_grow)
        friendDetailsContainer.startAnimation(growAnimation)

        friendDetailsContainer.visibility = View.VISIBLE

    }

    /**
     * notifyDataSetChanged forces the children to be laid out again, and scheduleLayoutAnimation
     * makes that next layout pass animate. Nothing happens without a context.
     */
    private fun runLayoutAnimation() {
        context?.let {
        val controller = AnimationUtils.loadLayoutAnimation(it, R.anim.layout_animation_slide_from_bottom)

        rewardsRecyclerView.layoutAnimation = controller
        rewardsRecyclerView.adapter?.notifyDataSetChanged()
        rewardsRecyclerView.scheduleLayoutAnimation()
    }}
}
