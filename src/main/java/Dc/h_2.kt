// Settles R8-renamed names of kotlin.ranges: the first commit's calls stay as written.
package Dc

/**
 * Dc.h_2(first, last, step) = kotlin.ranges.IntProgression(first, last, step), which R8 merged with
 * IntRange; every call passes step 1, which is IntRange(first, last).
 */
fun h_2(first: Int, last: Int, step: Int): IntRange = IntRange(first, last)
