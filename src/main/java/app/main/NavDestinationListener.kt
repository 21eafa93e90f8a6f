package app.main

import com.dorbelia.core.models.EvmeRiaLookUpType
import com.dorbelia.library.MainActivity
import app.routes.AppRoutes
import app.routes.ProfileRoutes
import app.velbezo.EvmeRiaViewModel
import app.profile.ProfileViewModel
import elridex.ElriDexActionLambda

class NavDestinationListener(
    private val target: Any,
    private val kind: Int,
) : W3.n {
    // kind selects the screen this listener serves
    override fun a(
        controller: W3.B_2,
        destination: W3.w_2,
    ) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                activity.queryState.value = destination.d?.toString() ?: ""
                val telnetroFragments = listOf("TelnetroFragment")
                // The reader screen frees orientation; leaving it, judged by the label from the
                // previous call, locks orientation again on small screens.
                if (telnetroFragments.contains(destination.d)) {
                    activity.setRequestedOrientation(-1)
                } else if (activity.pendingLabel in telnetroFragments) {
                    activity.lockOrientationIfSmall()
                }
                // A retry deferred until Home is reached is replayed once and then cleared, so it
                // does not repeat on later Home visits.
                if (destination.d == "HomeFragment") {
                    val pending = activity.pendingRetry
                    if (pending != null) {
                        activity.navigateTo(pending.first.toInt(), pending.second)
                    }
                    activity.pendingRetry = null
                }
                // The loading indicator is hidden on these full-screen or form screens and shown
                // everywhere else.
                activity.setLoadingVisible(
                    !(destination.d == "TelnetroFragment" ||
                        destination.d == "ProfileFragment" ||
                        destination.d == "SettingsFragment" ||
                        destination.d == "HelpFragment" ||
                        destination.d == "TermsFragment" ||
                        destination.d == "AudioPlayerFragment" ||
                        destination.d == "LoginFragment" ||
                        destination.d == "GarraRioFragment" ||
                        destination.d == "AvatarBuilderFragment" ||
                        destination.d == "EvmeRiaReaderFragment" ||
                        destination.d == "AddEvmeRiaFragment")
                )
                // Entering either paper book screen starts from a reset state.
                if (destination.d == "AddEvmeRiaFragment" ||
                    destination.d == "EvmeRiaReaderFragment"
                ) {
                    activity.viewModel.evmeRiaState.reset()
                }
                activity.viewModel.isTopLevelScreen.setValue(
                    listOf("HomeFragment", "LibraryFragment", "SearchFragment")
                        .contains(destination.d)
                )
                activity.viewModel.isBrowseScreen.setValue(
                    listOf(
                        "HomeFragment",
                        "ElriDexFragment",
                        "SearchFragment",
                        "LibraryFragment",
                        "CommunityFragment"
                    ).contains(destination.d)
                )
                // The flag is true only on LoginFragment, which turns off ProfileGateFilter.test
                // while login is showing.
                activity.viewModel.signedIn.B(destination.d == "LoginFragment")

                // Saved last so the orientation check above compares against the screen being
                // left, not this one.
                activity.pendingLabel = destination.d?.toString() ?: ""
            }

            1 -> {
                val viewContext = target as ElriDexActionLambda
                // Routes not listed leave the action untouched.
                when (destination.Z) {
                    "about_book" -> viewContext(true)
                    AppRoutes.ABOUT_SHELF -> viewContext(false)
                    AppRoutes.ABOUT_BOOKCASE -> viewContext(false)
                }
            }

            2 -> {
                val viewModel = target as EvmeRiaViewModel
                // Routes not listed keep the lookup type as it was.
                when (destination.Z) {
                    "add_paper_book" -> viewModel.lookupType = EvmeRiaLookUpType.Scan
                    AppRoutes.TYPE_ISBN -> viewModel.lookupType = EvmeRiaLookUpType.Isbn
                    AppRoutes.MANUALLY_ADD -> viewModel.lookupType = EvmeRiaLookUpType.Manual
                }
            }

            else -> {
                val viewModel = target as ProfileViewModel
                // Invoked only for the root route; other routes do nothing.
                if (destination.Z == ProfileRoutes.ROOT) {
                    viewModel(true)
                }
            }
        }
    }
}
