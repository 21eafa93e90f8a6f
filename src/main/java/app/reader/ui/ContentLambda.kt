/*
 * Renders one of two layouts from a single holder, picked by the kind tag that each public
 * constructor fixes before delegating to the private one. Calling invoke reads kind, casts first
 * and second back to the types that constructor took, and passes them with onClick, enabled,
 * selected and the PagerState in shape to PagerItem or PagerNavigationBar. Both layouts put a
 * close IconButton at the top end wired to the same onClick as the inner content.
 */
package app.reader.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.library.ui.PagerNavigationAction
import components.PagerIndicator
import components.PagerItem
import components.PagerNavigationBar
import app.theme.AppColors
import theme.AppShapes
import app.theme.Dimens

/**
 * The constructor is private so kind is only ever set together with matching argument types; first
 * and second are stored as Any and invoke's casts rely on that pairing.
 */
class ContentLambda private constructor(
    val kind: Int,
    val first: Any,
    val onClick: () -> Unit,
    val second: Any,
    val enabled: Boolean,
    val selected: Boolean,
    val shape: PagerState
) {
    /**
     * This argument order selects kind 0, the layout built around PagerItem.
     */
    constructor(
        first: AcceptClickAction,
        onClick: () -> Unit,
        second: PagerNavigationAction,
        enabled: Boolean,
        selected: Boolean,
        shape: PagerState
    ) : this(0, first, onClick, second, enabled, selected, shape)

    /**
     * Selects kind 1; here first is the PagerNavigationAction and second the AcceptClickAction,
     * the reverse of kind 0.
     */
    constructor(
        onClick: () -> Unit,
        shape: PagerState,
        enabled: Boolean,
        selected: Boolean,
        first: PagerNavigationAction,
        second: AcceptClickAction
    ) : this(1, first, onClick, second, enabled, selected, shape)

    // Kind 0 holds an AcceptClickAction in first, kind 1 holds it in second.
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                Box(Modifier) {
                    // A 16 dp full-width strip at the top start holds a 32 by 4 dp bar centred in
                    // it.
                    Box(Modifier.align(Alignment.TopStart).height(16.dp).fillMaxWidth()) {
                        Surface(
                            modifier = Modifier.width(32.dp).height(4.dp).align(Alignment.Center),
                            shape = AppShapes.handle,
                            color = AppColors.primary
                        ) {}
                    }
                    PagerItem(first as AcceptClickAction, onClick, second as PagerNavigationAction, enabled, selected, shape)
                    // Declared after PagerItem, so the Box draws this button over it in the
                    // top-end corner.
                    IconButton(
                        onClick = onClick,
                        modifier = Modifier.align(Alignment.TopEnd).padding(top = Dimens.small, end = Dimens.small)
                    ) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
            }
            else -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    IconButton(
                        onClick = onClick,
                        modifier = Modifier.align(Alignment.TopEnd).padding(top = Dimens.small, end = Dimens.small)
                    ) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        PagerIndicator(true, Modifier.padding(start = 54.dp, top = 64.dp, end = 54.dp), shape)
                        // The two padding calls add up, so content is inset by 1 dp plus
                        // Dimens.medium at the sides and bottom and 1 dp plus Dimens.large on top.
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(1.dp)
                                .padding(start = Dimens.medium, top = Dimens.large, end = Dimens.medium, bottom = Dimens.medium),
                            horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The weighted Spacer takes all leftover width, pushing
                            // PagerNavigationBar to the row's end; spacedBy still adds
                            // Dimens.spacing between them.
                            Spacer(Modifier.weight(1f))
                            // selected is passed as dark, and the kind-1 casts give first as
                            // primaryColor and second as themeColors.
                            PagerNavigationBar(
                                enabled = enabled,
                                state = shape,
                                dark = selected,
                                primaryColor = first as PagerNavigationAction,
                                themeColors = second as AcceptClickAction,
                                onTitleClick = onClick,
                                is2 = true
                            )
                        }
                    }
                }
            }
        }
    }
}
