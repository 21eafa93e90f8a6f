/*
 * Dataset ID, endpoint URL and access key stored by CloudBridge.configure.
 */
package app.analytics

data class CloudBridgeCredentials(val datasetID: String, val cloudBridgeURL: String, val accessKey: String)
