package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.NavigationEndedEngineEventData
import com.telnetro.readingsystem.base.NavigationStartedEngineEventData

/**
 * Told when a navigation starts and when it ends.
 */
interface OnNavigationStateChangedListener {
    fun onNavigationEnded(event: NavigationEndedEngineEventData)
    fun onNavigationStarted(event: NavigationStartedEngineEventData)
}
