/*
 * Runs GroupCallable, wrapped in a Completable, against a group created by GroupRepository. Kind 0
 * with undo false schedules the group's deletion, and with undo true cancels it. Kind 1 removes
 * the listed uids from the group. The owner's calls complete: the observed group switches
 * isDeleted on and off, and the pupil's user document keeps only its other group. After the test
 * switches to the pupil, the same deletion call fails with PERMISSION_DENIED and the group
 * document gets no ttl_end field.
 */
package app.library2

import android.app.Application
import app.downloads.RemoteConfigManager
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.ProviderOrigin
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctionsException
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.awaitUntil
import testsupport.done
import testsupport.idle
import testsupport.signUp
import testsupport.standIn

/** A group's owner removes a pupil and schedules the group's deletion (and undoes it); no one else may. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupCallableTest {
    /** Groups are built off the main thread (the crypto store is read first): wait until [check] holds. */
    private fun eventually(check: () -> Boolean) {
        // awaitUntil signals a timeout by returning false; throwing here makes the test fail at
        // the wait rather than at a later read of an empty list.
        if (!awaitUntil(condition = check)) throw AssertionError("never happened")
    }

    @Test
    fun theOwnerRemovesAPupilAndSchedulesDeletionWhileAPupilIsRefused() {
        val (context, projects, auth, paths, firebaseAuth) = standIn()
        val groups = GroupRepository(paths, UserRepository(auth, paths, projects, RemoteConfigManager(projects), context), projects, context)
        // Each call is subscribed at once and pending work is drained, so the returned
        // TestObserver already holds the outcome.
        fun run(params: Map<String, Any?>, kind: Int) = Completable.create(GroupCallable(groups, params, kind)).test().also { idle() }

        val pupil = firebaseAuth.signUp("group.pupil@example.org")
        // The owner signs up last, so the owner is the one signed in when createGroup runs.
        firebaseAuth.signUp("group.owner@example.org")
        val groupId = done(groups.createGroup(Group("", "Class 7C", null, listOf(), 7, "")))
        // The merge keeps the pupil's other user fields and adds two groups, so the removal can be
        // shown to leave other-group in place.
        done(paths.userDocument(pupil).set(mapOf("groups" to listOf(groupId, "other-group")), SetOptions.merge()))
        val group = groups.observeGroup(groupId, ProviderOrigin.Dorbelia).test()

        eventually { group.values().isNotEmpty() }
        run(mapOf("undo" to false, "id" to groupId), 0).assertComplete()
        // Deletion is only scheduled, and it shows as isDeleted; the undo that follows must clear
        // it again.
        eventually { group.values().last().value!!.isDeleted }
        run(mapOf("undo" to true, "id" to groupId), 0).assertComplete()
        eventually { !group.values().last().value!!.isDeleted }

        run(mapOf("uids" to listOf(pupil), "id" to groupId), 1).assertComplete()
        // Only the removed group is gone from the pupil's groups; the unrelated one stays.
        assertEquals(listOf("other-group"), done(paths.userDocument(pupil).get()).get("groups"))

        firebaseAuth.signOut()
        done(firebaseAuth.signInWithEmailAndPassword("group.pupil@example.org", "secret-123"))
        val refused = run(mapOf("undo" to false, "id" to groupId), 0)
        refused.assertError { it is FirebaseFunctionsException && it.code == FirebaseFunctionsException.Code.PERMISSION_DENIED }
        assertFalse(done(paths.applicationDataDocument.collection("groups").document(groupId).get()).contains("ttl_end"))
        group.dispose()
        firebaseAuth.signOut()
    }
}
