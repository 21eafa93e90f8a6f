package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.PageProgressionTimeline

/**
 * Receives the page progression timeline events: recalculating (with progress), recalculated, visible range changed.
 */
interface OnPageProgressionTimelineEventListener {
    fun onPageProgressionTimelineRecalculated(timeline: PageProgressionTimeline)
    fun onPageProgressionTimelineRecalculating(progress: Double)
    fun onPageProgressionTimelineVisibleRangeChanged(timeline: PageProgressionTimeline)
}
