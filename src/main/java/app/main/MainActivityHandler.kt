/*
 * Runs one activity callback, chosen by caseId, and casts the untyped value to the type that case
 * expects, so a value of the wrong type throws before anything happens. Cases 0 to 3 turn UI
 * events into navigation or easy-access work. Cases 4, 6 and 8 log a throwable to Logcat and to
 * DebugLog with Crashlytics. Cases 5 and 7 react to a user result. Any other caseId checks a
 * project and profile pair before showing the country dialog. Suspending work is launched on the
 * activity's lifecycleScope, so it is cancelled when the activity is destroyed.
 */
package app.main


import logging.DebugLog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.downloads.Result
import androidx.core.os.bundleOf
import app.routes.LoginRoutes
import ui.MainTab
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.User
import com.dorbelia.library.MainActivity
import com.dorbelia.library.R
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirst

/** Callbacks of [MainActivity], selected by [caseId]. */
class MainActivityHandler(val activity: MainActivity, val caseId: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
                // Each tab of the bottom bar navigates to its own screen.
                when (value as MainTab) {
                    MainTab.Library ->
                        activity.navigateTo(
                            R.id.bookshelfFragment,
                            null,
                        )
                    MainTab.Search ->
                        activity.navigateTo(
                            R.id.seaFragment,
                            null,
                        )
                    MainTab.Home ->
                        activity.navigateHome()
                    MainTab.Community ->
                        activity.navigateTo(
                            R.id.shareFragment,
                            null,
                        )
                    else -> Unit
                }
            }
            1 -> {
                // The sign-up method is sent as its enum ordinal, so the login screen must map the
                // number back using that enum's order. Reordering the enum changes what each
                // number means.
                LoginRoutes.LOGIN_SIGN_UP.let { startDest ->
                    val bundle = bundleOf("startDestination" to startDest, "biblioSignUpMethod" to (value as Enum<*>).ordinal)
                    activity.navigateTo(
                        R.id.loginFragment,
                        bundle,
                    )
                }
            }
            2 -> {
                val easyAccess = value as Boolean
                // onEasyAccessClickImpl suspends, so it runs in a coroutine on the lifecycle scope
                // instead of blocking the caller.
                activity.lifecycleScope.launch {
                    activity.onEasyAccessClickImpl(
                        easyAccess,
                    )
                }
            }
            3 -> {
                // Nothing happens when the link data is null or carries no link.
                val uri = (value as PendingDynamicLinkData?)?.link
                uri?.let {
                    activity.handleDeepLink(it)
                }
            }
            4 -> {
                val e = value as Throwable
                val tag = activity.TAG
                // A throwable without a message logs an empty string.
                Log.e(tag, e.message ?: "")
                DebugLog.log(tag, " ", e.message ?: "", FirebaseCrashlytics.getInstance())
            }
            5 -> {
                val res = value as Result<User?>
                try {
                    // The login screen is recognised by its destination label string, so renaming
                    // that label breaks this check.
                    val currentDestId = activity.navController().currentDestination?.label
                    // For a non-null user the let block yields Unit, so the elvis branch runs only
                    // for a null user, and that restarts startupNavigation.
                    res.value?.let {
                        activity.viewModel.isUserLoggedIn = true
                        // Home opens only from the login screen and only while isAnonymousUser is
                        // false. isAnonymousUser is refreshed from the user only on this path.
                        if (currentDestId == "LoginFragment" && !activity.viewModel.isAnonymousUser) {
                            activity.viewModel.isAnonymousUser = it.isAnonymous
                            activity.navigateHome()
                        }
                    } ?: activity.lifecycleScope.launch {
                        activity.startupNavigation()
                    }
                } catch (t: Throwable) {
                    // failures while reacting to the user change are ignored
                }
            }
            6 -> {
                // Handled the same way as cases 4 and 8.
                val e = value as Throwable
                val tag = activity.TAG
                Log.e(tag, e.message ?: "")
                DebugLog.log(tag, " ", e.message ?: "", FirebaseCrashlytics.getInstance())
            }
            7 -> {
                val u = value as Result<User?>
                try {
                    val currentDestId = activity.navController().currentDestination
                    val id = u.value
                    // A signed-in user (not a guest) whose profile has no accepted terms is shown
                    // them (back is blocked there) once the login screen is left: the sign-up
                    // accepts them there, and the profile is read then.
                    if (id != null && !id.isAnonymous && currentDestId?.id != R.id.termsFragment) activity.lifecycleScope.launch {
                        // Suspends until the back stack reaches an entry whose destination is not
                        // labelled LoginFragment.
                        activity.navController().currentBackStackEntryFlow.first { it.destination.label != "LoginFragment" }
                        // Waits for the profile whose id equals the user's uid, so profiles of
                        // other users on the stream are skipped.
                        val profile = activity.viewModel.profileState.filter { it.id == id.uid }.awaitFirst()
                        // The terms destination is checked again because navigation may have
                        // reached it during the suspension. A null acceptedTerms counts as not
                        // accepted.
                        if (profile.acceptedTerms == null && activity.navController().currentDestination?.id != R.id.termsFragment) activity.navigateTo(R.id.termsFragment, null)
                    }
                } catch (t: Throwable) {
                    // failures here are ignored
                }
            }
            8 -> {
                val e = value as Throwable
                val tag = activity.TAG
                Log.e(tag, e.message ?: "")
                DebugLog.log(tag, " ", e.message ?: "", FirebaseCrashlytics.getInstance())
            }
            else -> activity.run {
                // The value must be a Pair of GroupListState and BaseProfile. Every condition
                // below must hold, for example a non-anonymous user with an id and no accepted
                // terms, away from the login screen, with a project that has no country.
                val project = (value as Pair<*, *>).first as GroupListState
                val currentUser = value.second as BaseProfile
                if (!project.hasCountry() &&
                    navController().currentDestination?.label != "LoginFragment" &&
                    currentUser.id.isNotEmpty() &&
                    currentUser.acceptedTerms == null &&
                    !currentUser.isAnonymous
                ) {
                    // runOnUiThread runs the dialog code at once when already on the main thread
                    // and otherwise posts it there.
                    runOnUiThread {
                        showCountryDialog()
                    }
                }
            }
        }
    }
}
