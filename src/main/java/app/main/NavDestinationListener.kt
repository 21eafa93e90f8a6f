/*
 * Reacts to navigation destination changes, with kind choosing how target is cast and used. Kind 0
 * drives MainActivity from the destination label: orientation, a deferred retry, navigation
 * visibility and view-model flags. Kinds 1 and 2 map routes to an ElriDexActionLambda call or an
 * EvmeRiaViewModel lookup type, and any other kind calls a Boolean callback on the profile root
 * route.
 */
package app.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.dorbelia.core.models.EvmeRiaLookUpType
import com.dorbelia.library.MainActivity
import app.routes.AppRoutes
import app.routes.ProfileRoutes
import app.velbezo.EvmeRiaViewModel
import elridex.ElriDexActionLambda

class NavDestinationListener(
    private val target: Any,
    private val kind: Int,
) : NavController.OnDestinationChangedListener {
    // kind selects the screen this listener serves
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                activity.queryState.value = destination.label?.toString() ?: ""
                val telnetroFragments = listOf("TelnetroFragment")
                // -1 is Android's unspecified orientation, freeing rotation on TelnetroFragment;
                // leaving it, seen through pendingLabel still holding the previous label, restores
                // the small-screen lock.
                if (telnetroFragments.contains(destination.label)) {
                    activity.setRequestedOrientation(-1)
                } else if (activity.pendingLabel in telnetroFragments) {
                    activity.lockOrientationIfSmall()
                }
                // Reaching HomeFragment replays a stored retry once, using first as the
                // destination id and second as arguments; the slot is cleared even when empty so
                // it cannot fire twice.
                if (destination.label == "HomeFragment") {
                    val pending = activity.pendingRetry
                    if (pending != null) {
                        activity.navigateTo(pending.first.toInt(), pending.second)
                    }
                    activity.pendingRetry = null
                }
                // Navigation is hidden on the eleven listed labels and shown everywhere else,
                // including when the label is null.
                activity.setNavigationVisible(
                    !(destination.label == "TelnetroFragment" ||
                        destination.label == "ProfileFragment" ||
                        destination.label == "SettingsFragment" ||
                        destination.label == "HelpFragment" ||
                        destination.label == "TermsFragment" ||
                        destination.label == "AudioPlayerFragment" ||
                        destination.label == "LoginFragment" ||
                        destination.label == "GarraRioFragment" ||
                        destination.label == "AvatarBuilderFragment" ||
                        destination.label == "EvmeRiaReaderFragment" ||
                        destination.label == "AddEvmeRiaFragment")
                )
                if (destination.label == "AddEvmeRiaFragment" ||
                    destination.label == "EvmeRiaReaderFragment"
                ) {
                    activity.viewModel.evmeRiaState.value = null
                }
                // HomeFragment counts as both top-level and browse; the browse list also adds
                // ElriDexFragment and CommunityFragment.
                activity.viewModel.isTopLevelScreen.setValue(
                    listOf("HomeFragment", "LibraryFragment", "SearchFragment")
                        .contains(destination.label)
                )
                activity.viewModel.isBrowseScreen.setValue(
                    listOf(
                        "HomeFragment",
                        "ElriDexFragment",
                        "SearchFragment",
                        "LibraryFragment",
                        "CommunityFragment"
                    ).contains(destination.label)
                )
                // Emits true only for LoginFragment and false on every other destination.
                activity.viewModel.isReconnecting.onNext(destination.label == "LoginFragment")

                // Written last so the orientation check above still sees the previous
                // destination's label.
                activity.pendingLabel = destination.label?.toString() ?: ""
            }

            // about_book passes true, the shelf and bookcase routes pass false, and other routes
            // make no call.
            1 -> {
                val viewContext = target as ElriDexActionLambda
                when (destination.route) {
                    "about_book" -> viewContext(true)
                    AppRoutes.ABOUT_SHELF -> viewContext(false)
                    AppRoutes.ABOUT_BOOKCASE -> viewContext(false)
                }
            }

            // Other routes leave lookupType unchanged.
            2 -> {
                val viewModel = target as EvmeRiaViewModel
                when (destination.route) {
                    "add_paper_book" -> viewModel.lookupType = EvmeRiaLookUpType.Scan
                    AppRoutes.TYPE_ISBN -> viewModel.lookupType = EvmeRiaLookUpType.Isbn
                    AppRoutes.MANUALLY_ADD -> viewModel.lookupType = EvmeRiaLookUpType.Manual
                }
            }

            else -> {
                // The callback is called with true only on ProfileRoutes.ROOT and never with
                // false.
                val viewModel = target as (Boolean) -> Unit
                if (destination.route == ProfileRoutes.ROOT) {
                    viewModel(true)
                }
            }
        }
    }
}
