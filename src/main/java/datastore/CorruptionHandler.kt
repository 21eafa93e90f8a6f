/*
 * Forwards each DataStore corruption exception to the handler lambda and returns its result.
 * handler must be set before handle is called.
 */
package datastore

import androidx.datastore.core.CorruptionException
import datastore.core.CorruptionCallback

class CorruptionHandler : CorruptionCallback {
    var handler: ((CorruptionException) -> Any?)? = null

    constructor(handler: (CorruptionException) -> Any?) {
        this.handler = handler
    }

    constructor()

    override fun handle(e: CorruptionException): Any? {
        return handler!!.invoke(e)
    }
}
