package urls

import android.net.Uri
import app.webview.ResourceProviderUrl

/** The host the engine's resource URLs are served under (see DataSourceRegistry.handleRequest). */
private const val RESOURCE_HOST = "appinternal.telnetro.com"

/**
 * Reads a resource URL of the engine, https://appinternal.telnetro.com/resourceprovider/{id}/{path},
 * as the resource provider id and the path within that provider ("/" + {path}). Any other URL is
 * no resource of a provider: null.
 */
internal fun Uri.parseResourceUrl(): ResourceProviderUrl? {
    if (host != RESOURCE_HOST) return null
    val segments = pathSegments
    if (segments.size < 3 || segments[0] != "resourceprovider") return null
    val id = segments[1].toIntOrNull() ?: return null
    return ResourceProviderUrl("/" + segments.drop(2).joinToString("/"), id)
}
