/*
 * Shows one message in full. newInstance stores the message as JSON in the fragment arguments.
 * onStart attaches the presenter, gives it the decoded message and calls showAndReadMessage.
 * showMessage is the screen callback that fills the title, subtitle, date and WebView. onStop
 * detaches the presenter and turns the action bar's up arrow back off.
 */
package com.dralania.dralania.ui.messages.details

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.dralania.core.model.DralaniaMessage
import com.dralania.core.util.DateTimeUtil
import com.dralania.core.util.GsonSingleton
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.BaseFragment
import javax.inject.Inject

/**
 * Shows one message in full, its HTML content in a WebView. The presenter marks it read on the
 * backend if it was still unread.
 */
class MessageDetailsFragment : BaseFragment(), MessageDetailsScreen {

    @BindView(R.id.message_details_title) lateinit var title: TextView
    @BindView(R.id.message_details_date) lateinit var date: TextView
    @BindView(R.id.message_details_subtitle) lateinit var subtitle: TextView
    @BindView(R.id.message_details_content) lateinit var content: WebView

    @Inject lateinit var presenter: MessageDetailsPresenter

    override val analyticsScreenName: String = "MessageDetails"

    companion object {
        private const val MESSAGE = "MESSAGE"
        /**
         * Non-null for this named class, so the assertion cannot fail.
         */
        val TAG: String = MessageDetailsFragment::class.java.canonicalName!!

        /**
         * DralaniaMessage is neither Serializable nor Parcelable, so it travels in the arguments
         * as JSON.
         */
        fun newInstance(message: DralaniaMessage): MessageDetailsFragment {
            val fragment = MessageDetailsFragment()
            val args = Bundle()
            args.putString(MESSAGE, GsonSingleton.instance.toJson(message))
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_message_details, container, false)
        // Views are bound and the presenter injected here, before onStart uses either of them.
        ButterKnife.bind(this, rootView)
        DralaniaApplication.injector.inject(this)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        presenter.attachScreen(this)

        // With no arguments or no MESSAGE entry, setMessage is skipped, but showAndReadMessage
        // still runs on whatever the presenter already holds.
        arguments?.getString(MESSAGE)?.let {
            presenter.setMessage(GsonSingleton.instance.fromJson(it, DralaniaMessage::class.java))
        }
        presenter.showAndReadMessage()

        (activity as AppCompatActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onStop() {
        // The presenter is detached before super.onStop, so it stops calling back into a fragment
        // that is leaving the screen.
        presenter.detachScreen()
        (activity as AppCompatActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        super.onStop()
    }

    override fun showMessage(dralaniaMessage: DralaniaMessage) {
        title.text = dralaniaMessage.title
        subtitle.text = dralaniaMessage.subtitle
        // The date is formatted in the message's own zone, not the phone's zone.
        date.text = DateTimeUtil.formatToUsefulDateTime(dralaniaMessage.date, dralaniaMessage.zoneId)
        // A null message body loads an empty HTML page instead of leaving the previous content in
        // place.
        content.loadDataWithBaseURL(null, dralaniaMessage.message ?: "", "text/html", "UTF-8", null)
    }
}
