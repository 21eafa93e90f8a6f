package bridge

import app.settings.callbacks.CallbackDispatcher

/** Holds the process-wide callback that App installs at start (App.setupCore). */
object AppLifecycleBridge {
    @JvmStatic
    var callback: CallbackDispatcher? = null
}
