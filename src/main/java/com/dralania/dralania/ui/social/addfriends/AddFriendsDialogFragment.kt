/*
 * A two-tab dialog lets the user pick friends either to invite by email or to connect through
 * Facebook. The fragment is the screen for AddFriendsPresenter. It attaches in onStart and
 * detaches in onStop, passes on the provider ids from its arguments, and receives lists, loading
 * state and button-enabled flags back through the AddFriendsScreen methods. currentType records
 * which tab is showing. The cached lists and the two enabled flags let a tab switch redraw from
 * memory instead of waiting on the presenter. Facebook login results reach this fragment only
 * through the CallbackManager, which is fed from onActivityResult.
 */
package com.dralania.dralania.ui.social.addfriends

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.dralania.core.model.ConnectableFriend
import com.dralania.core.model.InvitableFriend
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.util.DralaniaAnalytics

import javax.inject.Inject

class AddFriendsDialogFragment : DialogFragment(), AddFriendsScreen,
    TabLayout.OnTabSelectedListener, FacebookCallback<LoginResult> {

    companion object {
        val TAG = AddFriendsDialogFragment::class.java.name

        /**
         * Bundle key shared by newInstance, which writes the ids, and onStart, which reads them.
         */
        private var FRIEND_PROVIDER_IDS = "FRIEND_PROVIDER_IDS"
        private val FACEBOOK_READ_PERMISSIONS: List<String> =
            listOf("email", "public_profile", "user_friends")

        /**
         * The ids are kept in the fragment arguments rather than a field, so they stay available
         * when the fragment is recreated and are handed to the presenter again on every onStart.
         */
        fun newInstance(friendProviderIds: ArrayList<String>): AddFriendsDialogFragment {
            val fragment = AddFriendsDialogFragment()
            val bundle = Bundle()
            bundle.putStringArrayList(FRIEND_PROVIDER_IDS, friendProviderIds)
            fragment.arguments = bundle
            return fragment
        }
    }

    @BindView(R.id.titleTextView)
    lateinit var titleTextView: TextView

    @BindView(R.id.facebookLoginButton)
    lateinit var facebookLoginButton: LoginButton

    @BindView(R.id.progressBar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.contactsRecyclerView)
    lateinit var contactsRecyclerView: RecyclerView

    @BindView(R.id.tabLayout)
    lateinit var tabLayout: TabLayout

    @BindView(R.id.okButton)
    lateinit var okButton: Button

    @Inject
    lateinit var presenter: AddFriendsPresenter

    /**
     * These flags hold the presenter's last enabled state for each tab, because both tabs share
     * the single okButton and a tab switch must restore its look.
     */
    private var isInviteButtonEnabled = false
    private var isConnectButtonEnabled = false

    private var adapter: InvitableConnectableFriendAdapter? = null

    /**
     * Null means "not loaded yet"; showInvite and showConnect fetch only when their list is still
     * null.
     */
    private var invitableFriends: List<InvitableFriend>? = null
    private var connectableFriends: List<ConnectableFriend>? = null

    enum class AddFriendDialogType {
        INVITE,
        CONNECT
    }

    /**
     * Starts at INVITE to match tab 0. Because showInvite returns early when the type is already
     * INVITE, the first tab's list comes from the fetch in onStart, not from onTabSelected.
     */
    private var currentType = AddFriendDialogType.INVITE

    private var callbackManager: CallbackManager? = null

    private val analyticsScreenName = "AddFriendsDialog"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_add_friends, container, false)
        // Views must be bound before setViewDisabled and setupFacebookLogin use them. Injection
        // must happen before onStart touches the presenter.
        ButterKnife.bind(this, rootView)
        DralaniaApplication.injector.inject(this)

        // The button stays dimmed and unclickable until the presenter reports a selection through
        // changeInviteButtonEnabledState.
        setViewDisabled(okButton)

        contactsRecyclerView.setHasFixedSize(true)
        contactsRecyclerView.layoutManager = LinearLayoutManager(context)

        setupFacebookLogin()

        return rootView
    }

    override fun onStart() {
        super.onStart()
        DralaniaAnalytics.logScreenAppeared(analyticsScreenName)

        // The screen is attached before the ids are set and the fetch starts, so results have a
        // screen to land on. If the arguments or the list are missing, the presenter keeps
        // whatever ids it already had.
        presenter.attachScreen(this)
        arguments?.getStringArrayList(FRIEND_PROVIDER_IDS)?.let {
            presenter.friendProviderIds = it
        }

        // Registered here and removed in onStop, so tab changes are handled only while the dialog
        // is started.
        tabLayout.addOnTabSelectedListener(this)

        // Only the invite list is fetched up front, and only if it is not already cached. The
        // connect list is fetched lazily by showConnect.
        if (currentType == AddFriendDialogType.INVITE) {
            if (invitableFriends == null) {
                presenter.getInvitableFriends()
            }
        }
    }

    override fun onStop() {
        tabLayout.removeOnTabSelectedListener(this)
        presenter.detachScreen()
        DralaniaAnalytics.logScreenDisappeared(analyticsScreenName)
        super.onStop()
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tab positions other than 0 and 1 are ignored.
        when (tab.position) {
            0 -> showInvite()
            1 -> showConnect()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    @OnClick(R.id.backButton)
    fun onClickBackButton() {
        DralaniaAnalytics.logTouched("FriendsDialogBackButton")
        dismiss()
    }

    @OnClick(R.id.okButton)
    fun onClickOkButton() {
        // The shared okButton means "invite" or "connect" depending on currentType.
        when (currentType) {
            AddFriendDialogType.INVITE -> {
                inviteFriends()
                DralaniaAnalytics.logTouched("InviteButton")
            }
            AddFriendDialogType.CONNECT -> {
                presenter.connectFriends()
                DralaniaAnalytics.logTouched("ConnectButton")
            }
        }
    }

    /**
     * Builds a SENDTO mail intent with the selected friends' addresses as BCC, so recipients do
     * not see each other. The body is an HTML string resource turned into styled text. On API 24
     * and later, a flag renders paragraph breaks as single line breaks.
     */
    private fun inviteFriends() {
        val selectedInvitableFriends = presenter.selectedInvitableFriends
        val emailList = selectedInvitableFriends.map { it.email }.toTypedArray()
        val subject = getString(R.string.social_mail_invite_subject)
        val body = getString(R.string.social_mail_invite_body)
        val message = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            Html.fromHtml(body)
        else
            Html.fromHtml(body, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH)
        val title = getString(R.string.social_mail_intent_title)
        val email = Intent(Intent.ACTION_SENDTO)
        email.type = "message/rfc822"
        email.putExtra(Intent.EXTRA_SUBJECT, subject)
        email.putExtra(Intent.EXTRA_TEXT, message)
        email.putExtra(Intent.EXTRA_BCC, emailList)
        email.data = Uri.parse("mailto:")
        email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(Intent.createChooser(email, title))

        // startActivity returns right away, so the selection is reset as soon as the chooser
        // opens, not after the mail is sent.
        presenter.resetScreen()
    }

    private fun setupFacebookLogin() {
        callbackManager = CallbackManager.Factory.create()
        // Clears all four compound drawables, removing the login button's built-in icon.
        facebookLoginButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        facebookLoginButton.setReadPermissions(FACEBOOK_READ_PERMISSIONS)
        // This fragment receives the login outcome, but only once onActivityResult forwards
        // results to callbackManager.
        facebookLoginButton.registerCallback(callbackManager, this)
    }

    private fun showInvite() {
        if (currentType == AddFriendDialogType.INVITE) {
            return
        }

        currentType = AddFriendDialogType.INVITE

        // The login button may still be visible from the connect tab when there was no Facebook
        // token, so the list is swapped back in.
        if (facebookLoginButton.visibility != View.GONE) {
            facebookLoginButton.visibility = View.GONE
            contactsRecyclerView.visibility = View.VISIBLE
        }

        // Clears selections made on the connect tab, so they do not carry over into this tab.
        presenter.deselectAllConnectableFriend()

        // Reuses the cached invite list if there is one; otherwise it asks the presenter, whose
        // answer arrives in showInvitableFriends.
        invitableFriends?.let {
            adapter = InvitableConnectableFriendAdapter(layoutInflater, it, null, presenter)
            contactsRecyclerView.adapter = adapter
            runLayoutAnimation()
        } ?: kotlin.run {
            presenter.getInvitableFriends()
        }

        titleTextView.setText(R.string.social_add_friends_dialog_invite_title)
        okButton.setText(R.string.social_invite_button_title)
        if (isInviteButtonEnabled) {
            setViewEnabled(okButton)
        } else {
            setViewDisabled(okButton)
        }
    }

    private fun showConnect() {
        if (currentType == AddFriendDialogType.CONNECT) {
            return
        }

        currentType = AddFriendDialogType.CONNECT

        presenter.deselectAllInvitableFriend()

        connectableFriends?.let {
            adapter = InvitableConnectableFriendAdapter(layoutInflater, null, it, presenter)
            contactsRecyclerView.adapter = adapter
            runLayoutAnimation()
        } ?: kotlin.run {
            // Without a cached list, friends are fetched only when a Facebook token exists.
            // Otherwise the login button replaces the list until the user logs in.
            val isLoggedWithFacebook = AccessToken.getCurrentAccessToken() != null

            if (isLoggedWithFacebook) {
                presenter.getConnectableFriends()
            } else {
                contactsRecyclerView.visibility = View.GONE
                facebookLoginButton.visibility = View.VISIBLE
            }
        }

        titleTextView.setText(R.string.social_add_friends_dialog_connect_title)
        okButton.setText(R.string.social_connect_button_title)
        if (isConnectButtonEnabled) {
            setViewEnabled(okButton)
        } else {
            setViewDisabled(okButton)
        }
    }

    override fun showLoading() {
        // INVISIBLE keeps the list's space in the layout while the progress bar shows.
        contactsRecyclerView.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
        facebookLoginButton.visibility = View.GONE
    }

    override fun hideLoading() {
        contactsRecyclerView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        // showLoading hid the login button, so on the connect tab it is shown again when there is
        // still no token.
        if (currentType == AddFriendDialogType.CONNECT) {
            val isLoggedWithFacebook = AccessToken.getCurrentAccessToken() != null
            if (!isLoggedWithFacebook) {
                facebookLoginButton.visibility = View.VISIBLE
            }
        }
    }

    override fun showInvitableFriends(invitableFriends: List<InvitableFriend>) {
        // The list is cached even when the other tab is showing, and is displayed when the user
        // switches to it.
        this.invitableFriends = invitableFriends

        if (currentType == AddFriendDialogType.INVITE) {
            adapter = InvitableConnectableFriendAdapter(
                layoutInflater, invitableFriends, null, presenter
            )
            contactsRecyclerView.adapter = adapter
            runLayoutAnimation()
        }
    }

    override fun showConnectableFriends(connectableFriends: List<ConnectableFriend>) {
        this.connectableFriends = connectableFriends

        if (currentType == AddFriendDialogType.CONNECT) {
            // Once connectable friends arrive, the login button gives way to the list.
            if (facebookLoginButton.visibility != View.GONE) {
                facebookLoginButton.visibility = View.GONE
                contactsRecyclerView.visibility = View.VISIBLE
            }

            adapter = InvitableConnectableFriendAdapter(
                layoutInflater, null, connectableFriends, presenter
            )
            contactsRecyclerView.adapter = adapter
            runLayoutAnimation()
        }
    }

    override fun changeInviteButtonEnabledState(enabled: Boolean) {
        // The flag is always stored, but okButton changes only while the invite tab is showing.
        isInviteButtonEnabled = enabled

        if (currentType == AddFriendDialogType.INVITE) {
            if (enabled) {
                setViewEnabled(okButton)
            } else {
                setViewDisabled(okButton)
            }
        }
    }

    override fun changeConnectButtonEnabledState(enabled: Boolean) {
        // Same rule as the invite flag: always stored, applied only on the connect tab.
        isConnectButtonEnabled = enabled

        if (currentType == AddFriendDialogType.CONNECT) {
            if (enabled) {
                setViewEnabled(okButton)
            } else {
                setViewDisabled(okButton)
            }
        }
    }

    override fun onSuccess(loginResult: LoginResult?) {
        // A null result, a null token or an empty user id is ignored; otherwise the user id is
        // passed to the presenter.
        loginResult?.accessToken?.let {
            if (!TextUtils.isEmpty(it.userId)) {
                presenter.saveFacebookToken(loginResult.accessToken.userId)
            }
        }
    }

    /**
     * Cancelling the login does nothing, so the login button stays where it was.
     */
    override fun onCancel() {

    }

    override fun onError(error: FacebookException) {

    }

    override fun navigateBack() {
        dismiss()
    }

    /**
     * The Facebook SDK delivers the login outcome to onSuccess, onCancel or onError only when this
     * call reaches callbackManager. callbackManager stays null until onCreateView has run.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A disabled view blocks clicks through isClickable and is drawn at half opacity.
     */
    private fun setViewDisabled(view: View) {
        view.isClickable = false
        view.alpha = 0.5f
    }

    private fun setViewEnabled(view: View) {
        view.isClickable = true
        view.alpha = 1f
    }

    /**
     * Loads the fall-down layout animation and notifies the adapter so the items rebind. The
     * animation is then scheduled, so the rows animate on the next layout pass.
     */
    private fun runLayoutAnimation() {
        val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)

        contactsRecyclerView.layoutAnimation = controller
        contactsRecyclerView.adapter?.notifyDataSetChanged()
        contactsRecyclerView.scheduleLayoutAnimation()
    }
}
