package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.ActiveGestureTypeChangedEngineEventData

/**
 * Receives changes of the active gesture type.
 */
interface OnActiveGestureTypeChangedListener {
    fun onActiveGestureTypeChanged(event: ActiveGestureTypeChangedEngineEventData)
}
