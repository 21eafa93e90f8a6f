package com.telnetro.readingsystem.listener

/**
 * Receives the progress of swipe navigation gestures.
 */
interface OnSwipeNavigationGestureProgressChangedListener
