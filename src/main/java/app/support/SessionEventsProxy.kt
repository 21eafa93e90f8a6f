@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.support

import java.io.ObjectStreamException
import java.io.Serializable
import com.facebook.appevents.PersistedEvents as CollectState
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent as ScreenHelpers

internal class SessionEventsProxy(
    private val proxyEvents: HashMap<AccessTokenAppIdPair, MutableList<ScreenHelpers>>
) : Serializable {

    /**
     * On deserialization, this proxy is replaced by a CollectState built from the stored events.
     */
    @Throws(ObjectStreamException::class)
    private fun readResolve(): Any {
        return CollectState(proxyEvents)
    }
}
