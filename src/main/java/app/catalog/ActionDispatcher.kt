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
     * Every branch casts instance to its own type first, so a mismatched id and instance throws
     * ClassCastException instead of silently running the wrong action.
     */
    override fun invoke(): Any {
        // Branches that fall through return Unit; only 6, 19 and 24 return a value, so callers
        // must not assume every id yields a result.
        when (this.id) {
            0 -> {
                instance as LibraryFragment
                val m = instance.mainActivity
                if (m != null) {
                    val a = ParametersBuilder.with("openProfile" to true)
                    m.navigateFromFragmentArgs(instance, a)
                }
            }
            1 -> {
                instance as LibraryFragment
                val m = instance.mainActivity
                if (m != null) {
                    m.navigateFromFragmentArgs(
                        instance,
                        ParametersBuilder.with(
                            "showHelp" to true
                        )
                    )
                }
            }
            2 -> {
                instance as LibraryFragment
                val b = instance.mainActivity
                // When mainActivity is some other host, the connecting flag is left untouched.
                if (b is MainActivity) {
                    b.viewModel.isReconnecting.onNext(true)
                }
            }
            3 -> {
                instance as SearchViewModel
                instance.connectionStateRepository.refresh()
            }
            4 -> {
                instance as ProfileRepository
                val profileViewModel = instance.viewModel
                profileViewModel.isProcessing.value = true
                val formState = profileViewModel.uiState
                val email = formState.value.email
                val password = formState.value.password
                val authService = profileViewModel.authService
                // The request is deferred, so nothing reaches authService until subscribeSingle
                // runs it, and isProcessing stays true until one of the two callbacks handles the
                // outcome.
                profileViewModel.subscribeSingle(
                    DeferredTask(RequestBuilder(authService, email, password, 26), 0),
                    LoginViewModelCallback(profileViewModel, 1),
                    LoginViewModelCallback(profileViewModel, 2)
                )
            }
            5 -> {
                (instance as EvmeRiaReaderFragment).prefs.edit {
                    putBoolean("paper_book_display_pause_prompt", false)
                }
            }
            6 -> {
                instance as EvmeRiaReaderFragment
                // Always true, so whatever calls this treats the event as handled.
                return true
            }
            7 -> {
                instance as ProfileFragment
                instance.popChildBackStackSafely()
            }
            8 -> {
                instance as ProfileFragment
                val b = instance.mainActivity
                if (b != null) {
                    val types = ParametersBuilder.with("showHelp" to true)
                    b.navigateFromFragmentArgs(instance, types)
                }
            }
            9 -> {
                var profileFragment = instance as ProfileFragment
                val m = profileFragment.mainActivity
                if (m != null) {
                    val a = ParametersBuilder.with("showSettings" to true)
                    m.navigateFromFragmentArgs(profileFragment, a)
                }
            }
            10 -> {
                instance as ProfileFragment
                val m = instance.mainActivity
                if (m != null) {
                    // The current default avatar is read now and passed along, so later avatar
                    // changes do not reach the builder.
                    val a = ParametersBuilder.with(
                        "showAvatarBuilder" to true,
                        "avatar" to instance.viewModel.currentAvatar.value
                    )
                    m.navigateFromFragmentArgs(instance, a)
                }
            }
            11 -> {
                instance as ProfileFragment
                val m = instance.mainActivity
                if (m != null) {
                    // Opens settings at the other-settings route rather than its first screen.
                    var alias = "settingsStartDestination" to AppRoutes.SETTINGS_OTHER
                    m.navigateFromFragmentArgs(instance, ParametersBuilder.with(alias))
                }
            }
            12 -> {
                // A safe cast: when the host is not a MainActivity nothing is shown.
                val mainActivity = (instance as ProfileFragment).mainActivity
                if (mainActivity != null) {
                    mainActivity.showBottomSheet()
                }
            }
            13 -> {
                instance as SettingsFragment
                instance.popChildBackStackSafely()
            }
            14 -> {
                instance as SettingsFragment
                val mainActivity = instance.activity as? MainActivity
                // The sign-out runs in the fragment's lifecycle scope, so it is cancelled if the
                // fragment is destroyed; mainActivity may be null here.
                instance.lifecycleScope.launch { ActivitySignOutCoroutine(mainActivity, instance)() }
            }
            15 -> {
                instance as SettingsFragment
                val m = instance.mainActivity
                if (m != null) {
                    val a = ParametersBuilder.with("showHelp" to true)
                    m.navigateFromFragmentArgs(instance, a)
                }
            }
            16 -> {
                instance as SearchFragment
                val m = instance.mainActivity
                if (m != null) {
                    val a = ParametersBuilder.with("openProfile" to true)
                    m.navigateFromFragmentArgs(instance, a)
                }
            }
            17 -> {
                instance as SearchFragment
                val m = instance.mainActivity
                if (m != null) {
                    var builder = ParametersBuilder.with("showHelp" to true)
                    m.navigateFromFragmentArgs(instance, builder)
                }
            }
            18 -> {
                instance as app.search.SearchViewModel
                instance.connectionStateRepository.refresh()
            }
            19 -> {
                instance as RxFragment
                var result = false
                // Any exception counts as false, so the caller sees the action as not handled
                // instead of crashing.
                try {
                    result = instance.childFragmentManager.popBackStackImmediate(-1, 0)
                } catch (ignored: Exception) {
                }
                return result
            }
            20 -> {
                instance as TermsFragment
                val m = instance.mainActivity
                // Passes null arguments, unlike the other navigation branches.
                m?.navigateFromFragmentArgs(instance, null)
            }
            21 -> {
                instance as DialogSelectionViewModel
                instance.isShown.update(true)
            }
            22 -> {
                instance as DialogSelectionViewModel
                instance.isShown.update(false)
            }
            // Does the same as 22; both ids hide the dialog.
            23 -> {
                instance as DialogSelectionViewModel
                instance.isShown.update(false)
            }
            24 -> {
                instance as AudioBookPlayer
                var position = 0L
                // Without a known duration the player is not queried and 0 is returned, so the
                // stored position is left as it was.
                if (instance.playbackState.value.totalDuration > 0L) {
                    position = instance.player.currentPosition
                    instance.updatePosition(position)
                }
                return position
            }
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
                instance.backPressedHandler = null
                instance.requestAppReviewIfNeeded()
                instance.reload()
            }
            else -> {
                instance as ElriDexFragment
                val m = instance.mainActivity
                if (m != null) {
                    val a = ParametersBuilder.with("route" to AppRoutes.RESERVATIONS)
                    m.navigateFromFragmentArgs(instance, a)
                }
            }
        }
        return Unit
    }
}
