package app.settings

import app.profile.ProfileViewModel
import com.dorbelia.core.models.BaseProfile
import com.google.firebase.auth.FirebaseAuth

/**
 * The settings screen's log-out button (kind 17). A signed-in profile is signed out first; an
 * anonymous profile (whose button reads "log in") keeps its session. Then [onDone] runs, which takes
 * the user on to the sign-in screens.
 */
class LogoutAction(
    val profile: BaseProfile,
    val viewModel: ProfileViewModel,
    val onDone: () -> Unit,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (!profile.isAnonymous) FirebaseAuth.getInstance().signOut()
        onDone()
    }
}
