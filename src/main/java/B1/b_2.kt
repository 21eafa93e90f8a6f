package B1

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import elridex.ElriDexFragmentAccessor
import kotlin.jvm.internal.Lambda

/**
 * R8-merged composable lambda of the app (written from its one call, NavGraphContentLambda's header
 * slot, kind 11 with the page's back action, a page state and the book graph's NavController). The
 * about-book content, the first commit's ElriDexScreen, draws its own top bar with the back button,
 * so this header draws nothing.
 */
class b_2(
    val screenState: ElriDexFragmentAccessor,
    val scaffoldState: Any?,
    val navController: NavController,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) composer.skipToGroupEnd()
        return Unit
    }
}
