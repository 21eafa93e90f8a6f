// Settles R8-renamed names of androidx.compose.foundation.lazy.grid: the first commit's calls stay as written.
package p0

/** p0.c = androidx.compose.foundation.lazy.grid.GridCells. */
typealias c = androidx.compose.foundation.lazy.grid.GridCells

/** GridCells.calculateCrossAxisCellSizes(Density, availableSize, spacing) (R8 name a; callers import p0.a). */
fun androidx.compose.foundation.lazy.grid.GridCells.a(
    density: androidx.compose.ui.unit.Density, availableSize: Int, spacing: Int,
): List<Int> = with(this) { density.calculateCrossAxisCellSizes(availableSize, spacing) }
