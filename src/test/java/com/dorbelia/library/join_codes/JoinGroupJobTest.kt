package com.dorbelia.library.join_codes

import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import androidx.test.core.app.ApplicationProvider
import org.junit.Before
import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Uncaught
import testsupport.awaitUntil
import testsupport.done
import testsupport.idle
import testsupport.newUser
import testsupport.online
import testsupport.signUp
import ui.MainTab

/** Groups: a teacher's join code shows on the join-code screen; a pupil who enters it there (or opens its link) sees its group, joins it and shows on the group page; a wrong code shows the hint. */
@RunWith(RobolectricTestRunner::class)
class JoinGroupJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
    }

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    @Before
    fun chosenCountry() = chooseCountryBefore(Country.Fi)

    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun noUncaughtExceptions() = Uncaught.check()

    /** Starts MainActivity as the launcher does; it is closed after the test, so its screens leave nothing running for the next test. */
    private fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).also { Uncaught.track(it) }.setup().get()

    /** Moves the app on (frames, layout, the main looper) until [text] is on screen. */
    private fun awaitText(text: String) =
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aTeachersCodeLetsAPupilJoinTheGroup() {
        online() // the entered code is looked up only while connected
        val activity = startMain()
        activity.setCountry(Country.Fi)
        idle()
        val auth = FirebaseAuth.getInstance(activity.projects.firebaseApp)
        val teacher = auth.newUser("join-group-teacher-job@example.com")
        // The teacher's group and its code, as the backend makes them (Groups-create, GarraRio-create).
        val functions = activity.projects.functions
        val groupId = (done(functions.getHttpsCallable("Groups-create").call(
            mapOf("name" to "Class 5B", "level" to 5, "description" to ""))).data as Map<*, *>)["groupId"] as String
        val made = (done(functions.getHttpsCallable("GarraRio-create").call(mapOf("groupId" to groupId))).data as Map<*, *>)["joinCode"] as Map<*, *>
        val code = made["id"] as String
        val db = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        val users = db.collection("shared/application_data/users")
        val joinCode = JoinCode.fromMap(done(db.document("shared/application_data/join_codes/$code").get()).data!!, code)

        // The community hands the code in to be shown (its show route): the code card with its share button.
        activity.navigateTo(R.id.homeGroupOverviewFragment, Bundle().apply { putParcelable("join_code", joinCode) })
        awaitText(code)
        awaitText(activity.getString(R.string.generate_code))
        assertTrue(compose.onAllNodes(hasText("Class 5B")).fetchSemanticsNodes().isNotEmpty())
        // The card counts down the hours the code has left.
        val hoursLeft = org.joda.time.Hours.hoursBetween(org.joda.time.Instant(), joinCode.expires).hours
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText("$hoursLeft ${activity.getString(R.string.two_hours)}", substring = true)).fetchSemanticsNodes().isNotEmpty() }

        val pupil = auth.signUp("join-group-pupil-job@example.com")
        // Her name, as the personal information screen saves it.
        done(functions.getHttpsCallable("Users-update_user_profile").call(mapOf("name" to "Pia Pupil")))
        activity.navigateHome(); idle() // the pupil opens the join-code screen from home
        val startedAt = activity.navController().currentBackStackEntry
        activity.navigateTo(R.id.homeGroupOverviewFragment, null)
        awaitText(activity.getString(R.string.enter_join_code))
        compose.onNode(hasSetTextAction()).performTextReplacement(code.lowercase())
        compose.onNodeWithText(activity.getString(android.R.string.ok)).performClick()
        // The found code's preview: its group and the join button.
        awaitText(activity.getString(R.string.join_group))
        awaitText("Class 5B")
        compose.onNodeWithText(activity.getString(R.string.join_group)).performClick()
        compose.waitUntil(10_000) { idle();
            (done(users.document(pupil).get()).get("groups") as? List<*>).orEmpty().contains(groupId) }
        // Joined, the preview goes on to the joined page: the join button is gone.
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText(activity.getString(R.string.join_group))).fetchSemanticsNodes().isEmpty() }
        // The joined page names the group; its Done goes back to where the join started, not to the preview.
        awaitText(activity.getString(R.string.welcome_to_app, "Class 5B"))
        compose.onNodeWithText(activity.getString(R.string.done)).performClick()
        compose.waitUntil(10_000) { idle(); activity.navController().currentBackStackEntry === startedAt }
        compose.onNodeWithText(activity.getString(R.string.join_group)).assertDoesNotExist()

        // The group's page lists the new member by her name.
        activity.navigateTo(R.id.groupOverviewFragment, Bundle().apply { putParcelable("group", Group(groupId, "Class 5B", null, listOf(teacher), 5, "")) })
        idle()
        assertEquals(R.id.groupOverviewFragment, activity.navController().currentDestination?.id)
        awaitText("Pia Pupil")
    }

    /** A shown code with under an hour left is replaced by a new one of its group (DispatchingFunction2 kind 4: createCode). */
    @Test
    fun aCodeAboutToExpireIsReplaced() {
        val activity = startMain()
        activity.setCountry(Country.Fi)
        idle()
        FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("join-renew-teacher-job@example.com")
        val groupId = (done(activity.projects.functions.getHttpsCallable("Groups-create").call(
            mapOf("name" to "Class 7C", "level" to 7, "description" to ""))).data as Map<*, *>)["groupId"] as String
        val now = org.joda.time.Instant()
        activity.navigateTo(R.id.homeGroupOverviewFragment, Bundle().apply {
            putParcelable("join_code", JoinCode("OLD123", now, now.plus(30 * 60_000L), groupId, "Class 7C", groupOwner = ""))
        })
        val codes = FirebaseFirestore.getInstance(activity.projects.firebaseApp).collection("shared/application_data/join_codes")
        compose.waitUntil(10_000) { idle(); !done(codes.whereEqualTo("group_id", groupId).get()).isEmpty }
        awaitText(done(codes.whereEqualTo("group_id", groupId).get()).documents[0].id)
    }

    @Test
    fun aJoinLinkOpenedSignedOutWaitsForTheSignInThenJoins() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).also { Uncaught.track(it) }.setup()
        val activity = controller.get()
        activity.setCountry(Country.Fi)
        idle()
        val auth = FirebaseAuth.getInstance(activity.projects.firebaseApp)
        val functions = activity.projects.functions
        auth.newUser("join-link-teacher-job@example.com")
        val groupId = (done(functions.getHttpsCallable("Groups-create").call(
            mapOf("name" to "Class 6A", "level" to 6, "description" to ""))).data as Map<*, *>)["groupId"] as String
        val code = ((done(functions.getHttpsCallable("GarraRio-create").call(mapOf("groupId" to groupId))).data as Map<*, *>)["joinCode"] as Map<*, *>)["id"] as String
        auth.signOut()
        idle()
        // The link arrives (as MainActivity takes it from its intent) while nobody is signed in: it waits for the sign-in.
        activity.handleDeepLink(Uri.parse("https://dorbelia.example/?joinCode=$code"))
        idle()
        assertTrue(activity.navController().currentDestination?.id != R.id.homeGroupOverviewFragment)

        // The pupil signs in while another screen is in front; back in front, the held link opens.
        controller.pause()
        val pupil = auth.newUser("join-link-pupil-job@example.com")
        controller.resume()
        compose.waitUntil(10_000) { idle(); activity.navController().currentDestination?.id == R.id.homeGroupOverviewFragment }
        // The link's code is looked up at once: its preview shows the group and the join button.
        awaitText("Class 6A")
        compose.onNodeWithText(activity.getString(R.string.join_group)).performClick()
        val users = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        compose.waitUntil(10_000) { idle();
            (done(users.document("shared/application_data/users/$pupil").get()).get("groups") as? List<*>).orEmpty().contains(groupId) }
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText(activity.getString(R.string.join_group))).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aWrongCodeShowsTheHint() {
        online() // the entered code is looked up only while connected
        val activity = startMain()
        activity.setCountry(Country.Fi)
        idle()
        FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("join-wrong-code-job@example.com")
        activity.navigateTo(R.id.homeGroupOverviewFragment, null)
        awaitText(activity.getString(R.string.enter_join_code))
        compose.onNode(hasSetTextAction()).performTextInput("WRONG1")
        compose.onNodeWithText(activity.getString(android.R.string.ok)).performClick()
        awaitText(activity.getString(R.string.join_code_hint))
        compose.onNodeWithText(activity.getString(R.string.join_group)).assertDoesNotExist()
    }

    /** A pupil whose school has no groups yet: the community's "Enter join code" opens the join-code screen. */
    @Test
    fun theNoGroupsViewOpensTheJoinCodeScreen() {
        val activity = startMain()
        activity.setCountry(Country.Fi)
        idle()
        MlKitContext.initializeIfNeeded(activity.applicationContext)
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("join-no-groups-job@example.com")
        activity.navigateHome(); idle() // the login's way back once signed in
        val db = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        done(db.document("shared/application_data/organizations/school1").set(mapOf("name" to "North School")))
        // A group of no organization puts the community tab up; the school's list stays empty.
        val groupId = (done(activity.projects.functions.getHttpsCallable("Groups-create").call(
            mapOf("name" to "Reading Club", "level" to 5, "description" to ""))).data as Map<*, *>)["groupId"] as String
        done(db.document("shared/application_data/users/$uid").update(mapOf("groups" to listOf(groupId),
            "organizations" to listOf("school1"), "selected_organization" to "school1")))
        awaitText(MainTab.Community.name)
        compose.onNodeWithText(MainTab.Community.name).performClick()
        awaitText(activity.getString(R.string.enter_join_code))
        compose.onNodeWithText(activity.getString(R.string.enter_join_code)).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { idle(); activity.navController().currentDestination?.label == "GarraRioFragment" }
    }
}
