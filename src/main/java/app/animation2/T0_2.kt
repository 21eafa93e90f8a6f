@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package app.animation2

import androidx.compose.material.FixedThreshold
import androidx.compose.ui.unit.Density

/**
 * FixedThreshold's private offset field, as the raw dp float it compiles to (R8 name a; callers import app.animation2.a): read back
 * through the public computeThreshold at density 1, which is from + offset * sign(to - from).
 */
val FixedThreshold.a: Float get() = with(this) { Density(1f).computeThreshold(0f, 1f) }
