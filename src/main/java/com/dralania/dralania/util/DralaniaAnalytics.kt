/*
 * Forwards screen, interaction and custom events to Firebase Analytics, giving each kind of event
 * a fixed name prefix, and writes every event name to Timber. init must run first to obtain the
 * Firebase instance. Events logged before that still reach Timber but are dropped for Firebase.
 */
package com.dralania.dralania.util

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import timber.log.Timber

object DralaniaAnalytics {

    private var firebaseAnalytics: FirebaseAnalytics? = null

    @JvmStatic
    fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    @JvmStatic
    fun logScreenAppeared(name: String) {
        // For name "home" this sends "hb_appeared_home". Screen events carry no parameters.
        log("hb_appeared_$name", null)
    }

    @JvmStatic
    fun logScreenDisappeared(name: String) {
        log("hb_disappeared_$name", null)
    }

    @JvmStatic
    fun logSelected(name: String, bundle: Bundle? = null) {
        log("hb_selected_$name", bundle)
    }

    @JvmStatic
    fun logDeselected(name: String, bundle: Bundle? = null) {
        log("hb_deselected_$name", bundle)
    }

    @JvmStatic
    fun logTouched(name: String, bundle: Bundle? = null) {
        log("hb_touched_$name", bundle)
    }

    @JvmStatic
    fun logCustom(event: String, bundle: Bundle? = null) {
        log(event, bundle)
    }

    /**
     * Every public method funnels here. The ?. call skips Firebase while init has not yet set the
     * instance.
     */
    private fun log(event: String, bundle: Bundle?) {
        Timber.i("Logged event: $event")
        firebaseAnalytics?.logEvent(event, bundle)
    }
}
