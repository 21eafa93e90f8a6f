package app.reader2

/** Returns a suspend block that fetches the locator for the given index. */
internal fun fetchLocatorContinuation(timeline: ContentPositionTimelineImpl, pageIndex: Int): suspend () -> Any? = {
    timeline.fetchLocator(pageIndex)
}


/** Returns a suspend block that fetches the locator for the given page index. */
fun fetchLocatorFromPageIndexContinuation(timeline: PageTimeline, pageIndex: Int): suspend () -> Any? = {
    timeline.fetchLocatorFromPageIndex(pageIndex)
}
