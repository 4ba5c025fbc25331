/*
 * Dialog that lists the music player choices and lets the user confirm one. Views are bound and
 * dependencies injected in onCreateView. The presenter is attached in onStart and detached in
 * onStop, and analytics log the screen appearing and disappearing around that span. The presenter
 * pushes models through showMusicSelectors, which builds the adapter once and afterwards swaps its
 * list. The OK button logs the presenter's current player name and dismisses the dialog.
 */
package com.dralania.dralania.ui.musicselector

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.util.DralaniaAnalytics
import javax.inject.Inject
import kotlin.jvm.JvmField
import org.jetbrains.anko.bundleOf

class MusicSelectorFragment: DialogFragment(), MusicSelectorScreen {
    @Inject
    lateinit var presenter: MusicSelectorPresenter

    @BindView(R.id.musicSelectorRecyclerView)
    lateinit var musicSelectorRecyclerView: RecyclerView

    private val analyticsScreenName = "MusicAppSelector"

    private var adapter: MusicSelectorAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(): MusicSelectorFragment {
            return MusicSelectorFragment()
        }

        /**
         * Canonical class name used as a tag; the !! holds because a named top-level class always
         * has a canonical name.
         */
        @JvmField
        val TAG: String = MusicSelectorFragment::class.java.canonicalName!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_music_player_selector, container, true)
        ButterKnife.bind(this, view)
        // Injection must finish here, because onStart attaches the presenter and the adapter is
        // built with it.
        DralaniaApplication.injector.inject(this)
        musicSelectorRecyclerView.setHasFixedSize(true)
        musicSelectorRecyclerView.layoutManager = LinearLayoutManager(context)
        return view
    }

    override fun onStart() {
        super.onStart()
        DralaniaAnalytics.logScreenAppeared(analyticsScreenName)
        presenter.attachScreen(this)
    }

    override fun onStop() {
        presenter.detachScreen()
        DralaniaAnalytics.logScreenDisappeared(analyticsScreenName)
        super.onStop()
    }

    @OnClick(R.id.okButton)
    fun onClickOkButton() {
        // Logs the chosen player under the key "value" before closing; no selection is stored
        // here.
        DralaniaAnalytics.logTouched("MusicSelectorOkButton", bundleOf("value" to presenter.getMusicPlayerName()))
        dismiss()
    }

    override fun showMusicSelectors(musicPlayerPresentationModels: List<MusicPlayerPresentationModel>) {
        // The first call creates the adapter with the presenter, so taps reach it. Later calls
        // keep the same adapter on the RecyclerView and only replace its list and refresh every
        // row.
        if (adapter == null) {
            adapter = MusicSelectorAdapter(musicPlayerPresentationModels, layoutInflater, presenter)
            musicSelectorRecyclerView.adapter = adapter
        } else {
            adapter?.musicPlayerPresentationModels = musicPlayerPresentationModels
            adapter?.notifyDataSetChanged()
        }
    }
}
