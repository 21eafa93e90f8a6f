/*
 * Packs one of three deferred actions into a single no-argument function object: each public
 * constructor fixes a reference code and stores its three inputs untyped, and invoke casts them
 * back according to that code.
 */
package app.library.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import app.ui.components.ExploreNavigationJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Function reference shared by three call sites; [reference] selects the target:
 * 0 is goNext, 1 is scrollBack, anything else is localRect.
 */
class ActionReference private constructor(
    val reference: Int,
    val receiver: Any,
    val state: Any,
    val argument: Any
) : () -> Any? {

    constructor(coroutineScope: CoroutineScope, pagerState: PagerState, pages: List<*>) :
        this(1, coroutineScope, pagerState, pages)

    constructor(coroutineScope: CoroutineScope, pagerState: PagerState, onDone: () -> Unit) :
        this(0, coroutineScope, pagerState, onDone)

    constructor(node: BringIntoViewResponderNode, coordinates: LayoutCoordinates, boundsProvider: () -> Rect?) :
        this(2, node, coordinates, boundsProvider)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (reference) {
        0 -> {
            (receiver as CoroutineScope).launch(block = IndexSelector(state as PagerState, argument as () -> Unit, null))
            Unit
        }
        1 -> {
            (receiver as CoroutineScope).launch(block = ExploreNavigationJob(state as PagerState, argument as List<*>, null))
            Unit
        }
        else -> localRect(receiver as BringIntoViewResponderNode, state as LayoutCoordinates, argument as () -> Rect?)
    }
}
