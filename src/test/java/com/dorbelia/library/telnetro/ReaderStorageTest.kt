/*
 * Robolectric tests that start MainActivity for a new Norwegian user, seed that user's Firestore
 * documents, open an ebook loan's reader and check what its view model loads from or writes back
 * to the store. Each test goes through openReader, which reads the lazy loan first so that uid
 * creates and signs in the account before home is reached, then navigates with the loan and a book
 * path and expects the licence check to throw. Waits go through awaitUntil, done and settled,
 * which idle the main looper, so store answers arrive only while a test waits.
 */
package com.dorbelia.library.telnetro

import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.books.repo.getBookmarksOfLoan
import app.downloads.decryptString
import app.reader.saveProgressCoroutine
import app.reader.selectVoice
import app.reader.setLanguage
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.EbookProgress
import com.dorbelia.core.models.Loan
import com.dorbelia.core.models.ReaderSettingsV2
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.telnetro.readingsystem.exception.ApiKeyNotSetException
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.joda.time.DateTime
import androidx.test.core.app.ApplicationProvider
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Uncaught
import testsupport.awaitUntil
import testsupport.done
import testsupport.idle
import testsupport.newUser
import testsupport.settled

/** Reader settings, notes, the chosen voice and the reading position in the user's store, each reader opening up to the engine's licence check. */
@RunWith(RobolectricTestRunner::class)
class ReaderStorageTest {
    /**
     * Activity contexts are switched on for the whole class, and the property is cleared after it
     * so later classes in the same process start without it.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun setUp() { Uncaught.install(); System.setProperty("robolectric.createActivityContexts", "true") }

        @AfterClass @JvmStatic
        fun plainContexts() { System.clearProperty("robolectric.createActivityContexts") }
    }

    /**
     * Runs after each test and checks what Uncaught recorded while that test ran, even when its
     * own assertions passed.
     */
    @After
    fun noUncaughtExceptions() = Uncaught.check()

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    /**
     * Stored before activity is first read, since the lazy activity starts MainActivity only then.
     */
    @Before
    fun chosenCountry() = chooseCountryBefore(Country.No)

    /**
     * Built on first use: setup() runs create, start and resume, then setCountry(Country.No) and
     * an idle select the Norwegian project before db, uid or loan read activity.projects.
     */
    private val activity by lazy { Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get().apply { setCountry(Country.No); idle() } }
    /**
     * Firestore of the activity's current Firebase app, so the test reads and writes the same
     * project the app uses.
     */
    private val db by lazy { FirebaseFirestore.getInstance(activity.projects.firebaseApp) }
    /**
     * Every document path in the tests is built under this, and reading it creates the user
     * through uid.
     */
    private val user by lazy { "shared/application_data/users/$uid" }
    /**
     * Reading this creates and signs in a new account, and with the default firstSignIn its
     * profile has accepted the terms.
     */
    private val uid by lazy { FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("reader-store@example.com") }
    /**
     * An active ebook loan owned by uid with id l1; its materialId 9788722222229 names the
     * book_progress document and the bookmarks the tests look up.
     */
    private val loan by lazy { Loan.fromMap(mapOf("uid" to uid, "material_id" to "9788722222229", "title" to "Glass Harbour", "material_type" to "ebook", "active" to true, "license" to mapOf("id" to "x", "type" to "publizon")), "l1") }

    /** Opens the loan's reader from home (it stops at the licence check) and gives its fragment. */
    private fun openReader(): TelnetroFragment {
        // The shown fragment is read from its childFragmentManager both to start the reader and to
        // return it.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val loan = loan // its user signs in first
        activity.navigateHome() // LoginFragment's way back once signed in
        idle()
        // Navigates from the fragment now shown, home, with the loan and a book path under the
        // argument names loan and bookPath.
        activity.navigateFromFragmentArgs(host.childFragmentManager.primaryNavigationFragment!!, Bundle().apply { putParcelable("loan", loan); putString("bookPath", "/none.epub") })
        // Idling runs the reader's start until the engine throws for the unset API key; the view
        // model made before that throw is what each test checks.
        assertThrows(ApiKeyNotSetException::class.java) { idle() }
        // After the throw the reader is still the primary navigation fragment, so its view model
        // can be used.
        return host.childFragmentManager.primaryNavigationFragment as TelnetroFragment
    }

    @Test
    fun storedSettingsAndTheSavedPositionReachTheReaderOpenedAgain() {
        val stored = ReaderSettingsV2.default.copy(fontSize = 5, backgroundColor = ReaderSettingsV2.BackgroundColor.Sephia, lineSpacing = ReaderSettingsV2.LineSpacing.Large)
        done(db.document("$user/reader_settings/android").set(ReaderSettingsV2.toMap(stored)))
        val first = openReader().viewModel
        // Waits for the settings read from reader_settings/android, which carry that id.
        awaitUntil { first.readerSettings.value!!.id == "android" }
        // Loaded settings carry the profile's reading velocity (200 without one) as the reading-aid speed.
        assertEquals(stored.copy(id = "android", readingAidSpeed = 200), first.readerSettings.value)
        // saveProgressCoroutine gives a block that is launched in the view model's own scope; 0.4
        // and this cfi are what the reopened reader must read back.
        first.viewModelScope.launch(block = saveProgressCoroutine(first, EbookProgress("", loan.materialId, 0.4, cfi = "/6/4!/4/2")))
        awaitUntil { done(db.document("$user/book_progress/${loan.materialId}").get()).get("cfi") != null }

        // Leaving the reader lets the second open build a different view model, which
        // assertNotEquals checks.
        activity.navController().popBackStack()
        idle()
        val reopened = openReader().viewModel
        assertNotEquals(first, reopened)
        // Settings and progress load separately after opening, so both are awaited before
        // comparing.
        awaitUntil { reopened.readerSettings.value!!.id == "android" && reopened.ebookProgress != null }
        assertEquals(first.readerSettings.value, reopened.readerSettings.value)
        assertEquals("/6/4!/4/2" to 0.4, reopened.ebookProgress!!.cfi to reopened.ebookProgress!!.progress)
    }

    @Test
    fun aNoteIsStoredEncryptedWithTheUsersKeyAndReadBackWithIt() {
        // The cfi is a range of parent, start and end; offsets 0 to 8 cover the eight characters
        // of "The tide".
        val bookmark = BookmarkV2(id = "b1", materialId = loan.materialId, cfi = "/6/4!/4/2,/1:0,/1:8", selectionText = "The tide")
        done(db.document("$user/bookmarks/b1").set(bookmark.toMap()))
        val viewModel = openReader().viewModel
        // updateNote suspends, so it runs in the view model's scope; the plain text goes in
        // decryptedNote.
        viewModel.viewModelScope.launch { viewModel.updateNote(bookmark.copy(decryptedNote = "Remember the tide")) }
        awaitUntil { done(db.document("$user/bookmarks/b1").get()).get(BookmarkV2.ENCRYPTED_NOTE) != null }

        // take(1).test() keeps only the first list of the material's bookmarks; settled waits for
        // it, and single() requires exactly one bookmark, b1.
        val stored = settled(viewModel.bookRepository.getBookmarksOfLoan(loan.materialId).take(1).test()).single()
        assertEquals(bookmark.cfi, stored.cfi)
        assertNotEquals("Remember the tide", stored.encryptedNote)
        // Decrypting with the user's uid and a null third argument gives the note back, so reading
        // it needs that uid.
        assertEquals("Remember the tide", decryptString(stored.encryptedNote!!, uid, null))
    }

    @Test
    fun theSignedInUsersStoredProfileAndTodaysReadingReachTheReader() {
        val today = DateTime()
        // merge keeps the profile fields newUser already wrote, such as accepted_terms.
        done(db.document(user).set(mapOf("reading_velocity" to 260L, "revoke_history_consent" to true, "complete_onboardings" to mapOf("listen_and_read" to true)), SetOptions.merge()))
        // Stats are one document per year with a field per day; 25 * 60 = 1500 seconds of ebook
        // reading must show as 25 minutes.
        done(db.document("$user/reading_stats/${today.toString("yyyy")}").set(mapOf(today.toString("yyyy-MM-dd") to mapOf("ebook" to mapOf("seconds_read" to 25 * 60L, "words_read" to 0L)))))
        val viewModel = openReader().viewModel
        assertTrue(awaitUntil { viewModel.readerStateSubject.value!!.todaysReading.minutesRead == 25 })
        // revoke_history_consent true is loaded as historyConsent false.
        assertEquals(260L to false, viewModel.readerProfile.readingVelocity to viewModel.readerProfile.historyConsent)
        assertTrue(viewModel.readerStateSubject.value!!.completedListenAndReadOnboarding)
        // Settings loaded now carry the profile's velocity as the reading-aid speed.
        done(db.document("$user/reader_settings/android").set(ReaderSettingsV2.toMap(ReaderSettingsV2.default)))
        assertTrue(awaitUntil { viewModel.readerSettings.value!!.id == "android" })
        // 260 from the profile replaces the 200 used when the profile has no velocity, as in the
        // first test.
        assertEquals(260L, viewModel.readerSettings.value!!.readingAidSpeed)
    }

    @Test
    fun theVoiceChosenForALanguageIsTheOneTheReaderSpeaksThatLanguageWith() {
        // Both voices have language en, so setLanguage(tts, "en") could match either; only the
        // kept choice picks chosen.
        val first = Voice("en-us-x-first", Locale.US, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, emptySet())
        val chosen = Voice("en-gb-x-second", Locale.UK, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, emptySet())
        ShadowTextToSpeech.addVoice(first)
        ShadowTextToSpeech.addVoice(chosen)
        val tts = openReader().viewModel.ttsUtil
        // Reports a successful init to the listener the reader gave the engine, before any voice
        // is chosen.
        shadowOf(tts.tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        // A tap on a voice in the settings sheet's voice list keeps it for its language (selectVoice).
        runBlocking { tts.selectVoice(chosen) }
        // Setting first directly makes the engine's voice differ from the choice, so the assertion
        // below shows setLanguage set chosen again.
        tts.tts.voice = first
        // A book in that language then speaks with it.
        runBlocking { setLanguage(tts, "en") }
        assertEquals(chosen, tts.tts.voice)
    }
}
