/*
 * Keeps the arguments of one ProfileScreen call so Compose can run it again as a restart lambda
 * that takes a Composer and an int. Each invoke repeats the call with the stored values and
 * ignores the force argument. It passes the stored changed flags with bit 0 set through
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.library.ui

import A0.B0_2
import app.player.ui.ProfileScreen
import androidx.compose.runtime.Composer
import com.dorbelia.core.models.User
import messages.ToastAction
import topbar.TopBarAction
import androidx.compose.runtime.updateChangedFlags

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
            updateChangedFlags(this.changed or 1),
        )
    }
}
