/*
 * Shows the music player choices and saves the user's pick. On attach and after each selection it
 * rebuilds the list from the current local user settings and sends it to the attached screen. The
 * default player is always listed. Spotify and Google entries are added only when the util reports
 * them enabled for the context.
 */
package com.dralania.dralania.ui.musicselector

import android.content.Context
import com.dralania.core.model.MusicPlayerType
import com.dralania.core.settings.Settings
import com.dralania.core.util.MusicControlUtil
import com.dralania.dralania.ui.common.presentation.BasePresenter
import javax.inject.Inject

class MusicSelectorPresenter
@Inject constructor(
        private val context: Context,
        private val settings: Settings
) : BasePresenter<MusicSelectorScreen>() {

    override fun attachScreen(view: MusicSelectorScreen) {
        super.attachScreen(view)
        this.screen?.showMusicSelectors(buildMusicPlayerPresentationModels())
    }

    fun onMusicSelectorSelected(type: MusicPlayerType) {
        val settings = settings.localUserSettings
        settings.musicPlayerType = type
        // Saving before the rebuild matters because buildMusicPlayerPresentationModels reads the
        // selected type back from settings, so the new pick shows as checked.
        this.settings.saveLocalUserSettings(settings)

        screen?.showMusicSelectors(buildMusicPlayerPresentationModels())
    }

    // Falls back to "UNKNOWN" when the local settings or their player type are null.
    fun getMusicPlayerName() = settings.localUserSettings?.musicPlayerType?.name ?: "UNKNOWN"

    private fun buildMusicPlayerPresentationModels(): List<MusicPlayerPresentationModel> {
        val selectedPlayerType = settings.localUserSettings.musicPlayerType
        val musicPlayers = mutableListOf<MusicPlayerPresentationModel>()

        musicPlayers.add(MusicPlayerPresentationModel(MusicPlayerType.DEFAULT, selectedPlayerType == MusicPlayerType.DEFAULT))

        if (MusicControlUtil.isSpotifyEnabled(context))
            musicPlayers.add(MusicPlayerPresentationModel(MusicPlayerType.SPOTIFY, selectedPlayerType == MusicPlayerType.SPOTIFY))
        if (MusicControlUtil.isGooglePlayMusicEnabled(context))
            musicPlayers.add(MusicPlayerPresentationModel(MusicPlayerType.GOOGLE, selectedPlayerType == MusicPlayerType.GOOGLE))

        return musicPlayers
    }
}
