package app.ordering

import androidx.compose.runtime.MonotonicFrameClock

/** The frame clock element FrameClock implements. */
typealias FrameClockElement = MonotonicFrameClock
