package com.dorbelia.library.profile.settings

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import android.content.Context
import android.os.Environment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.navigation.fragment.NavHostFragment
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.Country
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.dorbelia.library.profile.ProfileFragment
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import app.routes.AppRoutes
import app.util2.AppHelpers
import java.util.Locale
import java.io.File
import app.downloads.BBDownloadManager
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.AppTheme
import com.dorbelia.core.models.AppThemeData
import app.downloads.saveThemeSetting
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import themes.ThemePreferences
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Uncaught
import testsupport.chooseCountryBefore
import testsupport.awaitUntil
import testsupport.done
import testsupport.idle
import testsupport.newUser
import testsupport.online
import testsupport.signUp

/**
 * Settings: a signed-in user opens settings from the profile and changes their name, which is saved in the Firestore
 * replacement, and an e-mail address another account holds is refused; from the settings list they open their
 * devices and remove one; the loan-quota route shows the quotas Users-get_loan_quotas gives; a language picked on the personal-information route becomes the app's locale; the
 * login-information route's form changes the password; a library card entered on the add-affiliations route is
 * saved and its library shows under My libraries, where its card swiped aside deletes it and the library leaves the list; the other-settings route's delete-downloads row removes the downloaded e-books; its delete-account row deletes the user; a theme picked on the debug route is kept.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
    }

    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun noUncaughtExceptions() = Uncaught.check()

    /** Starts MainActivity in Norway with the new user [email] signed in; their user document. */
    private fun start(email: String): Pair<MainActivity, DocumentReference> {
        online() // the basic-information fields edit only while connected
        // The login's and the profile's view models build the ISBN scanner's ML Kit clients (ML Kit's provider runs at start on a device).
        MlKitContext.initializeIfNeeded(ApplicationProvider.getApplicationContext<Context>())
        // Another country chosen before (Denmark): setCountry(No) has to change it.
        chooseCountryBefore(Country.Dk)
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.No)
        idle()
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser(email)
        activity.navigateHome() // the login's way back once signed in
        val user = FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data/users/$uid")
        done(user.set(mapOf("display_name" to "Ada Reader"), SetOptions.merge()))
        return activity to user
    }

    /** Opens settings from the profile tab's settings button (ActionDispatcher 9: "showSettings", no start route given). */
    private fun openSettings(activity: MainActivity) {
        activity.navigateTo(R.id.profile_fragment, bundleOf("openProfile" to true))
        idle()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val profile = host.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().first()
        activity.navigateFromFragmentArgs(profile, bundleOf("showSettings" to true))
        idle()
        assertEquals(R.id.settings, activity.navController().currentDestination?.id)
        compose.waitForIdle()
    }

    /** Opens settings at [route], as the activity opens them at a start route (MainActivityLambda). */
    private fun openSettingsAt(activity: MainActivity, route: String) {
        activity.navigateTo(R.id.settings_fragment, bundleOf("settingsStartDestination" to route))
        idle()
        compose.waitForIdle()
    }

    @Test
    fun aNameChangedInSettingsIsSaved() {
        val (activity, user) = start("settings-job@example.com")
        openSettings(activity)

        // The settings list opens at its start; its personal-information row opens the basic route.
        compose.onNodeWithText(activity.getString(R.string.personal_info)).performClick()
        compose.waitForIdle()
        compose.onNodeWithTag("settingsNameField").performTextReplacement("Ada Lovelace")
        compose.onAllNodesWithText(activity.getString(R.string.general_button_save))[0].performClick()
        compose.waitForIdle()

        assertTrue(awaitUntil { done(user.get()).getString("display_name") == "Ada Lovelace" })
    }

    /** An e-mail address another account holds is refused: the first commit's EmailUpdateJob puts the old one back and the form stays usable. */
    @Test
    fun anEmailInUseIsNotTakenInSettings() {
        val (activity, _) = start("settings-taken@example.com")
        val auth = FirebaseAuth.getInstance(activity.projects.firebaseApp)
        auth.signUp("settings-email@example.com")
        idle()
        openSettings(activity)

        compose.onNodeWithText(activity.getString(R.string.personal_info)).performClick()
        compose.waitForIdle()
        // The form shows the account's e-mail (the profile's encrypted_email).
        assertTrue(awaitUntil { compose.onAllNodes(hasSetTextAction() and hasText("settings-email@example.com")).fetchSemanticsNodes().isNotEmpty() })
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("settings-taken@example.com")
        compose.onNodeWithText(activity.getString(R.string.change_email)).performClick()
        idle()

        assertTrue(awaitUntil { compose.onAllNodes(hasText(activity.getString(R.string.change_email)) and isEnabled()).fetchSemanticsNodes().isNotEmpty() })
        assertEquals("settings-email@example.com", auth.currentUser!!.email)
    }

    @Test
    fun aDeviceRemovedInSettingsLeavesTheList() {
        val (activity, user) = start("settings-devices@example.com")
        val devices = FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data/devices/${user.id}")
        done(devices.set(mapOf("active_device" to "", "devices" to listOf("Ada's phone", "Ada's tablet").map {
            mapOf("id" to it, "name" to it, "type" to "android", "last_used" to Timestamp(1_700_000_000L, 0))
        })))
        openSettings(activity)

        // The settings list's devices row (LazyItemContent variant 3) opens the devices route.
        compose.onNodeWithText(activity.getString(R.string.downloads_menu)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Ada's tablet").assertExists()
        compose.onAllNodesWithText(activity.getString(R.string.delete))[1].performClick()

        // The list also holds this device, which the app registers for the signed-in user.
        val ids = { (done(devices.get()).get("devices") as List<*>).map { (it as Map<*, *>)["id"] } }
        assertTrue(awaitUntil { "Ada's tablet" !in ids() })
        assertTrue("Ada's phone" in ids())
        compose.waitForIdle()
        compose.onNodeWithText("Ada's tablet").assertDoesNotExist()
        compose.onNodeWithText("Ada's phone").assertExists()
    }

    @Test
    fun theLoanQuotaRouteShowsTheUsersQuotas() {
        val (activity, user) = start("settings-quotas@example.com")
        val db = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        done(db.document("shared/application_data/organizations/quota-lib").set(mapOf("name" to "Fjord Library", "split_on_format" to false,
            "max_concurrent_user_loans" to mapOf("ebook" to 3L, "audiobook" to 2L), "max_monthly_user_loans" to mapOf("ebook" to 8L, "audiobook" to 4L))))
        done(user.set(mapOf("organizations" to listOf("quota-lib")), SetOptions.merge()))
        // Settings opened at a start route, as the activity opens them at the devices route (MainActivityLambda 4).
        openSettingsAt(activity, AppRoutes.LOAN_QUOTA)

        assertTrue(awaitUntil { compose.onAllNodesWithText("Fjord Library").fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithText("0 / 5").assertExists()
        compose.onNodeWithText("0 / 12").assertExists()
    }

    @Test
    fun aLanguageChosenInSettingsBecomesTheAppsLocale() {
        val (activity, _) = start("settings-language@example.com")
        openSettings(activity)

        // The basic route's language button (labelled with the current locale's name) opens the language sheet; a pick goes to MainActivity.setLanguage.
        compose.onNodeWithText(activity.getString(R.string.personal_info)).performClick()
        val languageButton = hasText(strings.capitalizeFirst(activity.resources.configuration.locales[0].displayName)) and
            SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        compose.onNode(languageButton).performScrollTo().performClick()
        compose.waitForIdle()
        compose.onNodeWithText(Locale("nn").displayName).performClick()
        idle()

        assertEquals("nn", AppHelpers.getSavedLanguage(activity))
        assertEquals("nn", activity.resources.configuration.locales[0].language)
        // The activity recreated in the new language draws again: its resumed screen ends the start's splash hold.
        val recreated = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as MainActivity
        assertFalse(recreated.loadingState.value)
        // Kept: a later start of the activity comes up in the chosen language, on the country's project (setCountry).
        val next = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        assertEquals("nn", next.resources.configuration.locales[0].language)
        assertEquals("dorbelia-prod-no", next.projects.firebaseApp.name)
    }

    /** Settings opened at the other-settings route (as MainActivityLambda 1 and the profile open them) show its rows at once. */
    @Test
    fun settingsOpenedAtTheOtherSettingsRouteShowItsRows() {
        val (activity, _) = start("settings-other@example.com")
        openSettingsAt(activity, AppRoutes.SETTINGS_OTHER)
        compose.onNodeWithText(activity.getString(R.string.delete_downloads_title)).assertExists()
    }

    /** A theme picked on the debug route is kept in the settings store, as the route and the reader read it back. */
    @Test
    fun aThemePickedOnTheDebugRouteIsKept() {
        val (activity, _) = start("settings-theme@example.com")
        openSettingsAt(activity, AppRoutes.DEBUG)
        compose.onNodeWithText(AppTheme.Sunset.name).performScrollTo().performClick()
        assertTrue(awaitUntil { runBlocking { ThemePreferences.themeFlow(activity).first() }?.name == AppTheme.Sunset })
    }

    /** A library's theme (AppThemeData.fromMap) whose secondary and tertiary colours are the same is kept whole. */
    @Test
    fun aThemeWithTwoEqualColoursIsKept() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val theme = AppThemeData.fromMap(mapOf("primary_color" to "#FF112233", "secondary_color" to "#FFFFFFFF", "tertiary_color" to "#FFFFFFFF"), "sunset")
        runBlocking { context.saveThemeSetting(theme) }
        assertEquals(theme, runBlocking { ThemePreferences.themeFlow(context).first() })
    }

    /** The other-settings route's delete-downloads row, once confirmed, removes the downloaded e-books (ActionLambda kind 2). */
    @Test
    fun deletingDownloadsInSettingsRemovesTheEbookFiles() {
        val (activity, _) = start("settings-downloads@example.com")
        // Where a download puts it (EnqueueDownloadJob: the app's download folder, then the e-book folder).
        val ebook = File("${activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/${BBDownloadManager(activity).getTypeDirectory(BookType.Ebook)}", "downloaded.epub").apply { parentFile!!.mkdirs(); writeText("book") }
        openSettingsAt(activity, AppRoutes.SETTINGS_OTHER)
        compose.onNodeWithText(activity.getString(R.string.delete)).performClick()
        compose.onNodeWithText(activity.getString(R.string.delete_account_confirm)).performClick()
        compose.waitForIdle()
        assertFalse(ebook.exists())
    }

    /** The other-settings route's delete-account row, once confirmed, deletes the user and signs out (ScopedActionLambda 7: SubmitCoroutine). */
    @Test
    fun anAccountDeletedInSettingsIsGone() {
        val (activity, user) = start("settings-delete@example.com")
        openSettingsAt(activity, AppRoutes.SETTINGS_OTHER)
        compose.onNodeWithText(activity.getString(R.string.delete_account)).performScrollTo().performClick()
        compose.onNodeWithText(activity.getString(R.string.delete_account_confirm)).performClick()
        assertTrue(awaitUntil { !done(user.get()).exists() })
        assertTrue(awaitUntil { FirebaseAuth.getInstance(activity.projects.firebaseApp).currentUser == null })
    }

    @Test
    fun aPasswordChangedInSettingsSignsIn() {
        val (activity, _) = start("settings-password@example.com")
        openSettings(activity)

        // Settings list → login information → its account section's change-password button → the change-password form
        // (current, new, repeated).
        compose.onNodeWithText(activity.getString(R.string.my_account)).performClick()
        compose.onNodeWithText(activity.getString(R.string.change_password)).performClick()
        compose.waitForIdle()
        val fields = listOf(R.string.current_password, R.string.new_password, R.string.repeat_password).map { compose.onNode(hasSetTextAction() and hasText(activity.getString(it))) }
        val submit = { texts: List<String> ->
            texts.forEachIndexed { i, text -> fields[i].performTextReplacement(text) }
            compose.onNodeWithText(activity.getString(android.R.string.ok)).performClick()
        }
        val auth = FirebaseAuth.getInstance(activity.projects.firebaseApp)
        val signsIn = { password: String -> auth.signInWithEmailAndPassword("settings-password@example.com", password).also { idle() }.isSuccessful }
        // A repeat that differs from the new password changes nothing.
        submit(listOf("secret-123", "new-secret-456", "new-secret-457"))
        assertFalse(awaitUntil(tries = 10) { signsIn("new-secret-456") })
        submit(listOf("secret-123", "new-secret-456", "new-secret-456"))

        assertTrue(awaitUntil { signsIn("new-secret-456") })
        assertFalse(signsIn("secret-123"))
    }

    @Test
    fun aLibraryCardAddedInSettingsShowsUnderMyLibraries() {
        val (activity, user) = start("settings-card@example.com")
        val db = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        done(db.document("shared/application_data/organizations/card-lib").set(mapOf("type" to "library", "name" to "Harbour Library")))
        // Settings opened at the add-affiliations route, as the activity opens them (MainActivityLambda).
        openSettingsAt(activity, AppRoutes.ADD_AFFILIATIONS)

        // The library-card form: number and PIN, then Continue lists the libraries that take the card.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("1234567890")
        fields[1].performTextReplacement("4321")
        compose.onNodeWithText(activity.getString(R.string.continue_label)).performClick()
        assertTrue(awaitUntil { compose.onAllNodesWithText("Harbour Library").fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithText("Harbour Library").performClick()
        compose.onNodeWithText(activity.getString(R.string.add_library_card)).performClick()

        val card = user.collection("library_cards").document("card-lib")
        assertTrue(awaitUntil { done(card.get()).exists() })
        assertEquals("4321", done(card.get()).getString("card_pin"))
        openSettingsAt(activity, AppRoutes.MY_LIBRARIES)
        assertTrue(awaitUntil { compose.onAllNodesWithText("Harbour Library").fetchSemanticsNodes().isNotEmpty() })
    }

    /** My libraries' delete action behind a library's swiped card removes the user's card there (LibraryCards-delete_cards) and the library from the list. */
    @Test
    fun aLibraryDeletedUnderMyLibrariesLeavesTheList() {
        val (activity, user) = start("settings-card-delete@example.com")
        done(FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data/organizations/card-lib")
            .set(mapOf("type" to "library", "name" to "Harbour Library")))
        // The card, as the add-affiliations route adds it.
        done(activity.projects.functions.getHttpsCallable("LibraryCards-add_cardV2").call(
            mapOf("cardNumber" to "1234567890", "cardPin" to "4321", "organizationId" to "card-lib")))
        openSettingsAt(activity, AppRoutes.MY_LIBRARIES)
        assertTrue(awaitUntil { compose.onAllNodesWithText("Harbour Library").fetchSemanticsNodes().isNotEmpty() })

        // Its card swiped aside shows the delete action behind it (the first commit's OrganizationCard).
        compose.onNodeWithText("Harbour Library").performTouchInput { swipeLeft() }
        compose.waitForIdle()
        compose.onNodeWithContentDescription(activity.getString(R.string.delete)).performClick()
        assertTrue(awaitUntil { !done(user.collection("library_cards").document("card-lib").get()).exists() })
        assertTrue(awaitUntil { compose.onAllNodesWithText("Harbour Library").fetchSemanticsNodes().isEmpty() })
        openSettingsAt(activity, AppRoutes.MY_LIBRARIES)
        compose.onNodeWithText("Harbour Library").assertDoesNotExist()
    }

    /** Add affiliations opened by My libraries' add button goes back to My libraries, not out of settings (SettingsNavigationAction). */
    @Test
    fun addAffiliationsFromMyLibrariesGoesBackThere() {
        val (activity, _) = start("settings-card-back@example.com")
        openSettingsAt(activity, AppRoutes.MY_LIBRARIES)
        compose.onNodeWithText(activity.getString(R.string.add_library_card)).performClick()
        compose.onNodeWithText(activity.getString(R.string.my_affiliations_title)).assertExists()

        // The form's back button (padded in; the other "Back" node sits at the screen's edge).
        val back = compose.onAllNodesWithContentDescription(activity.getString(R.string.back_description)).fetchSemanticsNodes().single { it.boundsInRoot.left > 0f }
        compose.onNode(SemanticsMatcher("the back button") { it.id == back.id }).performClick()
        idle()
        compose.waitForIdle()
        assertEquals(R.id.settings_fragment, activity.navController().currentDestination?.id)
        compose.onNodeWithText(activity.getString(R.string.my_affiliations_title)).assertDoesNotExist()
    }

    /** The login-information route's Google section (the first commit's ProfileSectionContent kind 0) unlinks a linked Google sign-in. */
    @Test
    fun aGoogleSignInUnlinksOnTheLoginInformationRoute() {
        val (activity, _) = start("settings-google@example.com")
        val auth = FirebaseAuth.getInstance(activity.projects.firebaseApp)
        done(auth.currentUser!!.linkWithCredential(GoogleAuthProvider.getCredential("google-token", null)))
        openSettingsAt(activity, AppRoutes.LOGIN_INFORMATION)
        // The e-mail sign-in is the account's own: no unlink button shows its provider id.
        compose.onNodeWithText(AuthProvider.Email.value).assertDoesNotExist()
        compose.onNodeWithText(activity.getString(R.string.continue_with_provider) + " Google").performClick()

        assertTrue(awaitUntil { auth.currentUser!!.providerData.none { it.providerId == "google.com" } })
        compose.waitForIdle()
        compose.onNodeWithText(activity.getString(R.string.continue_with_provider) + " Google").assertDoesNotExist()
    }

    /** The add-e-mail route links an e-mail and password to an account without one (DispatchingFunction3 kind 6: addEmailCredential). */
    @Test
    fun anEmailIsLinkedOnTheAddEmailRoute() {
        val (activity, _) = start("settings-link@example.com")
        val auth = FirebaseAuth.getInstance(activity.projects.firebaseApp)
        done(auth.currentUser!!.linkWithCredential(GoogleAuthProvider.getCredential("google-token", null)))
        done(auth.currentUser!!.unlink(EmailAuthProvider.PROVIDER_ID))
        // The login-information route's create-account button opens the route (NavActionLambda 22).
        openSettingsAt(activity, AppRoutes.LOGIN_INFORMATION)
        val create = activity.getString(R.string.create_account_in_app, activity.getString(R.string.app_name))
        assertTrue(awaitUntil { compose.onAllNodesWithText(create).fetchSemanticsNodes().isNotEmpty() })
        compose.onNodeWithText(create).performClick()
        assertTrue(awaitUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 3 })
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("linked@example.com")
        fields[1].performTextReplacement("secret-123")
        fields[2].performTextReplacement("secret-123")
        compose.onNodeWithText(activity.getString(R.string.general_button_save)).performClick()
        assertTrue(awaitUntil { auth.currentUser!!.providerData.any { it.providerId == EmailAuthProvider.PROVIDER_ID } })
    }

    /** The settings list's log-out button signs the user out of the country's project and shows home. */
    @Test
    fun logOutSignsTheUserOut() {
        val (activity, _) = start("settings-logout-job@example.com")
        openSettings(activity)
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasTestTag("settingsLogoutButton"))
        compose.onNodeWithTag("settingsLogoutButton").performSemanticsAction(SemanticsActions.OnClick)
        // Home shows once the Google sign-out (MainActivity.signOut) has completed.
        assertTrue(awaitUntil { activity.navController().currentDestination?.id == R.id.home })
        assertNull(FirebaseAuth.getInstance(activity.projects.firebaseApp).currentUser)
    }
}
