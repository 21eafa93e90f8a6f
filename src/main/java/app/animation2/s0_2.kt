// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package app.animation2

/** androidx.compose.material.CheckboxColors (the colors argument of Checkbox, y0.d0_2.a). */
typealias s0_2 = androidx.compose.material.CheckboxColors
