/*
 * Holds a single RequestQueue, exposed as httpRequestQueue.
 */
package app.library2

import app.downloads.RequestQueue

internal class RequestQueueHolder(
    val httpRequestQueue: RequestQueue,
)
