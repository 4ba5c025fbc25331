/*
 * Callback that requests navigation to the music selector, passing a tag string.
 */
package com.dralania.dralania.ui.musicselector

interface MusicSelectorFragmentListener {
    fun onNavigateToMusicSelector(tag: String)
}
