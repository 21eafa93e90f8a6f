package app.support

import java.io.ObjectStreamException
import java.io.Serializable
import app.state.CollectState

internal class SessionEventsProxy(
    private val proxyEvents: HashMap<AccessTokenAppIdPair, List<ScreenHelpers>>
) : Serializable {

    /**
     * On deserialization, this proxy is replaced by a CollectState built from the stored events.
     */
    @Throws(ObjectStreamException::class)
    private fun readResolve(): Any {
        return CollectState(proxyEvents)
    }
}
