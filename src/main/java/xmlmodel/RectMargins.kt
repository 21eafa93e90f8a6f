/*
 * Groups four Length margins, one per side, with no JSON writer.
 */
package xmlmodel

data class RectMargins(
    val left: Length,
    val top: Length,
    val right: Length,
    val bottom: Length
)
