package com.dralania.dralania.ui.consents

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.dralania.core.model.Consent
import com.dralania.dralania.R

/**
 * One row per consent, at the consent's own index, then one row with the terms and privacy links
 * and the buttons: accept and decline, or save when modifying.
 */
class ConsentsAdapter(
    private val consents: List<Consent>,
    private val inflater: LayoutInflater,
    private val presenter: ConsentsPresenter,
    private val isModify: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = consents.size + 1

    override fun getItemViewType(position: Int) = if (position < consents.size) TYPE_CONSENT else TYPE_BUTTONS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_CONSENT) {
            ConsentViewHolder(inflater.inflate(R.layout.item_consent, parent, false))
        } else {
            ButtonsViewHolder(inflater.inflate(R.layout.item_consents_buttons, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ConsentViewHolder -> holder.bind(consents[position])
        }
    }

    inner class ConsentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleTextView: TextView = view.findViewById(R.id.consentTitleTextView)
        private val descriptionTextView: TextView = view.findViewById(R.id.consentDescriptionTextView)
        private val acceptedCheckBox: CheckBox = view.findViewById(R.id.consentAcceptedCheckBox)

        init {
            view.findViewById<View>(R.id.consentLearnMoreTextView).setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                presenter.onClickConsent(adapterPosition)
            }
            acceptedCheckBox.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                consents[adapterPosition].isAccepted = acceptedCheckBox.isChecked
            }
        }

        fun bind(consent: Consent) {
            titleTextView.text = consent.title
            descriptionTextView.text = consent.description
            acceptedCheckBox.isChecked = consent.isAccepted
            acceptedCheckBox.setText(if (consent.isOptional) R.string.consents_optional_checkbox_title else R.string.consents_required_checkbox_title)
        }
    }

    inner class ButtonsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.findViewById<View>(R.id.termsTextView).setOnClickListener { presenter.onClickTerms() }
            view.findViewById<View>(R.id.privacyTextView).setOnClickListener { presenter.onClickPrivacy() }
            val acceptButton = view.findViewById<View>(R.id.acceptButton)
            val declineButton = view.findViewById<View>(R.id.declineButton)
            val saveButton = view.findViewById<View>(R.id.saveButton)
            acceptButton.setOnClickListener { presenter.onClickAccept() }
            declineButton.setOnClickListener { presenter.onClickDecline() }
            saveButton.setOnClickListener { presenter.onClickSaveChanges() }
            acceptButton.visibility = if (isModify) View.GONE else View.VISIBLE
            declineButton.visibility = acceptButton.visibility
            saveButton.visibility = if (isModify) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val TYPE_CONSENT = 0
        private const val TYPE_BUTTONS = 1
    }
}
