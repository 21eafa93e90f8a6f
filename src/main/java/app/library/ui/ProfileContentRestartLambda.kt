@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.library.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.loans.DispatchingFunction2
import app.ui.loans.DispatchingFunction3
import com.dorbelia.core.models.BaseProfile

/** The restart block of ProfileScreens.ProfileContent: recomposes it with the same arguments. */
class ProfileContentRestartLambda(
    private val profile: BaseProfile,
    private val allowReconnect: Boolean,
    private val onBack: NavigateBackAction,
    private val updateDisplayName: DispatchingFunction2,
    private val updateEmail: DispatchingFunction3,
    private val language: String,
    private val onLanguage: Function1<*, *>,
    private val updateBirthdayString: DispatchingFunction2,
    private val isConnected: Boolean,
    private val updateGender: DispatchingFunction2,
    private val scaffoldState: app.animation2.W_2,
    private val list: List<*>,
    private val changed: Int,
    private val changed1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ProfileScreens.ProfileContent(
            profile, allowReconnect, onBack, updateDisplayName, updateEmail, language, onLanguage,
            updateBirthdayString, isConnected, updateGender, scaffoldState, list, composer,
            updateChangedFlags(changed or 1), updateChangedFlags(changed1),
        )
    }
}
