package support

import android.os.Bundle

/** Reading of Firebase Cloud Messaging message data. */
object StreamSupport {
    /** Whether the message carries a notification to display ("gcm.n.e", or its old "gcm.notification.e" key, is "1"). */
    @JvmStatic
    fun isNotification(data: Bundle): Boolean =
        "1" == data.getString("gcm.n.e") || "1" == data.getString("gcm.notification.e")
}
