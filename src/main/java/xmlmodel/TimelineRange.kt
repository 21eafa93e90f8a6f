package xmlmodel

/**
 * A range of content position timeline positions, as the engine sends it ("IntegerRange":
 * {"start": 2, "end": 5}); no order is enforced between start and end.
 */
data class TimelineRange(val start: Int, val end: Int)
