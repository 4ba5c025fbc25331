/*
 * Lists the three music player choices: a default and two named services.
 */
package com.dralania.core.model

enum class MusicPlayerType {
    DEFAULT,
    SPOTIFY,
    GOOGLE
}
