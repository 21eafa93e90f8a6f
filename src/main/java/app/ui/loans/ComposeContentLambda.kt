/*
 * Defers a composable call behind Function2: kind 0 shows HomeScreens.OfflineMessage with target
 * cast to Function0 and bit 0 set in the flags, and any other kind throws IllegalStateException.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.loans

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ComposeContentLambda(
    private val target: Any?,
    private val flags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed: Int) {

        when (kind) {

            0 -> HomeScreens.OfflineMessage(target as Function0<*>, composer, updateChangedFlags(flags or 1))

            // Kinds 1-19 and the default are in ComposeContentLambdaUnbuiltKinds.kt.
            else -> throw IllegalStateException("ComposeContentLambda kind $kind")
        }
    }
}
