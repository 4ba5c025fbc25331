/*
 * Hosts the inbox screen, a pull-to-refresh list of messages driven by MessagesPresenter, which is
 * injected when the fragment is constructed. The presenter is attached and asked for messages in
 * onStart and detached in onStop. In between, the fragment's MessagesScreen methods show messages,
 * an empty label, an internet-needed text or an error dialog. Tapping a row goes to the
 * presenter's onReadMessage, and navigateToMessage hands a message on to the hosting listener.
 */
package com.dralania.dralania.ui.messages

import android.app.Dialog
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.dralania.core.model.DralaniaMessage
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseFragmentWithListener
import com.dralania.dralania.util.DralaniaAnalytics
import com.dralania.dralania.util.dialog.DialogButtonCallback
import javax.inject.Inject

class MessagesFragment : BaseFragmentWithListener<MessagesFragment.MessagesFragmentListener>(), MessagesScreen, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Nullable because it is created only in onCreateView, and only when a context is present.
     */
    private var adapter: MessagesAdapter? = null

    @BindView(R.id.internetNeededTextView)
    lateinit var internetNeededTextView: TextView

    @BindView(R.id.emptyLabel)
    lateinit var emptyLabel: TextView

    @BindView(R.id.swipe_refresh)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.messages_recycler)
    lateinit var recyclerView: RecyclerView

    @Inject
    lateinit var presenter: MessagesPresenter

    /**
     * Only the first list shown by this fragment instance plays the slide-in animation; later
     * loads just swap the items.
     */
    private var isFirstLayout = true

    interface MessagesFragmentListener {
        fun onNavigateToMessage(message: DralaniaMessage)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_messages, container, false)
        ButterKnife.bind(this, view)

        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // Without a context, neither the refresh colors nor the adapter are set up, and the list
        // stays without an adapter.
        context?.let { notNullContext ->
            swipeRefreshLayout.run {
                setOnRefreshListener(this@MessagesFragment)
                setColorSchemeColors(
                        ContextCompat.getColor(notNullContext,
                                R.color.pull_to_refresh_progress_color))
                setProgressBackgroundColorSchemeColor(
                        ContextCompat.getColor(notNullContext,
                                R.color.pull_to_refresh_background_color))
            }

            adapter = MessagesAdapter()
            adapter.let {
                it?.listener = object : MessagesAdapter.MessagesAdapterListener {
                    override fun onSelected(message: DralaniaMessage) {
                        // Row taps reach the presenter only while a host listener is set;
                        // otherwise they are ignored.
                        if (listener != null) {
                            presenter.onReadMessage(message)
                        }
                    }
                }
            }

            recyclerView.let {
                it.adapter = adapter
                it.setHasFixedSize(true)
                it.layoutManager = LinearLayoutManager(notNullContext)
            }
        }

        return view
    }

    override fun onStart() {
        super.onStart()

        // Attach comes before the load so the presenter has a screen to report to; each onStart
        // reloads the list.
        presenter.attachScreen(this)

        loadStartContent()
    }

    override fun onStop() {
        presenter.detachScreen()

        super.onStop()
    }

    private fun loadStartContent() {
        presenter.getMessages()
    }

    override fun addMessages(messages: List<DralaniaMessage>) {
        // Incoming messages replace whatever state was shown before: both labels are hidden, the
        // list is shown and the refresh spinner stops.
        emptyLabel.visibility = View.GONE
        internetNeededTextView.visibility = View.GONE
        swipeRefreshLayout.visibility = View.VISIBLE
        hideLoading()

        context?.let { notNullContext ->
            if (isFirstLayout) {
                isFirstLayout = false

                // The animation is set before the items change and scheduled after, so the rows
                // laid out for this first data animate in.
                AnimationUtils.loadLayoutAnimation(notNullContext, R.anim.layout_animation_slide_from_bottom).also {
                    recyclerView.layoutAnimation = it
                }
                adapter?.refreshItems(messages)

                recyclerView.scheduleLayoutAnimation()
            } else {
                adapter?.refreshItems(messages)
            }
        }
    }

    override fun showError() {
        hideLoading()
        showDialog(null,
                getString(R.string.general_error),
                getString(R.string.general_retry_button_title),
                getString(R.string.general_back_button_title),
                object : DialogButtonCallback {
                    override fun onClick(dialog: Dialog, which: Int) {
                        // Only a click reported as index 0 reloads; any other index does nothing
                        // here.
                        if (which == 0) {
                            loadStartContent()
                        }
                    }
                },
                true)
    }

    override fun navigateToMessage(dralaniaMessage: DralaniaMessage) {
        listener.onNavigateToMessage(dralaniaMessage)
    }

    override fun hideLoading() {
        super.hideLoading()
        // Also stops the pull-to-refresh spinner, whether the load was started by a swipe or by
        // onStart.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onRefresh() {
        // The empty label is hidden while reloading; only showNoMessages shows it again.
        emptyLabel.visibility = View.GONE
        loadStartContent()
        DralaniaAnalytics.logCustom("hb_refresh_Messages")
    }

    override fun showInternetNeeded() {
        internetNeededTextView.visibility = View.VISIBLE
        // Hides the whole refresh layout, list included, so swipe-to-refresh is unavailable until
        // addMessages or showNoMessages shows it again.
        swipeRefreshLayout.visibility = View.GONE
    }

    override fun showNoMessages() {
        internetNeededTextView.visibility = View.GONE
        swipeRefreshLayout.visibility = View.VISIBLE
        emptyLabel.visibility = View.VISIBLE
    }

    override val analyticsScreenName: String = "Inbox"

    companion object {
        val TAG: String = MessagesFragment::class.java.canonicalName!!

        fun newInstance(): MessagesFragment {
            return MessagesFragment()
        }
    }

    init {
        // Injection runs in the constructor, so presenter is set before onCreateView or onStart
        // use it.
        DralaniaApplication.injector.inject(this)
    }
}
