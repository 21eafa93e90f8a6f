package com.telnetro.readingsystem.listener

import locator.SimpleLocatorData

import com.telnetro.readingsystem.base.VisiblePageData

/**
 * Listener interface for receiving changes to the visible page content.
 */
interface OnVisibleContentChangedListener {
    /**
     * Get notified when the visible range has changed.
     *
     * @param visibleRange The visible range
     */
    fun onVisibleRangeChanged(visibleRange: SimpleLocatorData)

    /**
     * Get notified when the currently visible pages changes.
     *
     * @param visiblePages The visible pages
     */
    fun onVisiblePagesChanged(visiblePages: List<VisiblePageData>)
}
