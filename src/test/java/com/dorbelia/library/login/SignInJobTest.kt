package com.dorbelia.library.login

import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.AuthorizationRequest
import android.view.View
import android.webkit.WebView
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment as FacebookLogin
import com.google.firebase.auth.FacebookAuthProvider
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import app.routes.LoginRoutes
import app.login2.tokenLoginCoroutine
import app.login2.tokenLoginNewUserCoroutine
import com.dorbelia.core.models.CustomTokenLoginResponse
import kotlinx.coroutines.runBlocking
import com.dorbelia.core.models.Country
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Before
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import testsupport.Uncaught
import testsupport.awaitUntil
import testsupport.done
import testsupport.idle
import testsupport.signUp

/** Sign in with e-mail and password on LoginFragment's e-mail route, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
    }

    @After
    fun noUncaughtExceptions() = Uncaught.check()

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    @Before
    fun chosenCountry() = chooseCountryBefore(Country.Se)

    private lateinit var controller: ActivityController<MainActivity>

    private fun start(route: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { Uncaught.track(it); controller = it }.setup().get()
        idle()
        // A first start shows the login, where the country is chosen (as its country route does).
        activity.setCountry(Country.Se)
        awaitUntil { activity.navController().currentDestination?.id == R.id.loginFragment }
        // That login screen is opened again at [route] (in its place: a signed-in user pops back to what is beneath).
        activity.navController().popBackStack()
        activity.navigateTo(R.id.loginFragment, bundleOf("startDestination" to route))
        idle()
        assertEquals(R.id.loginFragment, activity.navController().currentDestination?.id)
        return activity
    }

    /** Starts on the e-mail route with the account [email] (signed out), types [password] and taps "Log in" when [tap]. */
    private fun logIn(email: String, password: String, tap: Boolean = true, firstSignIn: Boolean = false): Pair<MainActivity, FirebaseAuth> {
        val activity = start(LoginRoutes.LOGIN_EMAIL)
        val auth = FirebaseAuth.getInstance(activity.projects.firebaseApp)
        auth.signUp(email, firstSignIn)
        auth.signOut()
        idle()

        val fields = textFields(activity, 2)
        assertEquals(2, fields.size)
        fields[0].config[SemanticsActions.SetText].action!!(AnnotatedString(email))
        fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString(password))
        idle()
        if (tap) click(activity, activity.getString(R.string.log_in))
        return activity to auth
    }

    @Test
    fun emailAndPasswordSignInEndsSignedInOnHome() {
        val (activity, auth) = logIn("signin-job@example.com", "secret-123")

        assertTrue(awaitUntil { activity.navController().currentDestination?.id == R.id.home })
        assertEquals("signin-job@example.com", auth.currentUser?.email)
        assertEquals("signin-job@example.com", activity.viewModel.user.value?.value?.email)
    }

    /** A first sign-in (the profile has no accepted terms) shows the terms, which back can't leave; accepting them goes home and records them. */
    @Test
    fun aFirstSignInShowsTheTermsUntilTheyAreAccepted() {
        val (activity, auth) = logIn("signin-terms-job@example.com", "secret-123", tap = false, firstSignIn = true)
        // Sweden's own terms (its project's Remote Config "terms").
        val config = FirebaseRemoteConfig.getInstance(activity.projects.firebaseApp)
        config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + ("terms" to """{"url":"https://legal.example/se/villkor/"}"""))
        click(activity, activity.getString(R.string.log_in))
        assertTrue(awaitUntil { activity.navController().currentDestination?.id == R.id.termsFragment })
        activity.onBackPressed()
        idle()
        assertEquals(R.id.termsFragment, activity.navController().currentDestination?.id)

        val accept = activity.getString(R.string.accept_terms)
        assertTrue(awaitUntil { nodes(activity).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == accept } == true } })
        click(activity, activity.getString(R.string.show_terms))
        assertTrue(awaitUntil { windowRoots().flatMap { webViews(it) }.any { shadowOf(it).lastLoadedUrl == "https://legal.example/se/villkor/" } })
        click(activity, accept)
        assertTrue(awaitUntil { activity.navController().currentDestination?.id == R.id.home })
        val profile = done(FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data/users/${auth.currentUser!!.uid}").get())
        assertNotNull(profile.getTimestamp("accepted_terms"))
    }

    @Test
    fun aWrongPasswordStaysOnLoginAndShowsTheError() {
        val (activity, auth) = logIn("signin-error-job@example.com", "wrong-pass")
        // The Auth stand-in's refusal, as the login error's popup shows it (the popup keeps
        // drawing frames, so the looper is stepped, not idled).
        val shown = steps { activity.isLoginErrorShown() }
        assertEquals(R.id.loginFragment, activity.navController().currentDestination?.id)
        assertEquals(null, auth.currentUser)
        assertTrue("error on screen", shown)
    }

    /**
     * A token sign-in that fails (no token in the answer, or a token the Auth stand-in refuses) reports the
     * failure, not success, both the plain one and the one that sends a new user on to sign-up; nothing navigates.
     */
    @Test
    fun aFailedTokenSignInReportsTheFailure() {
        val activity = start(LoginRoutes.LOGIN_INITIAL)
        val viewModel = activity.loginFragment().viewModel
        for (token in listOf(null, "")) {
            val response = CustomTokenLoginResponse(true, token, null, false, null)
            val outcomes = mutableListOf<String>()
            runBlocking {
                tokenLoginCoroutine(viewModel, response, { outcomes += "success" }, { outcomes += "failure" })
                tokenLoginNewUserCoroutine(viewModel, response, activity.navController(), { outcomes += "success" }, { outcomes += "failure" })
            }
            assertEquals(listOf("failure", "failure"), outcomes)
        }
        assertEquals(null, FirebaseAuth.getInstance(activity.projects.firebaseApp).currentUser)
        assertEquals(R.id.loginFragment, activity.navController().currentDestination?.id)
    }

    /** The login screen keeps the country chosen before it (it reads the project MainActivity saved, not a geo guess). */
    @Test
    fun theLoginScreenKeepsTheChosenCountry() {
        val activity = start(LoginRoutes.LOGIN_INITIAL)
        assertFalse(awaitUntil(tries = 100) { activity.projects.currentProject.value?.id != "dorbelia-prod-se" })
    }

    /** A login opened at a route has the login start beneath it: back returns there, not out of the login. */
    @Test
    fun backFromTheRouteTheLoginOpenedAtReturnsToTheLoginStart() {
        val activity = start(LoginRoutes.LOGIN_EMAIL)
        activity.onBackPressed()
        idle()
        assertEquals(R.id.loginFragment, activity.navController().currentDestination?.id)
        assertTrue(nodes(activity).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == activity.getString(R.string.sign_up) } == true })
    }

    /** The address typed on the sign-in options goes on to the e-mail route, where the password signs in. */
    @Test
    fun theOptionsAddressCarriesOnToThePasswordAndSignsIn() {
        val activity = start(LoginRoutes.LOGIN_OPTIONS)
        val auth = FirebaseAuth.getInstance(activity.projects.firebaseApp)
        auth.signUp("signin-options-job@example.com")
        auth.signOut()
        idle()
        textFields(activity, 1).single().config[SemanticsActions.SetText].action!!(AnnotatedString("signin-options-job@example.com"))
        idle()
        click(activity, activity.getString(R.string.password))
        idle()

        val fields = textFields(activity, 2)
        assertEquals("signin-options-job@example.com", fields[0].config[SemanticsProperties.EditableText].text)
        fields[1].config[SemanticsActions.SetText].action!!(AnnotatedString("secret-123"))
        idle()
        click(activity, activity.getString(R.string.log_in))
        assertTrue(awaitUntil { activity.navController().currentDestination?.id == R.id.home })
        assertEquals("signin-options-job@example.com", auth.currentUser?.email)
    }

    /**
     * Facebook, behind the provider: "Facebook" on the sign-in options starts the LoginManager; its
     * activity's answer (an access token) comes back through the fragment and signs in with it.
     */
    @Test
    fun facebooksAnswerSignsInAndLandsOnHome() {
        val activity = start(LoginRoutes.LOGIN_OPTIONS)
        val auth = FirebaseAuth.getInstance(activity.projects.firebaseApp)
        // An account the Facebook token was linked to before (terms accepted), signed out.
        auth.signUp("signin-facebook-job@example.com")
        done(auth.currentUser!!.linkWithCredential(FacebookAuthProvider.getCredential("fb-token")))
        auth.signOut()
        // The SDK's init provider and FacebookActivity are declared in the manifest; Robolectric runs
        // no providers, so the SDK is initialised here as the provider does on a device.
        assertNotNull(activity.packageManager.resolveContentProvider("${activity.packageName}.FacebookInitProvider", 0))
        FacebookSdk.sdkInitialize(activity.applicationContext)
        idle()

        click(activity, "Facebook")
        idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        val request = started.intent.getBundleExtra(FacebookLogin.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(FacebookLogin.EXTRA_REQUEST)
        val token = AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-user", listOf("email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        // Facebook's activity covers the app; its answer comes back before the app resumes.
        controller.pause().stop().restart()
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra(FacebookLogin.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)))
        controller.resume()

        assertTrue(awaitUntil { activity.navController().currentDestination?.id == R.id.home })
        assertEquals("signin-facebook-job@example.com", auth.currentUser?.email)
    }

    /**
     * Microsoft, behind the provider: "Microsoft" on the provider list starts AppAuth's management
     * activity with the authorization request (the controller's client id, the selected country's redirect).
     */
    @Test
    fun microsoftStartsTheAuthorizationRequest() {
        val activity = start(LoginRoutes.FEIDE_LOGIN)
        // A browser for AppAuth to open the page in, as a device has.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(activity.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = browser.packageName; signatures = arrayOf(Signature("00")) })
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
            })
        }

        click(activity, "Microsoft")
        idle()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AuthorizationManagementActivity::class.java.name, started.component?.className)
        val request = AuthorizationRequest.jsonDeserialize(started.getStringExtra("authRequest")!!)
        assertEquals(activity.getString(R.string.microsoft_client_id), request.clientId)
        val country = activity.projects.currentProject.value!!.country.code
        assertEquals("com.example.reader://$country-oauth2redirect", request.redirectUri.toString())
    }

    /**
     * The login sheet MainActivity shows for no user: a signed-out start (its country chosen) opens the sign-in,
     * signing in there ends on home with the sheet closed, and a log out brings the sign-in back.
     */
    @Test
    fun theSignInShowsForNoUserAndSignsInThere() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { Uncaught.track(it); controller = it }.setup().get()
        activity.setCountry(Country.Se)
        val auth = FirebaseAuth.getInstance(activity.projects.firebaseApp)
        auth.signUp("signin-sheet-job@example.com")
        auth.signOut()
        assertTrue(awaitUntil { activity.navController().currentDestination?.id == R.id.loginFragment })

        click(activity, activity.getString(R.string.log_in))
        idle()
        textFields(activity, 1).single().config[SemanticsActions.SetText].action!!(AnnotatedString("signin-sheet-job@example.com"))
        idle()
        click(activity, activity.getString(R.string.password))
        idle()
        textFields(activity, 2)[1].config[SemanticsActions.SetText].action!!(AnnotatedString("secret-123"))
        idle()
        click(activity, activity.getString(R.string.log_in))
        assertTrue(awaitUntil { activity.navController().currentDestination?.id == R.id.home })
        assertEquals("signin-sheet-job@example.com", auth.currentUser?.email)
        assertFalse(activity.viewModel.bottomSheetVisible.value)

        val signedOut = activity.signOut()
        // The sign-out ends on the Google client's task, done on another thread, with home; the login opens again over it
        // (its landing there within a frame of the login's opening once left the app on home: UiComposables.SearchScreen).
        assertTrue(awaitUntil { signedOut.isComplete && activity.navController().currentDestination?.id == R.id.loginFragment })
        // Back dismisses the sheet; a second log out (no one signed in) ends on home without failing.
        activity.onBackPressed()
        idle()
        assertFalse(activity.viewModel.bottomSheetVisible.value)
        val again = activity.signOut()
        assertTrue(awaitUntil { again.isComplete })
        idle()
        assertEquals(R.id.home, activity.navController().currentDestination?.id)
    }

    /** The form's rule: a password under six characters leaves "Log in" disabled. */
    @Test
    fun aPasswordUnderSixCharactersLeavesLogInDisabled() {
        val (activity, _) = logIn("signin-short-job@example.com", "12345", tap = false)
        val logIn = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == activity.getString(R.string.log_in) } == true }
        assertTrue(SemanticsProperties.Disabled in logIn.config)
    }

    private fun MainActivity.loginFragment() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as LoginFragment

    private fun MainActivity.isLoginErrorShown(): Boolean {
        val message = loginFragment().viewModel.errorMessage.value ?: ""
        return message.isNotEmpty() && nodes(this).any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == message } == true }
    }

    /** Runs the main looper's tasks one at a time (a screen that keeps animating never idles), at most [tasks], until [condition]. */
    private fun steps(tasks: Int = 3000, condition: () -> Boolean): Boolean {
        repeat(tasks) { i ->
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).runOneTask()
            if (i % 20 == 0) Thread.sleep(5)
        }
        return condition()
    }

    /** The root views of every window (the activity's and its popups'). */
    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return views.toList()
    }

    private fun webViews(view: View): List<WebView> =
        if (view is WebView) listOf(view) else if (view is ViewGroup) (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) } else emptyList()

    private fun nodesUnder(view: View): List<SemanticsNode> =
        (if (view is ViewRootForTest) view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { nodesUnder(view.getChildAt(it)) } else emptyList())

    /** The Compose nodes on screen (all Compose roots of the activity's window and its popups' windows). */
    private fun nodes(activity: MainActivity): List<SemanticsNode> = windowRoots().flatMap { nodesUnder(it) }

    /** The text fields on screen, once there are [count] (a sheet's or route's fields come a frame after it opens). */
    private fun textFields(activity: MainActivity, count: Int): List<SemanticsNode> {
        val fields = { nodes(activity).filter { SemanticsActions.SetText in it.config } }
        if (fields().size < count) awaitUntil { fields().size >= count }
        return fields()
    }

    private fun click(activity: MainActivity, text: String) {
        val matches = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && SemanticsActions.OnClick in n.config }
        if (nodes(activity).none(matches)) awaitUntil { nodes(activity).any(matches) }
        val node = nodes(activity).first(matches)
        node.config[SemanticsActions.OnClick].action!!()
    }
}
