/*
 * Satisfies the engine's navigation listener with empty bodies, for callers that must supply one
 * but need no reaction to navigation starting or ending.
 */
package app.reader

import com.telnetro.readingsystem.base.NavigationEndedEngineEventData
import com.telnetro.readingsystem.base.NavigationStartedEngineEventData
import com.telnetro.readingsystem.listener.OnNavigationStateChangedListener

// Navigation state listener that ignores both events.
class NoOpNavigationListener : OnNavigationStateChangedListener {
    override fun onNavigationEnded(event: NavigationEndedEngineEventData) {}
    override fun onNavigationStarted(event: NavigationStartedEngineEventData) {}
}
