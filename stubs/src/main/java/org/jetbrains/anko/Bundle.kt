// Stand-in for anko's bundleOf (a small working replacement, written from the project's callers).
package org.jetbrains.anko

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** A Bundle holding each pair under its key; a value of another type throws IllegalArgumentException. */
fun bundleOf(vararg params: Pair<String, Any?>): Bundle {
    val bundle = Bundle()
    for ((key, value) in params) {
        when (value) {
            null -> bundle.putString(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is String -> bundle.putString(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("Unsupported bundle value for key $key: ${value.javaClass.name}")
        }
    }
    return bundle
}
