// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package app.animation2

/** androidx.compose.material.ResistanceConfig(basis, factorAtMin, factorAtMax). */
typealias K1_2 = androidx.compose.material.ResistanceConfig
