/*
 * Holds a tag and a string buffer. appendKeyValue passes neither argument on and only calls flush,
 * which enters and leaves a synchronized block.
 */
package app.facebook

import R6.u_2
import com.facebook.internal.Validate

class RequestLogger {
    @JvmField val tag: String
    @JvmField var buffer: StringBuilder

    init {
        Validate.notNullOrEmpty("Request", "tag")
        // Both parts are literals, so the tag is always "RequestFacebookSDK.".
        this.tag = "Request" + "FacebookSDK."
        this.buffer = StringBuilder()
    }

    fun appendKeyValue(value: Any, key: String) {
        flush()
    }

    fun flush() {
        // Briefly acquires the SDK lock; the block is empty.
        synchronized(u_2.b) {}
    }

    companion object {
        @JvmField val sharedMap = hashMapOf<Any, String>()
        @JvmField val CALLBACK_SINK = Ra.b_2(22)
    }
}
