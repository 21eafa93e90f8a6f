/*
 * Scrolls listState through k0.q0_2.m by the difference between a target and listState.a.m(). The
 * target is zero when items is empty; otherwise it is offsetState's Dp converted with density T
 * and cut to an integer by toInt. The CoroutineScope argument is not used.
 */
package app.ui.components

import androidx.compose.runtime.State
import C1.T
import C1.a
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.ui.screens.a
import app.ui.screens.m
import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToCurrentItem(private val items: List<*>, private val listState: ScrollState, private val density: Density, private val offsetState: State<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val empty = items.isEmpty()
        if (empty) {
            k0.q0_2.m(listState, 0 - listState.a.m())
        } else {
            val offset = (offsetState.value as Dp).a
            val target = density.T(offset).toInt()
            k0.q0_2.m(listState, target - listState.a.m())
        }
    }
}
