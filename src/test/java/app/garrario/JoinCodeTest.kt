/*
 * Follows join codes through GroupRepository, GroupCardsSource and GarraRioViewModel on one shared
 * project. In the first test a teacher creates a group and the cards source produces a JoinCode
 * for it. A pupil then looks up a wrong code, then the real code in lower case. The pupil applies
 * it through selectOrganization, which must add the group to the pupil's profile. The second test
 * pins Joda-Time's clock one second further for each lookup to check how getCode limits repeated
 * tries. Results arrive through subscribeSingle callbacks, so each step is followed by idle().
 */
package app.garrario

import android.app.Application
import app.books.repo.ConnectivityMonitor
import app.downloads.RemoteConfigManager
import app.library2.GroupCardsSource
import app.library2.GroupRepository
import app.library2.RetryExhaustedException
import app.library2.UserRepository
import app.downloads.Result
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.joda.time.DateTimeUtils
import org.joda.time.Instant
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.done
import testsupport.idle
import testsupport.newUser
import testsupport.signUp
import testsupport.standIn

/** A teacher's group gets a join code; a wrong code finds nothing; a pupil who applies the code joins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JoinCodeTest {
    @Test
    fun teacherCreatesACodeAndAPupilJoinsWithIt() {
        val (context, projects, auth, paths, firebaseAuth) = standIn()
        val users = UserRepository(auth, paths, projects, RemoteConfigManager(projects), context)
        val groups = GroupRepository(paths, users, projects, context)
        val cards = GroupCardsSource(context, projects)

        firebaseAuth.newUser("teacher@example.com")
        val groupId = done(groups.createGroup(Group("", "Class 5B", null, listOf(), 5, "")))
        val teacher = GarraRioViewModel(users, ConnectivityMonitor(context), cards, auth)
        var created: Any? = null
        teacher.subscribeSingle(cards.cardsForGroup(groupId), { throw it }) { created = it }
        idle()
        // created is typed Any?, so a value of any other type fails the test here at the cast.
        val code = created as JoinCode

        val pupil = firebaseAuth.signUp("pupil@example.com")
        val pupilModel = GarraRioViewModel(users, ConnectivityMonitor(context), cards, auth)
        // This starts as a non-null marker so that assertNull proves a callback actually ran. A
        // missing code must give a result whose value is null. An error would store the throwable,
        // which also fails the check.
        var wrong: Any? = "unset"
        pupilModel.subscribeSingle(pupilModel.getCode("NOPE12"), { wrong = it }) { wrong = it.value }
        idle()
        assertNull(wrong)

        var found: JoinCode? = null
        // Looking up the lower-cased id still finds the teacher's code.
        pupilModel.subscribeSingle(pupilModel.getCode(code.id.lowercase()), { throw it }) { found = it.value }
        idle()
        assertEquals(groupId, found!!.groupId)
        pupilModel.selectOrganization(found!!.orgId, found!!)
        idle()
        // appliedSubject turns true once the code is applied, and the profile read below must then
        // list the group.
        assertTrue(pupilModel.appliedSubject.value!!)
        val profile = done(paths.userDocument(pupil).get())
        assertTrue((profile.get("groups") as List<*>).contains(groupId))
    }

    /** More than ten lookups kept from the last ten minutes refuse the next one, until ten minutes after the first. */
    @Test
    fun theLookupAfterElevenInTenMinutesIsRefusedWithTheRetryTime() {
        val (context, projects, auth, paths, firebaseAuth) = standIn()
        firebaseAuth.newUser("many-tries@example.com")
        val users = UserRepository(auth, paths, projects, RemoteConfigManager(projects), context)
        val model = GarraRioViewModel(users, ConnectivityMonitor(context), GroupCardsSource(context, projects), auth)
        // Twelve lookups follow, one second apart from start. The first eleven give a Result. The
        // twelfth gives a RetryExhaustedException whose retry time is start plus 600 000 ms, ten
        // minutes after the first lookup.
        val start = System.currentTimeMillis()
        val answers = (0..11).map { i ->
            DateTimeUtils.setCurrentMillisFixed(start + i * 1000L)
            var answer: Any? = null
            // Both callbacks store into answer, so results and errors are told apart afterwards by
            // their type.
            model.subscribeSingle(model.getCode("NOPE12"), { answer = it }) { answer = it }
            idle()
            answer
        }
        // Restores the real clock before the assertions run, so no later code keeps the fixed
        // time.
        DateTimeUtils.setCurrentMillisSystem()
        assertTrue(answers.take(11).all { it is Result<*> })
        assertEquals(Instant(start + 600_000L), (answers[11] as RetryExhaustedException).retryAfter)
    }
}
