package com.dorbelia.library.home

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.dorbelia.core.models.Country
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.internal.BarcodeRegistrar
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar
import com.google.mlkit.vision.text.internal.TextRegistrar
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Uncaught
import testsupport.done
import testsupport.idle
import testsupport.newUser
import java.time.Duration

/** The my-list route (the first commit's MyListScreenContent): a book leaves the list after the remove dialog, a tapped book opens its page. */
@RunWith(RobolectricTestRunner::class)
class HomeMyListRouteTest {
    companion object {
        @BeforeClass @JvmStatic
        fun catchUncaught() = Uncaught.install()
    }

    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun noUncaughtExceptions() = Uncaught.check()

    /** What ML Kit's init provider does at process start (the book page's view model makes its clients). */
    @Before
    fun mlKit() {
        MlKitContext.initializeIfNeeded(ApplicationProvider.getApplicationContext(),
            listOf(CommonComponentRegistrar(), VisionCommonRegistrar(), BarcodeRegistrar(), TextRegistrar()))
    }

    private fun settle(condition: () -> Boolean): Boolean {
        repeat(300) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); if (condition()) return true; Thread.sleep(5) }
        return false
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun removingAfterTheDialogAndTappingABookOnTheMyListRoute() {
        val activity = Uncaught.track(Robolectric.buildActivity(MainActivity::class.java)).setup().get()
        activity.setCountry(Country.Dk)
        idle()
        val uid = FirebaseAuth.getInstance(activity.projects.firebaseApp).newUser("home-mylist-route@example.com")
        val list = FirebaseFirestore.getInstance(activity.projects.firebaseApp).document("shared/application_data")
            .collection("users").document(uid).collection("my_list")
        for ((isbn, title) in listOf("9788702000021" to "Kept Book", "9788702000022" to "Dropped Book")) {
            done(list.document(isbn).set(mapOf("material_id" to isbn, "title" to title, "added" to Timestamp.now(), "material_type" to "ebook")))
        }

        activity.navigateTo(R.id.route_fragment, bundleOf("route" to "home/my_list"))
        assertTrue(settle { shown("Kept Book") && shown("Dropped Book") })

        // The row's remove button asks first; confirming takes the book off the list.
        compose.onNode(hasClickAction() and hasText("Dropped Book") and hasAnyChild(hasClickAction())).onChildren()
            .filterToOne(hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        val confirm = hasText(activity.getString(R.string.remove_from_my_list)) and hasAnyAncestor(isDialog())
        assertTrue(settle { compose.onAllNodes(confirm).fetchSemanticsNodes().isNotEmpty() })
        compose.onNode(confirm).performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(settle { !shown("Dropped Book") })
        assertFalse(done(list.document("9788702000022").get()).exists())

        // A tapped book opens its page.
        compose.onNode(hasClickAction() and hasText("Kept Book") and hasAnyChild(hasClickAction())).performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(settle { activity.navController().currentDestination?.id == R.id.about_book_destination })
    }
}
