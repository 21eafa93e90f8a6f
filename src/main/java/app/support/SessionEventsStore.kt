/*
 * Keeps one SessionEventsState per AccessTokenAppIdPair and reports event totals and keys.
 * handleEvents sends each pair's events from a PersistedEvents batch to a state from
 * getOrCreateState, which creates the state on first use from the attribution identifiers and
 * anonymous device GUID. Every method is synchronized on the instance, so the map is never touched
 * by two calls at once.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.support

import app.facebook.IdentifierProvider
import com.facebook.appevents.AppEventsLogger
import app.sdk.ApplicationContextHolder
import com.facebook.appevents.PersistedEvents
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.SessionEventsState

internal class SessionEventsStore {
    private val stateMap: HashMap<AccessTokenAppIdPair, SessionEventsState> = HashMap()

    @Synchronized
    fun handleEvents(eventDeferralManager: PersistedEvents) {
        eventDeferralManager.entrySet().forEach { (accessTokenAppId, appEvents) ->
            val state = getOrCreateState(accessTokenAppId)
            // When no state can be made, that pair's events are dropped.
            if (state != null) {
                for (appEvent in appEvents) {
                    (state as SessionEventsState).addEvent(appEvent)
                }
            }
        }
    }

    @Synchronized
    fun getState(accessTokenAppIdPair: AccessTokenAppIdPair): SessionEventsState? {
        return stateMap[accessTokenAppIdPair]
    }

    @Synchronized
    fun getEventCount(): Int {
        var count = 0
        for (state in stateMap.values) {
            // The sum of each state's count; an empty map gives 0.
            count += state.count()
        }
        return count
    }

    @Synchronized
    private fun getOrCreateState(accessTokenAppId: AccessTokenAppIdPair): SessionEventsState? {
        var state: SessionEventsState? = stateMap[accessTokenAppId]
        if (state == null) {
            val applicationContext = ApplicationContextHolder.get()
            val attributionIdentifiers = IdentifierProvider.getIdentifiers(applicationContext)
            state = if (attributionIdentifiers != null) {
                val anonymousAppDeviceGUID =
                    AppEventsLogger.getAnonymousAppDeviceGUID(applicationContext)
                SessionEventsState(attributionIdentifiers, anonymousAppDeviceGUID)
            } else {
                // Without identifiers nothing is stored, so a later call tries again to create the
                // state.
                return null
            }
        }
        stateMap[accessTokenAppId] = state
        return state
    }

    @Synchronized
    fun getStateKeys(): Set<AccessTokenAppIdPair> {
        // Returns the map's own key view rather than a copy, so later additions appear in it.
        return stateMap.keys
    }
}
