/*
 * Pads a one-character time label with a leading zero.
 */
package app.groupstats

fun padTwoDigits(timeLabel: String): String {
    // Only length one is padded: "7" becomes "07", while "" or "123" come back unchanged.
    return if (timeLabel.length == 1) "0" + timeLabel else timeLabel
}
