package com.telnetro.readingsystem.listener

import locator.SimpleLocatorData

/**
 * Listener interface for receiving reading position changes.
 */
interface OnReadingPositionChangedListener {
    /**
     * Get notified when the current reading position changes.
     *
     * @param readingPosition the new reading position
     */
    fun onReadingPositionChanged(readingPosition: SimpleLocatorData)
}
