package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.NavigationIntentEngineEventData

/**
 * Receives navigation intents from the reader view.
 */
interface OnNavigationIntentEventListener {
    fun onNavigationIntent(event: NavigationIntentEngineEventData)
}
