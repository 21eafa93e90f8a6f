package com.dorbelia.library.audio_book

import testsupport.MlKitStart
import org.junit.Before
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.downloads.saveWifiDownloadOnly
import com.dorbelia.library.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Uncaught
import testsupport.awaitUntil

/** The audio downloads' setting: the Wi-Fi-only choice stored by an earlier run holds the audio downloads to unmetered networks once the app has started. */
@RunWith(RobolectricTestRunner::class)
class WifiOnlyStartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
    }

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    @After
    fun stop() = Uncaught.check()

    @Test
    fun aStoredWifiOnlySettingIsAppliedToTheDownloadsAtStart() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Stored before App's start coroutines run (they wait for the main looper).
        runBlocking { app.saveWifiDownloadOnly(true) }
        Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup()
        assertTrue(awaitUntil { W.getDownloadManager(app).requirements.isUnmeteredNetworkRequired })
    }
}
