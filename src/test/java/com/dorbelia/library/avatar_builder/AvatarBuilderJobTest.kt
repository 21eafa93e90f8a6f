package com.dorbelia.library.avatar_builder

import com.google.firebase.firestore.SetOptions
import testsupport.MlKitStart
import testsupport.chooseCountryBefore
import androidx.test.core.app.ApplicationProvider
import org.junit.Before
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.dorbelia.core.models.AvatarHairOptions
import com.dorbelia.core.models.AvatarHairStyle
import com.dorbelia.core.models.Country
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.compose.ui.test.hasTestTag
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.AvatarAccessories
import com.dorbelia.core.models.AvatarPartOptions
import testsupport.Uncaught
import testsupport.done
import testsupport.idle
import testsupport.newUser

/** The avatar builder: profile → builder, another hair style and face, save → the user's avatar document; the profile card draws them and the builder opens again on it. */
@RunWith(RobolectricTestRunner::class)
class AvatarBuilderJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
    }

    /** What ML Kit's init provider does at process start on a device (a signed-out start opens the login, whose view model makes its clients). */
    @Before
    fun mlKit() = MlKitStart.init()

    @Before
    fun chosenCountry() = chooseCountryBefore(Country.No)

    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun noUncaughtExceptions() = Uncaught.check()

    /** Taps the profile card (ActionDispatcher kind 10), which opens the builder on the profile's avatar. */
    private fun openBuilder(activity: MainActivity): AvatarBuilderFragment {
        compose.onNodeWithText("Ada Reader").performClick()
        idle()
        compose.waitForIdle()
        assertEquals(R.id.avatar_fragment, activity.navController().currentDestination?.id)
        return (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as AvatarBuilderFragment
    }

    /** Signs Ada up in Norway and opens her profile: the activity, her uid and the project's Firestore. */
    private fun startOnProfile(email: String): Triple<MainActivity, String, FirebaseFirestore> {
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        MlKitContext.initializeIfNeeded(activity.applicationContext)
        activity.setCountry(Country.No)
        idle()
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser(email)
        val firestore = FirebaseFirestore.getInstance(activity.projects.firebaseApp)
        done(firestore.document("shared/application_data/users/$uid").set(mapOf("display_name" to "Ada Reader"), SetOptions.merge()))
        activity.navigateTo(R.id.profile_fragment, bundleOf("openProfile" to true))
        idle()
        compose.waitForIdle()
        return Triple(activity, uid, firestore)
    }

    @Test
    fun aSavedHairStyleAndFaceAreStoredAndShownWhenTheBuilderOpensAgain() {
        val (activity, uid, firestore) = startOnProfile("avatar-job@example.com")

        openBuilder(activity)
        // The editor's pickers are six rows; the hair-style row (the second) stops at option 3 (hairOptions: id 4, long).
        compose.onAllNodes(hasScrollToIndexAction())[1].performScrollToIndex(3)
        // The face row (the fourth) stops at its third face: face id 3.
        compose.onAllNodes(hasScrollToIndexAction())[3].performScrollToIndex(2)
        compose.waitForIdle()
        compose.onNodeWithText(activity.getString(R.string.general_button_save)).performClick()
        idle()
        compose.waitForIdle()
        assertEquals(R.id.profile_fragment, activity.navController().currentDestination?.id)

        val saved = done(firestore.document("shared/application_data/avatars/$uid").get()).data!!
        val hair = saved["hair"] as Map<*, *>
        assertEquals("long", hair["style"])
        assertEquals(4L, (hair["id"] as Number).toLong())
        assertEquals(3L, ((saved["face"] as Map<*, *>)["id"] as Number).toLong())

        // The profile card draws the saved avatar (long hair: back and front layers of id 4), and the builder opens again on it.
        compose.onNodeWithTag("avatar hair back 4", useUnmergedTree = true).assertIsDisplayed()
        compose.onNodeWithTag("avatar hair 4", useUnmergedTree = true).assertIsDisplayed()
        compose.onNodeWithTag("avatar face 3", useUnmergedTree = true).assertIsDisplayed()
        assertEquals(AvatarHairOptions(4, "#000000", AvatarHairStyle.Long), openBuilder(activity).avatar!!.hair)
    }

    /** The profile card draws the glasses the editor's glasses row shows for the saved id (HairOptionItem kind 0: id 1 is the row's first glasses, after the "none" item). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCardDrawsTheSavedGlasses() {
        val (activity, uid, firestore) = startOnProfile("avatar-glasses@example.com")
        // The avatar's box on the drawn screen.
        val card = {
            val root = activity.window.decorView
            val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            val box = compose.onNodeWithTag("avatar skin", useUnmergedTree = true).fetchSemanticsNode().boundsInWindow
            Bitmap.createBitmap(screen, box.left.toInt(), box.top.toInt(), box.width.toInt(), box.height.toInt())
        }
        val bare = card()
        done(firestore.document("shared/application_data/avatars/$uid").set(Avatar.toMap(Avatar.default.setAccessories(AvatarAccessories(AvatarPartOptions(1))))))
        compose.waitUntil(10_000) { idle(); compose.onAllNodes(hasTestTag("avatar glasses 1"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        val worn = card()
        // The pixels the glasses layer changed, against the shape of each of the row's drawables at that size.
        fun mismatches(id: Int) = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.resources, id), worn.width, worn.height, true).let { b ->
            (0 until worn.width).sumOf { x -> (0 until worn.height).count { y -> (worn.getPixel(x, y) != bare.getPixel(x, y)) != (b.getPixel(x, y).ushr(24) > 128) } } }
        assertEquals(R.drawable.avatar_hair_style_1, listOf(R.drawable.avatar_hair_style_1, R.drawable.avatar_hair_style_2, R.drawable.avatar_hair_style_3, R.drawable.avatar_hair_style_default).minBy(::mismatches))
    }
}
