@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.support

import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.PersistedEvents
import com.facebook.appevents.SessionEventsState

/** The persisted events by access token and app id. */
internal val PersistedEvents.events: Set<Map.Entry<AccessTokenAppIdPair, List<AppEvent>>> get() = entrySet()

/** The number of events the session state holds. */
internal fun SessionEventsState.count(): Int = accumulatedEventCount
