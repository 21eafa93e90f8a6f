package app.library.ui

import A0.B0_2
import A0.r_2
import account.ProfileScreen
import androidx.compose.runtime.Composer
import com.dorbelia.core.models.User
import messages.ToastAction
import topbar.TopBarAction

/**
 * Recomposition callback that calls ProfileScreen again with the arguments it captured.
 */
class ProfileScreenRecompose(
    private val user: User,
    private val state: B0_2,
    private val onBack: () -> Unit,
    private val onLogin: Int,
    private val onLogout: Int,
    private val onShowToast: ToastAction,
    private val onShowTopBar: TopBarAction,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        ProfileScreen(
            this.user,
            this.state,
            this.onBack,
            this.onLogin,
            this.onLogout,
            this.onShowToast,
            this.onShowTopBar,
            composer,
            r_2.V(this.changed or 1),
        )
    }
}
