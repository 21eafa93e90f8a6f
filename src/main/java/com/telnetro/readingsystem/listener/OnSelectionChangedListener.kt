package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.SelectionChangedEngineEventData

/**
 * Told when the text selection changes.
 */
interface OnSelectionChangedListener {
    fun onSelectionChanged(eventData: SelectionChangedEngineEventData)
}
