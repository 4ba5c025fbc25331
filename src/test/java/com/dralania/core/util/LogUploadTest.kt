/*
 * Checks that a log file left under filesDir/logs is uploaded for the signed-in user when the
 * application starts again, and is removed afterwards. The backend then holds exactly the file's
 * text as the user's only log.
 */
package com.dralania.core.util

import com.dralania.dralania.HostTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LogUploadTest : HostTest() {

    @Test
    fun aLogFileIsUploadedAtStartAndThenGone() {
        signIn("log-upload")
        val application = RuntimeEnvironment.getApplication()
        val log = File(File(application.filesDir, "logs").apply { mkdirs() }, "activity_android_run.txt")
        log.writeText("2026-01-01T10:00:00.000+0000: started\n")

        // the next start of the app
        application.onCreate()

        // The assertion runs only once the file is gone.
        idleUntil { !log.exists() }
        assertEquals("2026-01-01T10:00:00.000+0000: started\n",
            backend.user("log-upload")!!.getAsJsonArray("logs").single().asString)
    }
}
