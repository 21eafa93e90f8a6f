// Settles R8-renamed names of androidx.compose.foundation: the first commit's calls stay as written.
package j0

/**
 * j0.r_2 = androidx.compose.foundation.BorderStroke: app/ui/ScreenContentLambda2 passes a j0.r_2?
 * (built from a width and a colour) as the border argument of Material's Button (y0.u0_2.c).
 */
typealias r_2 = androidx.compose.foundation.BorderStroke
