package com.dorbelia.library.community

import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.main.MainActivityHandler
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.JoinCode
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.Uncaught
import testsupport.awaitUntil
import testsupport.done
import testsupport.idle
import testsupport.newUser
import ui.MainTab

/** A user in a group gets the community tab; it lists the group (the search field filters it out by name), marks it a favourite (stored on the user) and opens the group's page, which charts its members' reading and lists them (a member opens their stats, whose history books open their pages) and whose bookcase lists the group's books, which open their pages, its button opening the bookcase route, whose books open theirs too; a teacher creates a group of a class level in her organization and its new join code goes to the join-code screen, which shows it; a teacher removes a member on the group page's members editing and schedules the group's deletion on its details. */
// A tall screen: the group's card with its buttons and the favourites above it all fit.
@Config(qualifiers = "w360dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class CommunityJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
    }

    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun noUncaughtExceptions() = Uncaught.check()

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    @Before
    fun chosenCountry() = chooseCountryBefore(Country.Fi)

    /** Starts MainActivity in Finland with the new user [email] signed in; the activity and the user's uid. */
    private fun startSignedIn(email: String): Pair<MainActivity, String> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { Uncaught.track(it) }.setup().get()
        activity.setCountry(Country.Fi)
        idle()
        return activity to FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser(email)
    }

    /** The id of the group that Groups-create makes of [data]. */
    private fun MainActivity.createGroup(vararg data: Pair<String, Any>): String =
        (done(projects.functions.getHttpsCallable("Groups-create").call(mapOf(*data, "description" to ""))).data as Map<*, *>)["groupId"] as String

    /** Opens the community tab through the bottom bar's handler once the profile's groups show it. */
    private fun openCommunity(activity: MainActivity) {
        compose.waitUntil(10_000) { idle(); MainTab.Community in activity.tabsState.value }
        MainActivityHandler(activity, 0).invoke(MainTab.Community)
    }

    private fun awaitText(text: String) =
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aMembersGroupIsListedMadeAFavouriteAndOpened() {
        val (activity, uid) = startSignedIn("community-job@example.com")
        val groupId = activity.createGroup("name" to "Class 7C", "level" to 7)
        val user = FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data/users/$uid")
        done(user.set(mapOf("groups" to listOf(groupId)), SetOptions.merge()))
        done(user.collection("public_info").document("general").set(mapOf("display_name" to "Cara Reader")))
        done(user.collection("opened_books").document("9780000000001").set(mapOf("title" to "Moomin", "type" to "ebook", "last_opened_at" to Timestamp.now())))

        // The tab shows once the profile has a group; the bottom bar's handler opens it.
        openCommunity(activity)
        awaitText("Class 7C")
        // The search field filters the groups by name.
        compose.onNode(hasTestTag("communitySearchTextField")).performTextInput("Class 9")
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText("Class 7C")).fetchSemanticsNodes().isEmpty() }
        compose.onNode(hasTestTag("communitySearchTextField")).performTextClearance()
        awaitText("Class 7C")

        compose.onNode(hasTestTag("communityAddRemoveFavoriteButton")).performClick()
        assertTrue("no favourite stored", awaitUntil { done(user.collection("favorite_groups").document(groupId).get()).exists() })
        // The group's card shows among the favourites too.
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText(activity.getString(R.string.go_to_group))).fetchSemanticsNodes().size == 2 }
        // The group has no organization: its favourite card names it "Other" (the first commit's GroupSectionContent kind 2).
        awaitText(activity.getString(R.string.other_organization))

        compose.onAllNodes(hasText(activity.getString(R.string.go_to_group)))[0].performClick()
        compose.waitUntil(10_000) { idle(); activity.navController().currentDestination?.id == R.id.groupOverviewFragment }
        assertEquals(groupId, (activity.navController().currentBackStackEntry?.arguments?.getParcelable<com.dorbelia.core.models.Group>("group"))?.id)
        // The page's stats and its members, the member among them by her name.
        awaitText(activity.getString(R.string.group_reading_stats))
        awaitText("Cara Reader")
        // A group that hides its stats hides them from a student (the first commit's GroupListBuilder kind 1); its members stay.
        done(FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data/groups/$groupId").update("hide_stats", true))
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText(activity.getString(R.string.group_reading_stats))).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Cara Reader").assertExists()

        // The page's bookcase lists the group's books; its button opens the bookcase route, where a book opens its page.
        done(FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data/group_bookcases/$groupId").set(mapOf(
            "materials" to listOf(mapOf("material_id" to "9780000000002", "material_type" to "ebook", "added" to Timestamp.now(), "title" to "Pippi")))))
        awaitText("Pippi")
        // A book of the page's bookcase opens its page too.
        compose.onNodeWithText("Pippi").performClick()
        compose.waitUntil(10_000) { idle(); activity.navController().currentDestination?.id == R.id.about_book_destination }
        assertEquals("9780000000002", activity.navController().currentBackStackEntry?.arguments?.getString("isbn"))
        activity.onBackPressedDispatcher.onBackPressed()
        awaitText(activity.getString(R.string.add_books))
        compose.onNodeWithText(activity.getString(R.string.add_books)).performClick()
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText(activity.getString(R.string.group_reading_stats))).fetchSemanticsNodes().isEmpty() }
        awaitText("Pippi")
        compose.onNodeWithText("Pippi").performClick()
        compose.waitUntil(10_000) { idle(); activity.navController().currentDestination?.id == R.id.about_book_destination }
        assertEquals("9780000000002", activity.navController().currentBackStackEntry?.arguments?.getString("isbn"))
    }

    @Test
    fun aStudentSeesTheSchoolClassesSheJoinedInLevelOrder() {
        val (activity, uid) = startSignedIn("community-student@example.com")
        val ids = listOf("Class 10A" to 10, "Class 4D" to 4).map { (name, level) ->
            activity.createGroup("name" to name, "organization" to "east-school", "level" to level) }
        // Joined by code (GarraRio-apply): her profile names the groups and their school, but she is in no organization.
        done(FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data/users/$uid").set(
            mapOf("groups" to ids, "group_organizations" to ids.associateWith { "east-school" }), SetOptions.merge()))

        openCommunity(activity)
        // With no organization the tab lists her groups (the first commit's GroupFilter kind 11: loans), by class level (GroupLevelComparator).
        awaitText("Class 4D")
        awaitText("Class 10A")
        assertTrue("not in level order", compose.onNodeWithText("Class 4D").fetchSemanticsNode().boundsInRoot.top <
            compose.onNodeWithText("Class 10A").fetchSemanticsNode().boundsInRoot.top)
    }

    @Test
    fun aMemberOnTheLeaderboardOpensTheirStats() {
        val (activity, uid) = startSignedIn("community-leaderboard@example.com")
        val groupId = activity.createGroup("name" to "Class 5A", "level" to 5)
        val user = FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data/users/$uid")
        done(user.set(mapOf("groups" to listOf(groupId)), SetOptions.merge()))
        done(user.collection("public_info").document("general").set(mapOf("display_name" to "Ann Reader")))
        val today = org.joda.time.DateTime()
        done(user.collection("reading_stats").document(today.toString("yyyy")).set(
            mapOf(today.toString("yyyy-MM-dd") to mapOf("ebook" to mapOf("seconds_read" to 25 * 60L, "words_read" to 0L)))))
        // A book in her reading history.
        done(user.collection("history").document("9780000000003").set(mapOf("material_id" to "9780000000003", "title" to "Emil", "material_type" to "ebook", "added" to Timestamp.now())))

        openCommunity(activity)
        awaitText(activity.getString(R.string.go_to_group))
        compose.onAllNodes(hasText(activity.getString(R.string.go_to_group)))[0].performClick()
        // The members' chart has her row with 25 minutes; her entry among the members opens her stats.
        awaitText("25")
        // The chart ranks by the first commit's stats columns (SettingsContentLambda kinds 9-12): name, minutes, stars, streak.
        listOf(R.string.sort_name, R.string.time_minutes, R.string.sort_stars, R.string.streak_label)
            .forEach { awaitText(activity.getString(it).replaceFirstChar(Char::uppercase)) }
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText("Ann Reader") and hasClickAction()).fetchSemanticsNodes().size == 1 }
        compose.onNode(hasText("Ann Reader") and hasClickAction()).performClick()
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText(activity.getString(R.string.group_members_heading))).fetchSemanticsNodes().isEmpty() }
        awaitText(activity.getString(R.string.group_table_header_minutes))
        compose.onNodeWithText("25").assertExists()
        compose.onNodeWithText("Ann Reader").assertExists()
        awaitText("Emil") // her history book, by its title, which opens its page
        compose.onNodeWithText("Emil").performClick()
        compose.waitUntil(10_000) { idle(); activity.navController().currentDestination?.id == R.id.about_book_destination }
        assertEquals("9780000000003", activity.navController().currentBackStackEntry?.arguments?.getString("isbn"))
        // Back from the book, the restored stats route still shows her (the page is drawn again).
        activity.onBackPressedDispatcher.onBackPressed()
        awaitText("Emil")
        compose.onNodeWithText("Ann Reader").assertExists()

        // Back on the tab, its header's profile button opens the profile.
        MainActivityHandler(activity, 0).invoke(MainTab.Community)
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasTestTag("communityProfileButton")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasTestTag("communityProfileButton")).performClick()
        compose.waitUntil(10_000) { idle(); activity.navController().currentDestination?.id == R.id.profile_fragment }
    }

    @Test
    fun aTeacherCreatesAGroupAndGetsItsJoinCode() {
        val (activity, uid) = startSignedIn("community-create-job@example.com")
        val db = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        val appData = db.document("shared/application_data")
        done(appData.collection("organizations").document("north-school").set(mapOf("name" to "North School")))
        val first = activity.createGroup("name" to "Class 2B", "level" to 2)
        // A teacher (role weight 20) of the school, in one group of her own.
        done(appData.collection("users").document(uid).set(mapOf(
            "groups" to listOf(first), "organizations" to listOf("north-school"), "organization_roles" to mapOf("north-school" to 20L)), SetOptions.merge()))

        openCommunity(activity)
        // The school has no groups yet: its create button.
        awaitText(activity.getString(R.string.create_group_short))
        compose.onNodeWithText(activity.getString(R.string.create_group_short)).performClick()
        awaitText(activity.getString(R.string.create_group_title))
        // The school's line: the prefix, then its name.
        awaitText("Organisation: North School")
        compose.onNode(hasSetTextAction() and hasText(activity.getString(R.string.group_name_placeholder))).performTextInput("Class 3A")
        // The class level is picked on the level sheet.
        compose.onNodeWithText(activity.getString(R.string.class_label)).performClick()
        compose.onNodeWithText("3. " + activity.getString(R.string.school_class_suffix)).performClick()
        awaitText("3. " + activity.getString(R.string.school_class_suffix))
        compose.onNodeWithText(activity.getString(R.string.create_group)).performClick()

        val groups = appData.collection("groups")
        assertTrue("no group made", awaitUntil { done(groups.whereEqualTo("name", "Class 3A").get()).documents.isNotEmpty() })
        val made = done(groups.whereEqualTo("name", "Class 3A").get()).documents.single()
        assertEquals("north-school", made.getString("organization"))
        assertEquals(listOf(uid), made.get("owners"))
        assertEquals(3L, made.getLong("level"))
        val codes = appData.collection("join_codes")
        assertTrue("no join code", awaitUntil { done(codes.whereEqualTo("group_id", made.id).get()).documents.isNotEmpty() })
        val code = done(codes.whereEqualTo("group_id", made.id).get()).documents.single().id
        // The new code is handed to the join-code screen, which shows it and names its group and school.
        compose.waitUntil(10_000) { idle(); activity.navController().currentDestination?.id == R.id.homeGroupOverviewFragment }
        assertEquals(code, activity.navController().currentBackStackEntry?.arguments?.getParcelable<JoinCode>("join_code")?.id)
        awaitText(code)
        awaitText("Class 3A")
        awaitText("North School")
    }

    @Test
    fun aTeacherRemovesAMemberAndDeletesTheGroupFromItsPage() {
        val (activity, uid) = startSignedIn("community-admin@example.com")
        val appData = FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data")
        done(appData.collection("organizations").document("south-school").set(mapOf("name" to "South School")))
        val groupId = activity.createGroup("name" to "Class 6B", "organization" to "south-school", "level" to 6)
        // She teaches at the school (role weight 20) and owns the group; Ben is the group's other member.
        val users = appData.collection("users")
        done(users.document(uid).set(mapOf(
            "groups" to listOf(groupId), "organizations" to listOf("south-school"), "organization_roles" to mapOf("south-school" to 20L)), SetOptions.merge()))
        done(users.document(uid).collection("public_info").document("general").set(mapOf("display_name" to "Tess Teacher")))
        done(users.document("ben-reader").set(mapOf("groups" to listOf(groupId))))
        done(users.document("ben-reader").collection("public_info").document("general").set(mapOf("display_name" to "Ben Reader", "groups" to listOf(groupId))))

        openCommunity(activity)
        awaitText(activity.getString(R.string.go_to_group))
        compose.onAllNodes(hasText(activity.getString(R.string.go_to_group)))[0].performClick()
        awaitText("Ben Reader")
        // Her switch on the stats hides them from the members: the group's hide_stats (the first commit's setGroupEnabled).
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(isToggleable()).performClick()
        assertTrue("stats not hidden", awaitUntil { done(appData.collection("groups").document(groupId).get()).getBoolean("hide_stats") == true })

        // The members section's "Edit members" opens the members' editing; its edit button shows a remove icon on each row.
        // The page's list is the one holding the other lists.
        compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasScrollToIndexAction()))
            .performScrollToNode(hasText(activity.getString(R.string.edit_members)))
        compose.onNodeWithText(activity.getString(R.string.edit_members)).performClick()
        awaitText(activity.getString(R.string.group_members_title))
        awaitText("Ben Reader")
        compose.onNodeWithText(activity.getString(R.string.group_members_edit_members)).performClick()
        awaitText(activity.getString(R.string.group_members_done_editing))
        // Ben's remove icon: the untitled button level with his name.
        val benTop = compose.onNodeWithText("Ben Reader").fetchSemanticsNode().boundsInRoot.top
        val remove = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().single {
            SemanticsProperties.Text !in it.config && kotlin.math.abs(it.boundsInRoot.top - benTop) < 40 * activity.resources.displayMetrics.density
        }
        compose.onNode(SemanticsMatcher("Ben's remove icon") { it.id == remove.id }).performClick()
        awaitText(activity.getString(R.string.confirm_title))
        compose.onNodeWithText(activity.getString(R.string.remove_description)).performClick()
        assertTrue("Ben still in the group", awaitUntil {
            (done(users.document("ben-reader").get()).get("groups") as List<*>?).orEmpty().isEmpty() })
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasText("Ben Reader")).fetchSemanticsNodes().isEmpty() }

        // Back on the page, its foot's "Edit group" opens the group's details: its name, and for a live group the
        // button whose dialog schedules the group's deletion; the details then offer the deleted group's restore.
        activity.onBackPressedDispatcher.onBackPressed()
        awaitText("Tess Teacher")
        compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasScrollToIndexAction()))
            .performScrollToNode(hasText(activity.getString(R.string.edit_group)))
        compose.onNodeWithText(activity.getString(R.string.edit_group)).performClick()
        awaitText(activity.getString(R.string.group_name_title))
        compose.onNodeWithText("Class 6B").assertExists()
        compose.onNode(hasText(activity.getString(R.string.delete_group)) and hasClickAction()).performClick()
        awaitText(activity.getString(R.string.confirm_delete))
        compose.onNodeWithText(activity.getString(R.string.confirm_delete)).performClick()
        assertTrue("group not scheduled for deletion", awaitUntil { done(appData.collection("groups").document(groupId).get()).get("ttl_end") != null })
        awaitText(activity.getString(R.string.show_deleted_group))
    }
}
