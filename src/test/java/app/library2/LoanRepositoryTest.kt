/*
 * Calls LoanRepository's loan callables for one ebook ISBN: canLoan, then requestLoan and
 * extendLoan by callable name, then reads the active loan's end through getActiveLoansQuery.
 * signInWithLibrary seeds a user in organization lib-1, which has a 14-day loan period, along with
 * the material document; the borrowing test depends on that data. The failure test signs out
 * instead and expects canLoan to report Unavailable with an error message.
 */
package app.library2

import android.app.Application
import app.auth.FirestorePaths
import app.projects.ProjectRepository
import com.dorbelia.core.models.LoanResponseType
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.done
import testsupport.newUser
import testsupport.standIn

/** Borrowing and renewing through the loan callables, and what a failed check reads as. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoanRepositoryTest {
    private lateinit var projects: ProjectRepository
    private lateinit var paths: FirestorePaths
    private lateinit var repository: LoanRepository

    /**
     * Runs before each test, so every test gets fresh repository fields from standIn.
     */
    @Before
    fun setUp() {
        val standIn = standIn()
        projects = standIn.projects
        paths = standIn.paths
        repository = LoanRepository(standIn.auth, paths, projects)
    }

    private fun signInWithLibrary(): String {
        val uid = FirebaseAuth.getInstance(projects.firebaseApp).newUser("reader@example.org")
        done(paths.userDocument(uid).set(mapOf("organizations" to listOf("lib-1"))))
        done(paths.applicationDataDocument.collection("organizations").document("lib-1").set(mapOf("loan_period_days" to 14L)))
        done(paths.sharedRoot.document("material").collection("isbns").document(ISBN).set(mapOf("material_type" to "ebook", "title" to "A Book")))
        return uid
    }

    /**
     * Fails unless there is exactly one active loan, then returns its end; the !! makes a missing
     * end fail the test.
     */
    private fun activeLoanEnd(uid: String): Timestamp {
        val loans = done(repository.getActiveLoansQuery(uid, false).get()).documents
        assertEquals(1, loans.size)
        return loans.single().getTimestamp("end")!!
    }

    @Test
    fun borrowingShowsTheLoanAndRenewingMovesItsDueDate() = runBlocking {
        val uid = signInWithLibrary()
        assertEquals(LoanResponseType.Loanable, repository.canLoan(ISBN).response!!.canLoan)

        val answer = repository.requestLoan("LoanManager-request_loan", mapOf("materialId" to ISBN))
        assertEquals(LoanResponseType.Loanable, answer.canLoan)
        val due = activeLoanEnd(uid)

        assertTrue(repository.extendLoan("LoanManager-renew_loan", mapOf("materialId" to ISBN)))
        // Renewing moves the end forward by one loan period: 14 days is 14 * 24 * 3600 = 1,209,600
        // seconds.
        assertEquals(14L * 24 * 3600, activeLoanEnd(uid).seconds - due.seconds)
    }

    @Test
    fun aFailedCheckReadsAsUnavailableWithTheError() = runBlocking {
        // No one is signed in: the callable refuses the call.
        FirebaseAuth.getInstance(projects.firebaseApp).signOut()
        // A refused check comes back as a response instead of an exception, so response is
        // expected to be present.
        val item = repository.canLoan(ISBN).response!!
        assertEquals(LoanResponseType.Unavailable, item.canLoan)
        // The message starts with the "error " prefix, ahead of the backend's text.
        assertTrue(item.message!!.startsWith("error "))
    }

    private companion object {
        const val ISBN = "9788702000001"
    }
}
