// Settles R8-renamed names of androidx.compose.foundation.layout: the first commit's calls stay as written.
package n0

/** Arrangement.Horizontal.getSpacing-D9Ej5fM(), as the raw dp float it compiles to (R8 name a; callers import n0.a). */
fun androidx.compose.foundation.layout.Arrangement.Horizontal.a(): Float = spacing.value

/** Arrangement.Horizontal.arrange(Density, totalSize, sizes, layoutDirection, outPositions) (R8 name c; callers import n0.c). */
fun androidx.compose.foundation.layout.Arrangement.Horizontal.c(
    density: androidx.compose.ui.unit.Density, totalSize: Int, sizes: IntArray,
    layoutDirection: androidx.compose.ui.unit.LayoutDirection, outPositions: IntArray,
) = with(this) { density.arrange(totalSize, sizes, layoutDirection, outPositions) }
