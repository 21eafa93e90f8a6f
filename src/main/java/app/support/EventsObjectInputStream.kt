@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.support

import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectStreamClass

/**
 * Reads persisted app events; class names written by older SDK versions (nested in
 * AppEventsLogger) are resolved to the classes that replace them.
 */
class EventsObjectInputStream(input: InputStream) : ObjectInputStream(input) {
    override fun readClassDescriptor(): ObjectStreamClass {
        val descriptor = super.readClassDescriptor()
        return when (descriptor.name) {
            "com.facebook.appevents.AppEventsLogger\$AccessTokenAppIdPair\$SerializationProxyV1" ->
                ObjectStreamClass.lookup(AccessTokenAppIdPair.SerializationProxyV1::class.java)
            "com.facebook.appevents.AppEventsLogger\$AppEvent\$SerializationProxyV2" ->
                ObjectStreamClass.lookup(AppEvent.SerializationProxyV2::class.java)
            else -> descriptor
        }
    }
}
