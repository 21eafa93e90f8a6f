package app.reader2

/** The reader view's page progression timeline, under the name the view declares it with. */
typealias PageProgressionTimelineImpl = PageTimeline
