/*
 * Pairs a resource path with the integer id of its provider, as a value type with equality.
 */
package app.webview

internal data class ResourceProviderUrl(val path: String, val resourceProviderId: Int)
