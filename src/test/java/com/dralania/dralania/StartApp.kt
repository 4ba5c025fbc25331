package com.dralania.dralania

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.dralania.dralania.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (README): boots the app in Robolectric with the backend stand-in and the MQTT broker running, launches SplashActivity,
 * reports the screen it leads to and saves a picture of it as target/start-screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : HostTest() {

    @Test
    fun start() {
        Broker.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screenClass = Class.forName(next.component!!.className) as Class<out Activity>
        val screen = Robolectric.buildActivity(screenClass, next).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val view = screen.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SplashActivity led to ${screenClass.simpleName}; its picture is ${file.absolutePath}")
    }
}
