package app.ui.screens

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.avatar.GoogleAuthHelper
import app.avatar.itemSize
import app.avatar.readIndex
import kotlinx.coroutines.CoroutineScope

/**
 * Lazy-item content lambda (LazyItemScope, Composer, changed). Kind 1, the only one the tree
 * builds (HairOptionsRow), is the glasses row's leading item: the "no glasses" choice, an empty
 * slot of the row's item size, selected while the selection is 0; clicking it selects it and
 * scrolls the row back to it.
 */
class ScreenContentLambda(
    private val kind: Int,
    private val listState: LazyListState,
    private val selectedState: MutableState<Any?>,
    private val scope: CoroutineScope,
    private val enabled: Boolean,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Box(
                modifier = Modifier
                    .selectable(
                        selected = readIndex(selectedState) == 0,
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = GoogleAuthHelper(-1, enabled, scope, selectedState, listState, 0),
                    )
                    .absolutePadding(left = 10.dp, right = 10.dp)
                    .requiredSize(itemSize.dp),
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
