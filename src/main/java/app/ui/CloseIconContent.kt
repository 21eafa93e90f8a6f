/*
 * Draws one of a few small composable contents, chosen by a case index fixed at construction and
 * shared through five companion instances. Every case first checks the changed bits and the
 * composer's skipping flag, and skips the group when both allow it. Cases 0 and 2 draw a close
 * icon, and cases 1 and 3 do nothing beyond that check. Any other index shows a join-code sheet
 * wired to the JoinCodeValidator callbacks and to a coroutine scope remembered in the composition.
 */
package app.ui

import app.compose.RememberHelpers
import androidx.compose.material.icons.Icons
import app.ordering.ComposeDefaults
import androidx.compose.runtime.Composer
import app.ordering.ComposerHelpers
import app.ordering.ScopeCanceller
import app.widgets.Composables
import kotlin.jvm.internal.Lambda
import com.dorbelia.library.R

/**
 * Composable content; `caseIndex` selects which variant is drawn.
 */
class CloseIconContent(
    arity: Int,
    private val caseIndex: Int,
) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = composerArg as Composer
                // Skips only when the changed value masked with 0xb equals 2 and the composer
                // reports it can skip; for example 2 or 6 pass the mask, but 3 or 10 do not.
                if (((value as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Icons.icon(Composables.painterResource(R.drawable.ic_close_x, composer), "close", null, 0L, composer, 56, 12)
                }
            }
            1 -> {
                val composer = composerArg as Composer
                if (((value as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = composerArg as Composer
                if (((value as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Icons.icon(Composables.painterResource(R.drawable.ic_close_x, composer), "close", null, 0L, composer, 56, 12)
                }
            }
            3 -> {
                val composer = composerArg as Composer
                if (((value as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val composer = composerArg as Composer
                if (((value as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val validate = JoinCodeValidator.validateCode
                    val onJoin = JoinCodeValidator.ignoreCode
                    // Remembers a coroutine scope bound to this composition
                    val remembered = RememberHelpers.startGroupsAndRemembered(773894976, -492369756, composer)
                    // An Empty marker from the remembered slot means nothing is stored yet, so a
                    // scope is created from the composition context; otherwise the stored value is
                    // reused.
                    val canceller = if (remembered === ComposeDefaults.Empty) {
                        RememberHelpers.rememberCompositionScope(ComposerHelpers.compositionContext(composer), composer)
                    } else {
                        remembered
                    }
                    // The two end calls follow the start made with two keys above, one after the
                    // remember step and one after reading the scope; keep them paired with that
                    // start.
                    composer.endReplaceableGroup()
                    val scope = (canceller as ScopeCanceller).coroutineScope
                    composer.endReplaceableGroup()
                    // The sheet gets a validator whose Single always emits a Result holding null,
                    // and a join callback that ignores its code.
                    Composables.joinCodeSheet(validate, onJoin, false, scope, null, composer, 4534, 16)
                }
            }
        }
        return Unit
    }

    /**
     * Indices 0 and 2 run identical bodies, as do 1 and 3, so each pair of instances draws the
     * same content.
     */
    companion object {
        @JvmField
        val closeIcon = CloseIconContent(2, 0)

        @JvmField
        val emptyContent = CloseIconContent(2, 1)

        @JvmField
        val closeIconSecond = CloseIconContent(2, 2)

        @JvmField
        val emptyContentSecond = CloseIconContent(2, 3)

        @JvmField
        val joinCodeContent = CloseIconContent(2, 4)
    }
}
