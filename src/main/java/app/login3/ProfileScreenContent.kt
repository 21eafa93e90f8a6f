/*
 * Hands a profile screen's state, callbacks and lists to ProfileContent. The Compose composer and
 * both change masks are explicit parameters, so a caller must supply them rather than rely on a
 * composable context.
 */
package app.login3

import androidx.compose.runtime.MutableState
import app.profile.BookActionHandler
import app.bookshelf.ui.ActionLambda
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.User
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composer
import app.ui.loans.NavActionLambda
import app.ui.loans.DispatchingFunction2
import com.dorbelia.core.models.ProviderData

/**
 * Passes every argument through unchanged to the profile content (its other overloads are in
 * ProfileScreenContentUnbuiltKinds.kt).
 */
fun ProfileScreenContent(
    profile: BaseProfile,
    first: NavActionLambda,
    second: NavActionLambda,
    third: NavActionLambda,
    enabled: Boolean,
    user: User,
    state: ActionLambda,
    signInUseCase: DispatchingFunction2,
    secondState: ActionLambda,
    callbacks: BookActionHandler,
    items: List<BaseProfile>,
    extra: List<BaseProfile>,
    moreItems: List<ProviderData>,
    composer: Composer,
    changed: Int,
    changed2: Int,
) {
    // Arguments are matched by position; first, second and third share one type, as do items and
    // extra, so swapping them would still compile but wire the wrong actions or lists.
    ProfileContent(
        profile, first, second, third, enabled, user, state, signInUseCase, secondState, callbacks,
        items, extra, moreItems, composer, changed, changed2
    )
}
