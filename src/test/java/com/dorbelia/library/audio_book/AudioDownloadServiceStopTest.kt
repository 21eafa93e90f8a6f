/*
 * Builds and creates an AudioDownloadService directly, without the activity, and hands it one bare
 * start with start id 3. The test then waits for Robolectric's shadow to report a self-stop and
 * checks that the id passed to stopSelfResult is that same 3.
 */
package com.dorbelia.library.audio_book

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Uncaught
import testsupport.awaitUntil

/** The audiobook download service: once nothing is left to download it stops itself, with the id of its last start. */
@RunWith(RobolectricTestRunner::class)
class AudioDownloadServiceStopTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
    }

    @After
    fun stop() = Uncaught.check()

    @Test
    fun aStartWithNothingToDownloadStopsTheService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val controller = Robolectric.buildService(AudioDownloadService::class.java).create()
        val service = controller.get()
        // The intent names the service but carries no action or extras; 3 is the id that
        // stopSelfResultId must equal afterwards.
        service.onStartCommand(Intent(app, AudioDownloadService::class.java), 0, 3)
        // The check polls, so the stop may come after onStartCommand has returned.
        assertTrue(awaitUntil { shadowOf(service).isStoppedBySelf })
        assertEquals(3, shadowOf(service).stopSelfResultId)
        controller.destroy()
    }
}
