package app.reader2

/** A content position timeline a publication created, under the name the publications use. */
internal typealias ContentPositionTimelineResult = ContentPositionTimelineImpl
