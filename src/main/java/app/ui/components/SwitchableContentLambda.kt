/*
 * Runs a stored composable lambda in one of several ways chosen by kind: directly, inside a
 * full-size box padded by the receiver, or with the current keyboard inset as extra arguments.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

class SwitchableContentLambda(
    val content: ComposableLambda,
    val kind: Int
) {
    @Composable
    operator fun invoke(receiver: Any) {
        // Kinds 0, 3 and 4, and any unknown kind, call content alone and ignore receiver. Only
        // kind 1 reads it.
        when (kind) {
            0 -> content(currentComposer, 0)
            1 -> {
                // This cast throws if kind 1 is given anything other than PaddingValues.
                val innerPadding = receiver as PaddingValues
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    content = { content(currentComposer, 0) }
                )
            }
            2 -> {
                val density = LocalDensity.current
                // height of the on-screen keyboard; visible when it is above zero
                val imeHeight = with(density) { WindowInsets.ime.getBottom(this).toDp() }
                // For kind 2, content must accept a Boolean and a Dp before the composer. With the
                // keyboard closed, it receives false and 0.dp.
                content(imeHeight > 0.dp, imeHeight, currentComposer, 0)
            }
            3 -> content(currentComposer, 0)
            4 -> content(currentComposer, 0)
            else -> content(currentComposer, 0)
        }
    }
}
