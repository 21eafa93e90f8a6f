/*
 * Top-level DrawScope lambdas, no-op and empty-result callbacks, and one LazyListScope builder for
 * loading placeholders. Each is a top-level val, so one instance is created and reused on every
 * use, while theme colours and dp-to-pixel sizes are read anew each time a drawing lambda runs.
 */
package app.groupstats

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.checkout.ui.LoadingItemsContent
import app.items.BookItem
import app.lists.appendItem
import app.theme.AppColors
import app.ui.theme.ThemeDimens
import com.dorbelia.core.models.StatIntervalOption

/**
 * The line's y is raised by half the stroke so the stroke stays inside the bounds: at density 2
 * the stroke is 2px, and a 40px-tall box gets a line centred at 39 that covers 38 to 40.
 */
val drawBottomLine: DrawScope.() -> Unit = {
    val stroke = 1.dp.toPx()
    drawLine(
        color = AppColors.divider,
        start = Offset(0f, size.height - stroke / 2),
        end = Offset(size.width, size.height - stroke / 2),
        strokeWidth = stroke,
    )
}
/**
 * Fills a triangle with its apex 4/7 of the radius below the origin and its base along y = 0 from
 * -radius/2 to radius/2. At density 1 that is about 11.4px down and -10 to 10 across, so the
 * triangle is centred on x = 0.
 */
val drawArrow: DrawScope.() -> Unit = {
    val radius = 20.dp.toPx()
    val path = Path().apply {
        moveTo(0f, radius * 4 / 7)
        lineTo(-(radius / 2), 0f)
        lineTo(radius - radius / 2, 0f)
    }
    drawPath(path = path, color = ThemeDimens.primaryColor)
}
/**
 * Draws the same triangle as drawArrow.
 */
val drawPointer: DrawScope.() -> Unit = {
    val radius = 20.dp.toPx()
    val path = Path().apply {
        moveTo(0f, radius * 4 / 7)
        lineTo(-(radius / 2), 0f)
        lineTo(radius - radius / 2, 0f)
    }
    drawPath(path = path, color = ThemeDimens.primaryColor)
}
val drawBottomBorder: DrawScope.() -> Unit = {
    val stroke = 1.dp.toPx()
    drawLine(
        color = AppColors.divider,
        start = Offset(0f, size.height - stroke / 2),
        end = Offset(size.width, size.height - stroke / 2),
        strokeWidth = stroke,
    )
}
/**
 * No-op handlers for slots that require a callback whose events are dropped.
 */
val ignoreEntry: (String) -> Unit = {}
val ignoreMessage: (String) -> Unit = {}
val ignoreTitle: (String) -> Unit = {}
val ignoreLabel: (String) -> Unit = {}
val drawBottomDivider: DrawScope.() -> Unit = {
    val stroke = 1.dp.toPx()
    drawLine(
        color = AppColors.divider,
        start = Offset(0f, size.height - stroke / 2),
        end = Offset(size.width, size.height - stroke / 2),
        strokeWidth = stroke,
    )
}

// A leading item followed by three indexed items.
val loadingRowContent: LazyListScope.() -> Unit = {
    appendItem(content = StatsComposables.leadingItem)
    for (index in 0 until 3) {
        // Each placeholder gets its index, 0, 1 or 2, and the same BookItem integer.
        appendItem(content = BookItem(LoadingItemsContent(index, 8), true, -813842276))
    }
}
val ignoreValue: (String) -> Unit = {}
val emptyCaption: (String) -> String = { _ -> "" }
val ignoreInput: (String) -> Unit = {}
val emptyHint: (String) -> String = { "" }
val ignoreQuery: (String) -> Unit = {}
val emptyLabel: (String) -> String = { _ -> "" }
/**
 * Insets the rectangle by one stroke on every side so the centred stroke stays inside: at density
 * 1 a 100px-wide box gets a 98px rectangle starting at x 1. Dashes are 7dp long with 4dp gaps.
 */
val drawDashedOutline: DrawScope.() -> Unit = {
    val stroke = 1.dp.toPx()
    val dash = PathEffect.dashPathEffect(
        intervals = floatArrayOf(7.dp.toPx(), 4.dp.toPx(), 0f),
        phase = 0f,
    )
    drawRoundRect(
        color = ThemeDimens.secondaryColor,
        topLeft = Offset(stroke, stroke),
        size = Size(size.width - 2 * stroke, size.height - 2 * stroke),
        cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx()),
        style = Stroke(width = stroke, pathEffect = dash),
    )
}
val ignoreSelected: (Boolean) -> Unit = {}
val ignoreIntervalOption: (StatIntervalOption) -> Unit = {}
val ignoreText: (String) -> Unit = {}
/**
 * drawCircle with only a colour fills the largest circle centred in the bounds, with a radius of
 * half the smaller side, for example 8px in a 24 by 16 box.
 */
val drawPrimaryDot: DrawScope.() -> Unit = { drawCircle(ThemeDimens.primaryColor) }
val drawPrimaryCircle: DrawScope.() -> Unit = { drawCircle(ThemeDimens.primaryColor) }
val ignoreExpanded: (Boolean) -> Unit = {}
val ignoreToggled: (Boolean) -> Unit = {}
val ignoreChecked: (Boolean) -> Unit = {}
