/*
 * Holds every argument of one ProfileScreenContent call, including both of its changed-flag words,
 * and replays that call with the composer it receives. Compose calls invoke when this group must
 * recompose, so the body is rebuilt from the captured values and not from fresh ones.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.login3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.bookshelf.ui.ActionLambda
import app.profile.BookActionHandler
import app.ui.loans.DispatchingFunction2
import app.ui.loans.NavActionLambda
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.ProviderData
import com.dorbelia.core.models.User

/** The restart block of ProfileContent (the login-information body): recomposes it with the same arguments through the first commit's ProfileScreenContent. */
class ProfileContentRestartLambda(
    private val profile: BaseProfile,
    private val onAddEmail: NavActionLambda,
    private val onChangePassword: NavActionLambda,
    private val navigateBack: NavActionLambda,
    private val isConnected: Boolean,
    private val user: User,
    private val unlinkAction: ActionLambda,
    private val dispatch: DispatchingFunction2,
    private val linkAction: ActionLambda,
    private val bookActionHandler: BookActionHandler,
    private val loginProviders: List<BaseProfile>,
    private val providers1: List<BaseProfile>,
    private val providers2: List<ProviderData>,
    private val changed: Int,
    private val changed2: Int,
) : (Composer, Int) -> Unit {
    /**
     * The force argument is ignored; only the two stored changed words decide the flags passed on.
     */
    override fun invoke(composer: Composer, force: Int) {
        // Bit 0 is set only on the first changed word before updateChangedFlags, so 0b100 becomes
        // 0b101. The second word is converted without it.
        ProfileScreenContent(
            profile, onAddEmail, onChangePassword, navigateBack, isConnected, user, unlinkAction, dispatch,
            linkAction, bookActionHandler, loginProviders, providers1, providers2, composer,
            updateChangedFlags(changed or 1), updateChangedFlags(changed2),
        )
    }
}
