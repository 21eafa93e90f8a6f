package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.MouseEngineEventData

/**
 * Receives mouse events from the reader view.
 */
interface OnMouseEventListener {
    fun onClick(event: MouseEngineEventData)
}
