/*
 * Supplies item bodies for lazy lists: a centred loading indicator, a header with a divider, fixed
 * vertical and horizontal spacers, and a measure lambda for swapped-axis content. Each is stored
 * as a val in one object, so every use shares the same lambda instance.
 */
package app.reader.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.ui.components.LoadingIndicator
import app.theme.Dimens
import theme.DividerColor

object ReaderLazyItemContent {

    /**
     * Filling the width lets Alignment.Center centre the indicator horizontally, and the vertical
     * padding gives it room above and below.
     */
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.verticalSpacing),
            contentAlignment = Alignment.Center
        ) {
            // The size is given as a bare 24, not in dp.
            LoadingIndicator(size = 24, color = MaterialTheme.colors.primaryVariant)
        }
    }

    /**
     * Order matters: a 24 dp gap, then the header, then a divider whose bottom padding separates
     * it from the items that follow.
     */
    val headerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(24.dp))
        SettingsListHeader()
        Divider(
            modifier = Modifier.padding(bottom = Dimens.bottomSpacing),
            color = DividerColor
        )
    }

    /**
     * Adds 72 dp above the content; bottomSpacerItem adds the same amount below.
     */
    val topSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(72.dp))
    }

    val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(72.dp))
    }

    /**
     * Start and end spacers both use HorizontalItemSpacing, so the first and last row items get
     * equal outer gaps.
     */
    val startSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(HorizontalItemSpacing))
    }

    val endSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(HorizontalItemSpacing))
    }

    /** Measures the child with swapped constraints and reports its height as width and its width as height. */
    val rotatedLayout: MeasureScope.(Measurable, Constraints) -> MeasureResult = { measurable, constraints ->
        val placeable = measurable.measure(
            Constraints(
                minWidth = constraints.minHeight,
                maxWidth = constraints.maxHeight,
                minHeight = constraints.minWidth,
                maxHeight = constraints.maxWidth
            )
        )
        layout(placeable.height, placeable.width) {
            // Places the child so that its centre lands on the layout's centre: a child 100 wide
            // and 40 tall gets a 40 by 100 layout, x = -(50 - 20) = -30 and y = -(20 - 50) = 30,
            // so its centre is at (20, 50). Integer division truncates odd sizes.
            placeable.place(
                x = -(placeable.width / 2 - placeable.height / 2),
                y = -(placeable.height / 2 - placeable.width / 2)
            )
        }
    }
}
