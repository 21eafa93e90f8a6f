package app.ui.components

/** What reported a scroll position: the end of the laid-out content, or the scroll limit. */
enum class ScrollTrigger {
    ContentEnd,
    ScrollLimit,
}
