/*
 * Delivers a native bridge envelope to a reading-system view by one of two routes chosen by kind.
 * Kind 0 passes it to the view's sendMessage, and any other kind posts a BridgeTaskRunner onto the
 * view's internal web view.
 */
package app.reader2

import android.os.Looper
import android.util.Log
import app.bridge.BridgeTaskRunner
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import com.telnetro.readingsystem.base.WebViewLogLevel
import kotlinx.coroutines.launch

/**
 * Because it implements the function type, an instance can be passed anywhere a
 * (NativeBridgeEnvelope) -> Unit callback is expected.
 */
class EnvelopeHandler(
    val view: TelnetroReadingSystemView,
    val kind: Int
) : (NativeBridgeEnvelope) -> Unit {
    override fun invoke(envelope: NativeBridgeEnvelope) {
        when (kind) {
            0 -> {
                if (Thread.currentThread() != Looper.getMainLooper().thread) {
                    // The error is logged only when the configured level's ordinal is at or below
                    // ERROR's, so levels ordered after ERROR silence it.
                    if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.ERROR.ordinal) {
                        Log.e("TelnetroReaderFramework", "TelnetroReaderFramework is not called on the main thread! Message type: ${envelope.data.type}")
                    }
                    // Off the main thread the message is sent from the view's coroutine scope instead.
                    view.launch {
                        view.sendMessage(envelope)
                    }
                } else {
                    view.sendMessage(envelope)
                }
            }
            else -> {
                // If webViewInternal is null, the safe call skips the post and the envelope is
                // dropped without any log.
                view.webViewInternal?.post(BridgeTaskRunner(20, envelope, view))
            }
        }
    }
}
