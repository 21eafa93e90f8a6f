// Settles R8-renamed names of kotlin.ranges: the first commit's calls stay as written.
package Dc

/** Dc.d_2(start, end) = the kotlin.ranges.ClosedFloatRange constructor: start..end. */
fun d_2(start: Float, endInclusive: Float): ClosedFloatingPointRange<Float> = start..endInclusive
