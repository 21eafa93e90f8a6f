package com.dorbelia.library.about_book

import com.google.firebase.firestore.SetOptions
import com.google.firebase.Timestamp
import com.dorbelia.core.models.DownloadState
import java.util.Date
import android.app.DownloadManager
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Bundle
import android.os.Environment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.downloads.BBDownloadManager
import app.downloads.cryptoDataStore
import app.downloads.getEbookKey
import app.reader.ReaderConstants
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.ILoan
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.internal.BarcodeRegistrar
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar
import com.google.mlkit.vision.text.internal.TextRegistrar
import kotlinx.coroutines.runBlocking
import org.bouncycastle.crypto.digests.SHA512Digest
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.util.encoders.Hex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowStatFs
import testsupport.Uncaught
import testsupport.chooseCountryBefore
import testsupport.awaitUntil
import testsupport.done
import testsupport.idle
import testsupport.newUser
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The system's download cursor: Robolectric's lacks the reason and last-modified columns the app reads. */
@Implements(DownloadManager::class)
class FullCursorDownloads : ShadowDownloadManager() {
    @Implementation
    public override fun query(query: DownloadManager.Query): Cursor = MatrixCursor(arrayOf(DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_LOCAL_URI,
        DownloadManager.COLUMN_TITLE, DownloadManager.COLUMN_REASON, DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP)).apply {
        for (id in 0L until requestCount) getRequest(id)?.let { shadowOf(it) }?.let { r ->
            addRow(arrayOf(id, r.status, r.bytesSoFar, r.totalSize, r.destination.toString(), r.title, null, 0L))
        }
    }.also { handedOut += it }

    companion object {
        /** Every cursor the app was given, to see that it closed each one. */
        val handedOut = java.util.concurrent.CopyOnWriteArrayList<Cursor>()
    }
}

/** E-book downloads: the book page of a borrowed e-book downloads it (system DownloadManager) for reading offline. */
@Config(shadows = [FullCursorDownloads::class])
@RunWith(RobolectricTestRunner::class)
class EbookDownloadJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
    }

    @After
    fun noUncaughtExceptions() = Uncaught.check()

    @Test
    fun theBookPageOfABorrowedEbookDownloadsItWithItsKey() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // What ML Kit's init provider does at process start (the book page's view model makes its clients).
        MlKitContext.initializeIfNeeded(app, listOf(CommonComponentRegistrar(), VisionCommonRegistrar(), BarcodeRegistrar(), TextRegistrar()))
        // Free space on the device (Robolectric's file systems report none).
        ShadowStatFs.registerStats(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!, 100_000, 50_000, 50_000)
        chooseCountryBefore(Country.No)
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.No)
        idle()
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("ebook-download-job@example.com")
        // Signed in, the app shows home again (LoginFragment's way back); the profile (terms accepted) is read before the
        // user document below is replaced.
        activity.navigateHome()
        assertTrue(awaitUntil { activity.viewModel.profileState.value?.id == uid })
        val db = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        val isbn = "9788722222236"
        done(db.document("shared/application_data/organizations/org1").set(mapOf("name" to "Town Library")))
        done(db.document("shared/application_data/users/$uid").set(mapOf("organizations" to listOf("org1"), "selected_organization" to "org1"), SetOptions.merge()))
        done(db.document("shared/material/isbns/$isbn").set(mapOf("isbn" to isbn, "title" to "Salt Roads", "material_type" to "ebook",
            "file_url" to "https://files.example.com/salt-roads.epub", "file_key" to "00112233445566778899aabbccddeeff")))
        done(db.collection("shared/application_data/loans").add(mapOf("uid" to uid, "material_id" to isbn, "isbn" to isbn,
            "title" to "Salt Roads", "material_type" to "ebook", "active" to true, "license" to mapOf("id" to "l1"))))

        // Home opens the book page; the loan found there sends the e-book's signed link to the system's downloads.
        val home = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        activity.navigateFromFragmentArgs(home, Bundle().apply { putString("isbn", isbn) })
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertTrue("not queued", awaitUntil(tries = 200) { downloads.requestCount == 1 })
        val request = shadowOf(downloads.getRequest(0))
        assertEquals("https://files.example.com/salt-roads.epub", request.uri.toString())
        assertEquals(isbn, request.title)
        // Read tapped while it downloads (the page's downloadLoan): the running download is followed, not queued again.
        val page = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as ElriDexFragment
        // While the system downloads it, the page shows the download running (the status its button reads; not
        // idling the looper meanwhile, as the button's spinner keeps it busy).
        request.status = DownloadManager.STATUS_RUNNING; request.totalSize = 4; request.bytesSoFar = 2
        assertTrue("no progress", (1..200).any { Thread.sleep(20); page.viewModel.downloadStatus.value.state == DownloadState.Downloading })
        var readable = false
        page.viewModel.handleLoanDownload(page.viewModel.loanState.value.value as ILoan) { readable = true }

        // What the system does: writes the file, records it done and says so.
        File(request.destination.path!!).apply { parentFile!!.mkdirs(); writeText("epub") }
        request.totalSize = 4; request.bytesSoFar = 4; request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        idle()
        assertTrue("read waits on another download", awaitUntil(tries = 200) { readable } && downloads.requestCount == 1)

        // On the device for offline: the file the book page's "read now" hands the reader, and the
        // e-book's key where the reader looks for it.
        val manager = BBDownloadManager(app)
        assertTrue(manager.isDownloaded(isbn))
        assertEquals(request.destination.toString(), manager.findCompletedDownload(isbn, uid)!!.filePath)
        // The key comes wrapped for the user, as the reader unwraps it (LoadEpubCoroutine): the book's key behind it.
        val wrapped = Hex.decode(runBlocking { getEbookKey(app.cryptoDataStore, isbn, uid) })
        val userKey = PKCS5S2ParametersGenerator(SHA512Digest()).run { init(uid.toByteArray(), ReaderConstants.appNameBytes, 100000); (generateDerivedParameters(128) as KeyParameter).key }
        val bookKey = Cipher.getInstance("AES/CBC/PKCS5Padding").run { init(Cipher.DECRYPT_MODE, SecretKeySpec(userKey, "AES"), IvParameterSpec(wrapped, 0, 16)); doFinal(wrapped, 16, wrapped.size - 16) }
        assertEquals("00112233445566778899aabbccddeeff", Hex.toHexString(bookKey))

        // A loan whose period is over (not yet marked inactive) gets no link: its book page shows the error, nothing more is queued.
        val ended = "9788722222243"
        done(db.document("shared/material/isbns/$ended").set(mapOf("isbn" to ended, "title" to "Tide Marks", "material_type" to "ebook", "file_url" to "https://files.example.com/tide-marks.epub")))
        done(db.collection("shared/application_data/loans").add(mapOf("uid" to uid, "material_id" to ended, "isbn" to ended, "title" to "Tide Marks",
            "material_type" to "ebook", "active" to true, "end" to Timestamp(Date(System.currentTimeMillis() - 60_000)), "license" to mapOf("id" to "l2"))))
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        activity.navigateFromFragmentArgs(navHost.childFragmentManager.primaryNavigationFragment!!, Bundle().apply { putString("isbn", ended) })
        assertTrue("no error", awaitUntil(tries = 200) { (navHost.childFragmentManager.primaryNavigationFragment as? ElriDexFragment)?.viewModel?.downloadStatus?.value?.let { it.materialId == ended && it.state == DownloadState.Error } == true })
        assertEquals(1, downloads.requestCount)
        // Each look at the system's downloads (the 300 ms polls included) closed its cursor.
        assertTrue("cursors left open", FullCursorDownloads.handedOut.isNotEmpty() && FullCursorDownloads.handedOut.all { it.isClosed })
    }
}
