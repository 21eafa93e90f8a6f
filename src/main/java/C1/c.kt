@file:JvmName("DensityFactory")
// Settles R8-renamed names of androidx.compose.ui.unit: the first commit's calls stay as written.

package C1

import androidx.compose.ui.unit.Density

/** DensityKt.Density(density, fontScale) (DensityImpl). */
fun c(density: Float, fontScale: Float): Density = Density(density, fontScale)
