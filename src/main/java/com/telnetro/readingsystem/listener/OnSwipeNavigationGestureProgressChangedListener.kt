package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.SwipeNavigationGestureProgressEngineEventData

/**
 * Receives the progress of swipe navigation gestures.
 */
interface OnSwipeNavigationGestureProgressChangedListener {
    fun onSwipeNavigationGestureProgressChanged(event: SwipeNavigationGestureProgressEngineEventData)
}
