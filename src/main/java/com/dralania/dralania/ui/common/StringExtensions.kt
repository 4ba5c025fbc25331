package com.dralania.dralania.ui.common

import android.text.SpannableStringBuilder

// Appends a trailing space to the text
fun String.fixItalics(): String {
    return "$this "
}

/**
 * Copies into a SpannableStringBuilder so any spans in the text are kept.
 */
fun CharSequence.fixItalics(): CharSequence {
    return SpannableStringBuilder(this).append(" ")
}
