/*
 * View contract that receives the full list of music player choices to display.
 */
package com.dralania.dralania.ui.musicselector

interface MusicSelectorScreen {

    fun showMusicSelectors(musicPlayerPresentationModels: List<MusicPlayerPresentationModel>)
}
