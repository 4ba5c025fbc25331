/*
 * Holds the playback state of a single track.
 */
package com.dralania.core.model

data class Song(
  val artist: String?,
  val album: String?,
  val track: String?,
  val length: Int,
  val type: Type,
  var position: Int,
  var isPlaying: Boolean,
  var spotifyTrackId: String? = null
) {
  /**
   * Zero length yields 0 instead of dividing; 30 of 120 gives 0.25.
   */
  val progress get() = if (length == 0) 0f else position.toFloat() / length

  enum class Type { ANDROID, SPOTIFY }
}
