/*
 * Reruns one of two composables with saved arguments. Kind 0 calls ActionBanner and any other kind
 * calls settingsButton, each with content and showTitle. Each run forces bit 0 onto the saved
 * flags and passes them through updateChangedFlags, which the file-level suppression makes
 * reachable.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.checkout.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.groupstats.settingsButton

class ForwardingContent(
    val flags: Int,
    val kind: Int,
    val content: () -> Unit,
    val showTitle: Boolean,
) : (Any?, Int) -> Unit {
    override fun invoke(
        composerArg: Any?,
        changed: Int,
    ) {
        val composer = composerArg as Composer
        when (kind) {
            0 -> {
                // The cast works because, at runtime, a composable lambda takes a Composer and a
                // change mask.
                val banner: @Composable () -> Unit = { ActionBanner(content, showTitle) }
                (banner as (Composer, Int) -> Unit)(composer, updateChangedFlags(flags or 0x00000001))
            }
            else -> {
                val button: @Composable () -> Unit = { settingsButton(content, showTitle) }
                (button as (Composer, Int) -> Unit)(composer, updateChangedFlags(flags or 0x00000001))
            }
        }
    }
}
