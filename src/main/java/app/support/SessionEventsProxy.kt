@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.support

import java.io.ObjectStreamException
import java.io.Serializable
import com.facebook.appevents.PersistedEvents
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent

internal class SessionEventsProxy(
    private val proxyEvents: HashMap<AccessTokenAppIdPair, MutableList<AppEvent>>
) : Serializable {

    /**
     * On deserialization, this proxy is replaced by a PersistedEvents built from the stored events.
     */
    @Throws(ObjectStreamException::class)
    private fun readResolve(): Any {
        return PersistedEvents(proxyEvents)
    }
}
