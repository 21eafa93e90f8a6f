/*
 * Holds process-wide settings for forwarding app events. configure logs the settings with the
 * access key masked, stores the credentials and creates the transformed-event list, so it must run
 * before transformedEvents is read.
 */
package app.analytics

import com.facebook.LoggingBehavior
import com.facebook.internal.Logger

object CloudBridge {
    var credentials: CloudBridgeCredentials? = null
    lateinit var transformedEvents: MutableList<Any?>
    var pendingCount = 0

    fun configure(datasetID: String, url: String, accessKey: String) {
        // The access key is masked so it never ends up in the log
        Logger.log(LoggingBehavior.APP_EVENTS, "CAPITransformerWebRequests", " \n\nCloudbridge Configured: \n================\ndatasetID: %s\nurl: %s\naccessKey: %s\n\n", datasetID, url, "****")
        credentials = CloudBridgeCredentials(datasetID, url, accessKey)
        // Each configure call replaces the list, dropping any events collected before it.
        transformedEvents = mutableListOf<Any?>()
    }

    val successStatusCodes = HashSet(listOf(200, 202))
    val retryStatusCodes = HashSet(listOf(503, 504, 429))
}
