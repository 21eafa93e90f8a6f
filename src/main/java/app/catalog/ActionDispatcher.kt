/*
 * Dispatches one of many small UI actions chosen by an integer id, and casts the untyped receiver
 * to the type that action needs. Each call to invoke runs a single branch. Most fragment branches
 * build a ParametersBuilder of flags and pass it, with the fragment, to the host activity's
 * navigateFromFragmentArgs. Other branches pop child back stacks, toggle view-model flags, start a
 * login request or sign out. Branches that produce a value return it early (true, a pop result or
 * a playback position), and every other branch falls through to return Unit.
 */
package app.catalog

import androidx.activity.OnBackPressedDispatcher
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import app.ui.rx.RxFragment
import app.bundle.ParametersBuilder
import app.login.LoginViewModelCallback
import app.login.ProfileRepository
import app.paging.DialogSelectionViewModel
import app.paging.update
import app.reader.AudioBookPlayer
import app.routes.AppRoutes
import N5.ActivitySignOutCoroutine
import app.ui.compose.RequestBuilder
import app.ui.rx.DeferredTask
import com.dorbelia.library.MainActivity
import com.dorbelia.library.about_book.ElriDexFragment
import com.dorbelia.library.library.LibraryFragment
import com.dorbelia.library.paper_book_reader.EvmeRiaReaderFragment
import com.dorbelia.library.profile.ProfileFragment
import com.dorbelia.library.profile.settings.SettingsFragment
import com.dorbelia.library.search.SearchFragment
import com.dorbelia.library.terms.TermsFragment
import kotlinx.coroutines.launch

/** Runs the fragment and activity action selected by [id] on [instance]. */
class ActionDispatcher(private val id: Int, private val instance: Any) : Function0<Any> {
    /**
     * The receiver is cast separately in each branch, so an id only works with the receiver type
     * its branch expects; a mismatched pair throws ClassCastException at the cast, and any id not
     * matched below, such as a negative one, reaches the else branch.
     */
    override fun invoke(): Any {
        when (this.id) {
            0 -> {
                instance as LibraryFragment
                val activity = instance.mainActivity
                // When mainActivity is null nothing happens, and every navigation branch below
                // uses the same guard.
                if (activity != null) {
                    val args = ParametersBuilder.with("openProfile" to true)
                    activity.navigateFromFragmentArgs(instance, args)
                }
            }
            1 -> {
                instance as LibraryFragment
                val activity = instance.mainActivity
                if (activity != null) {
                    activity.navigateFromFragmentArgs(
                        instance,
                        ParametersBuilder.with(
                            "showHelp" to true
                        )
                    )
                }
            }
            2 -> {
                instance as LibraryFragment
                val activity = instance.mainActivity
                // When mainActivity is some other host, the connecting flag is left untouched.
                if (activity is MainActivity) {
                    activity.viewModel.isReconnecting.onNext(true)
                }
            }
            3 -> {
                // This cast targets the SearchViewModel in this package, while branch 18 runs the
                // same refresh on app.search.SearchViewModel.
                instance as SearchViewModel
                instance.connectionStateRepository.refresh()
            }
            4 -> {
                instance as ProfileRepository
                val profileViewModel = instance.viewModel
                // isProcessing is raised before the request is built, and email and password are
                // read from the current uiState snapshot, so edits made after this call do not
                // reach this request.
                profileViewModel.isProcessing.value = true
                val formState = profileViewModel.uiState
                val email = formState.value.email
                val password = formState.value.password
                val authService = profileViewModel.authService
                // The two LoginViewModelCallback instances, built with ids 1 and 2, are handed to
                // subscribeSingle together with the deferred request.
                profileViewModel.subscribeSingle(
                    DeferredTask(RequestBuilder(authService, email, password, 26), 0),
                    LoginViewModelCallback(profileViewModel, 1),
                    LoginViewModelCallback(profileViewModel, 2)
                )
            }
            5 -> {
                (instance as EvmeRiaReaderFragment).prefs.edit {
                    // The core-ktx edit helper applies the change asynchronously by default, so
                    // the new value is not guaranteed to be on disk when this branch returns.
                    putBoolean("paper_book_display_pause_prompt", false)
                }
            }
            6 -> {
                instance as EvmeRiaReaderFragment
                // Returning true is this branch's only effect, but the cast still throws if the
                // receiver is not an EvmeRiaReaderFragment.
                return true
            }
            7 -> {
                instance as ProfileFragment
                instance.popChildBackStackSafely()
            }
            8 -> {
                instance as ProfileFragment
                val activity = instance.mainActivity
                if (activity != null) {
                    val args = ParametersBuilder.with("showHelp" to true)
                    activity.navigateFromFragmentArgs(instance, args)
                }
            }
            9 -> {
                var profileFragment = instance as ProfileFragment
                val activity = profileFragment.mainActivity
                if (activity != null) {
                    val args = ParametersBuilder.with("showSettings" to true)
                    activity.navigateFromFragmentArgs(profileFragment, args)
                }
            }
            10 -> {
                instance as ProfileFragment
                val activity = instance.mainActivity
                if (activity != null) {
                    val args = ParametersBuilder.with(
                        "showAvatarBuilder" to true,
                        "avatar" to instance.viewModel.currentAvatar.value
                    )
                    activity.navigateFromFragmentArgs(instance, args)
                }
            }
            11 -> {
                instance as ProfileFragment
                val activity = instance.mainActivity
                if (activity != null) {
                    // Unlike the flag branches, this branch passes a key-value start destination
                    // instead of a boolean flag.
                    var startDestination = "settingsStartDestination" to AppRoutes.SETTINGS_OTHER
                    activity.navigateFromFragmentArgs(instance, ParametersBuilder.with(startDestination))
                }
            }
            12 -> {
                val mainActivity = (instance as ProfileFragment).mainActivity
                if (mainActivity != null) {
                    // Calls the activity directly instead of routing through
                    // navigateFromFragmentArgs.
                    mainActivity.showBottomSheet()
                }
            }
            13 -> {
                instance as SettingsFragment
                instance.popChildBackStackSafely()
            }
            14 -> {
                instance as SettingsFragment
                // The as? cast yields null when the host is not a MainActivity, and the sign-out
                // coroutine receives that null as is.
                val mainActivity = instance.activity as? MainActivity
                // Because it runs in the fragment's lifecycleScope, the sign-out is cancelled if
                // the fragment's lifecycle is destroyed before it finishes.
                instance.lifecycleScope.launch { ActivitySignOutCoroutine(mainActivity, instance)() }
            }
            15 -> {
                instance as SettingsFragment
                val activity = instance.mainActivity
                if (activity != null) {
                    val args = ParametersBuilder.with("showHelp" to true)
                    activity.navigateFromFragmentArgs(instance, args)
                }
            }
            16 -> {
                instance as SearchFragment
                val activity = instance.mainActivity
                if (activity != null) {
                    val args = ParametersBuilder.with("openProfile" to true)
                    activity.navigateFromFragmentArgs(instance, args)
                }
            }
            17 -> {
                instance as SearchFragment
                val activity = instance.mainActivity
                if (activity != null) {
                    var builder = ParametersBuilder.with("showHelp" to true)
                    activity.navigateFromFragmentArgs(instance, builder)
                }
            }
            18 -> {
                instance as app.search.SearchViewModel
                instance.connectionStateRepository.refresh()
            }
            19 -> {
                instance as RxFragment
                var result = false
                try {
                    // Any exception from the pop is swallowed, so callers get false both when
                    // nothing was popped and when the pop threw.
                    result = instance.childFragmentManager.popBackStackImmediate(-1, 0)
                } catch (ignored: Exception) {
                }
                return result
            }
            20 -> {
                instance as TermsFragment
                val activity = instance.mainActivity
                // Unlike the other navigation branches, this one passes null arguments instead of
                // a flag builder.
                activity?.navigateFromFragmentArgs(instance, null)
            }
            21 -> {
                instance as DialogSelectionViewModel
                // Branch 21 shows the dialog, and branches 22 and 23 both hide it, so those two
                // ids have the same effect.
                instance.isShown.update(true)
            }
            22 -> {
                instance as DialogSelectionViewModel
                instance.isShown.update(false)
            }
            23 -> {
                instance as DialogSelectionViewModel
                instance.isShown.update(false)
            }
            24 -> {
                instance as AudioBookPlayer
                var position = 0L
                // The position is read and stored only when the total duration is positive. For
                // example, a total of 0 returns 0L without calling updatePosition, while a total
                // of 120000 with the player at 4500 stores and returns 4500.
                if (instance.playbackState.value.totalDuration > 0L) {
                    position = instance.player.currentPosition
                    instance.updatePosition(position)
                }
                return position
            }
            // Branches 25 and 26 both call onBackPressed, which runs the topmost enabled callback
            // or, if there is none, the dispatcher's fallback.
            25 -> {
                (instance as OnBackPressedDispatcher).onBackPressed()
            }
            26 -> {
                (instance as OnBackPressedDispatcher).onBackPressed()
            }
            27 -> {
                (instance as MainActivity).requestAppReviewIfNeeded()
            }
            28 -> {
                instance as MainActivity
                // The back handler is cleared before the review request and the reload, so the
                // reload starts with no custom handler set.
                instance.backPressedHandler = null
                instance.requestAppReviewIfNeeded()
                instance.reload()
            }
            else -> {
                // This branch passes a route value rather than a boolean flag, and it runs for
                // every id not matched above.
                instance as ElriDexFragment
                val activity = instance.mainActivity
                if (activity != null) {
                    val args = ParametersBuilder.with("route" to AppRoutes.RESERVATIONS)
                    activity.navigateFromFragmentArgs(instance, args)
                }
            }
        }
        // Every branch without its own return ends here and yields Unit.
        return Unit
    }
}
