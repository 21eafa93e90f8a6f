/*
 * Checks LibraryCardService. searchAffiliations matches a card number against each library
 * organization's card_number_pattern. addLibraryCard accepts only an existing library id.
 * libraryCards then lists the added card with its library's name. The test seeds two
 * organizations, one whose pattern takes ten digits and one that takes uppercase letters, so a
 * ten-digit number fits only the first.
 */
package app.library2

import android.app.Application
import app.auth.AuthClient
import app.downloads.RemoteConfigManager
import com.dorbelia.core.models.LibraryCard
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.done
import testsupport.idle
import testsupport.signUp
import testsupport.standIn

/** Settings, library card: a card number finds the libraries that take it; an added card shows among the user's cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryCardServiceTest {
    @Test
    fun aCardFoundForALibraryIsAddedAndReadBackAndAnUnknownLibraryIsRefused() = runBlocking {
        val (context, projects, auth, paths, firebaseAuth) = standIn()
        val users = UserRepository(auth, paths, projects, RemoteConfigManager(projects), context)
        val service = LibraryCardService(auth, AuthClient(), paths, users, projects)
        firebaseAuth.signUp("card.holder@example.org")
        val organizations = paths.applicationDataDocument.collection("organizations")
        // The pattern is stored as a regex string; \\d{10} in Kotlin source is the regex \d{10},
        // meaning exactly ten digits.
        done(organizations.document("card-lib-digits").set(mapOf("type" to "library", "name" to "Digit Library", "card_number_pattern" to "\\d{10}")))
        done(organizations.document("card-lib-letters").set(mapOf("type" to "library", "name" to "Letter Library", "card_number_pattern" to "[A-Z]+")))

        val found = service.searchAffiliations(LibraryCard("", "1234567890", "4321", "", ""))
        // 1234567890 matches \d{10} but not [A-Z]+, so only the digit library is offered.
        assertTrue(found.cards.any { it.libraryId == "card-lib-digits" && it.cardNumber == "1234567890" })
        assertFalse(found.cards.any { it.libraryId == "card-lib-letters" })

        assertTrue(service.addLibraryCard("1234567890", "4321", "card-lib-digits"))
        // An unknown library id is reported as false rather than thrown.
        assertFalse(service.addLibraryCard("1234567890", "4321", "no-such-library"))
        val cards = service.libraryCards.test().also { idle() }.assertNoErrors().values().last()
        // Only the accepted card is listed, so the refused add left no entry behind.
        assertEquals(listOf("1234567890" to "Digit Library"), cards.map { it.cardNumber to it.libraryName })
        firebaseAuth.signOut()
    }
}
