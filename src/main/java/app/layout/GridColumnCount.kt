package app.layout

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Dp

/**
 * How many columns at least [minItemWidth] wide fit the box's maximum width, at least one (the search results'
 * and the series grid's column count; its body stands nowhere).
 */
fun gridColumnCount(scope: BoxWithConstraintsScope, minItemWidth: Dp): Int =
    maxOf(1, (scope.maxWidth / minItemWidth).toInt())
