/*
 * Turns reader settings and layout data into values the reading system consumes. A background
 * color choice maps to a style palette whose text color comes from the dark-background test, and
 * the None choice yields no palette at all. The remaining functions are pure helpers: one flattens
 * a navigation tree down to its lowest groups, and the others derive vertical bounds and labels
 * from rectangles and page data.
 */
package app.reader

import com.dorbelia.core.models.ReaderSettingsV2
import com.telnetro.readingsystem.base.PublicationStylePalette
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItemData
import com.telnetro.readingsystem.base.VisibleContentRectData
import xmlmodel.Rect

/**
 * Returns null only for None; every other value gets a palette using one color for both light and
 * dark variants.
 */
fun ReaderSettingsV2.BackgroundColor.fromSettings(): PublicationStylePalette? {
    val bgColor = when(this) {
        ReaderSettingsV2.BackgroundColor.Blue -> "#78C1EA"
        ReaderSettingsV2.BackgroundColor.Light -> "#F8F8F8"
        ReaderSettingsV2.BackgroundColor.Sephia -> "#E1E1D7"
        ReaderSettingsV2.BackgroundColor.Dark -> "#222222"
        ReaderSettingsV2.BackgroundColor.Turquoise -> "#4ebcc9"
        ReaderSettingsV2.BackgroundColor.Yellow -> "#ffec6c"
        ReaderSettingsV2.BackgroundColor.Peach -> "#faaa8f"
        ReaderSettingsV2.BackgroundColor.Aquamarine -> "#76C9B7"
        ReaderSettingsV2.BackgroundColor.PaleRose -> "#FFEAE9"
        ReaderSettingsV2.BackgroundColor.Gray -> "#E5EBEB"
        ReaderSettingsV2.BackgroundColor.Pink -> "#EB839E"
        ReaderSettingsV2.BackgroundColor.Rose -> "#EAA9AD"
        ReaderSettingsV2.BackgroundColor.Gold -> "#E3BF69"
        ReaderSettingsV2.BackgroundColor.Purple -> "#B09ACB"
        ReaderSettingsV2.BackgroundColor.LightPeach -> "#fed0b8"
        ReaderSettingsV2.BackgroundColor.RedOrange -> "#F37161"
        ReaderSettingsV2.BackgroundColor.PaleBlue -> "#C0DCF4"
        ReaderSettingsV2.BackgroundColor.LightBlue -> "#9FD5DF"
        ReaderSettingsV2.BackgroundColor.MediumBlue -> "#87CCEB"
        ReaderSettingsV2.BackgroundColor.DarkBlue -> "#006cb7"
        ReaderSettingsV2.BackgroundColor.DarkTurquoise -> "#00B2C0"
        ReaderSettingsV2.BackgroundColor.DarkPink -> "#EF4C9B"
        ReaderSettingsV2.BackgroundColor.MediumDarkBlue -> "#0096D1"
        ReaderSettingsV2.BackgroundColor.LimeGreen -> "#6AC17C"
        ReaderSettingsV2.BackgroundColor.DarkGray -> "#959D9F"
        ReaderSettingsV2.BackgroundColor.TrueRed -> "#D3152F"
        ReaderSettingsV2.BackgroundColor.DarkGreen -> "#00af62"
        // The empty string here is what the check below turns into a null result.
        ReaderSettingsV2.BackgroundColor.None -> ""
        else -> "#f8f8f8"
    }
    // Enum values not listed above fall into the default color rather than returning null.
    if (bgColor.isEmpty()) {
        return null
    } else {
        // White text goes on backgrounds that isDarkBackground reports as dark, black text on all
        // others.
        val fgColor = if (isDarkBackground()) "#ffffff" else "#000000"
        return PublicationStylePalette(
            accent = fgColor,
            backgroundDark = bgColor,
            backgroundLight = bgColor,
            foregroundDark = fgColor,
            foregroundLight = fgColor,
        )
    }
}

/**
 * Only the values listed below count as light; Dark, DarkBlue, TrueRed and any unlisted value
 * return true.
 */
fun ReaderSettingsV2.BackgroundColor.isDarkBackground() : Boolean {
    return when(this) {
        ReaderSettingsV2.BackgroundColor.Turquoise,
        ReaderSettingsV2.BackgroundColor.Yellow,
        ReaderSettingsV2.BackgroundColor.Peach,
        ReaderSettingsV2.BackgroundColor.Aquamarine,
        ReaderSettingsV2.BackgroundColor.PaleRose,
        ReaderSettingsV2.BackgroundColor.Gray,
        ReaderSettingsV2.BackgroundColor.Pink,
        ReaderSettingsV2.BackgroundColor.Rose,
        ReaderSettingsV2.BackgroundColor.Gold,
        ReaderSettingsV2.BackgroundColor.Purple,
        ReaderSettingsV2.BackgroundColor.LightPeach,
        ReaderSettingsV2.BackgroundColor.RedOrange,
        ReaderSettingsV2.BackgroundColor.PaleBlue,
        ReaderSettingsV2.BackgroundColor.LightBlue,
        ReaderSettingsV2.BackgroundColor.MediumBlue,
        ReaderSettingsV2.BackgroundColor.Sephia,
        ReaderSettingsV2.BackgroundColor.Blue,
        ReaderSettingsV2.BackgroundColor.Light,
        ReaderSettingsV2.BackgroundColor.None -> false
        else -> true
    }
}

/**
 * Keeps each node whose children are all leaves, followed by those children, and drops nodes
 * higher up; for example, root R with child A holding leaves B and C gives [A, B, C], and empty
 * input gives an empty list.
 */
fun flattenToLeaf(items: List<ReaderPublicationNavigationItemData>): List<ReaderPublicationNavigationItemData> {
    val result = mutableListOf<ReaderPublicationNavigationItemData>()

    items.forEach { item ->
        if (item.children.isEmpty() || item.children.all { it.children.isEmpty() }) {
            result.add(item)
            result.addAll(item.children)
        } else {
            // A deeper item is not added itself; only its descendants come back from the recursive
            // call.
            result.addAll(flattenToLeaf(item.children))
        }
    }

    return result
}

/**
 * Bottom edge of the rectangle, measured along the y axis.
 */
fun Rect.computeRectEnd(): Double = y + height

/**
 * Empty when locatorData, its selectors or the first selector is absent.
 */
val PageStatsData.label: String
    get() = this.locatorData?.selectors?.firstOrNull() ?: ""

/**
 * Collects the top and bottom y of every rectangle; for example, rects (y=10, height=20) and (y=5,
 * height=10) give points 10, 30, 5 and 15, so the result is (5.0, 30.0).
 */
fun calculateHorizontalExtent(contentRects: List<VisibleContentRectData>): Pair<Double, Double> {
    val points = contentRects.flatMap {
        listOf(it.clientRect.y, it.clientRect.computeRectEnd())
    }

    // An empty list gives (0.0, 0.0).
    return Pair(points.minOrNull() ?: 0.0, points.maxOrNull() ?: 0.0)
}
