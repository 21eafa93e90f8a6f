/*
 * Carries messages between native code and the web page. Outgoing envelopes collect in
 * pendingEnvelopes until initialized is set, and from then on go straight to messageListener. Each
 * request gets a fresh id and a CompletableDeferred stored in pendingResponses under that id;
 * notifications draw from the same id counter but store nothing. Construction points every stage
 * in the registry at this bridge and sends the license configuration, so it throws when the API
 * key or secret is unset.
 */
package app.webview

import app.json.JsonFactoryHolder
import app.publication.StageRegistry
import app.reader2.EnvelopeHandler
import core.GroupMigrationState
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.NativeEnvelopeType
import com.telnetro.nativebridge.message.console.ConsoleNotification
import com.telnetro.nativebridge.message.console.ConsoleNotificationLogType
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineLicenseOptions
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineOutgoingNotification
import com.telnetro.nativebridge.message.readingsystemengine.WebClientOptions
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.exception.ApiKeyNotSetException
import com.telnetro.readingsystem.exception.BridgeDestroyedException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import android.util.Log
import java.io.StringWriter
import kotlin.coroutines.CoroutineContext

internal class NativeBridge(val config: StageRegistry, var messageListener: EnvelopeHandler?): CoroutineScope {

    /**
     * While false, sendEnvelope queues instead of delivering. The non-zero BridgeAction sets it to
     * true.
     */
    var initialized = false

    /**
     * Once true, sendRequest fails at once and runIfNotDestroyed skips its action.
     */
    var destroyed = false

    /**
     * Holds the deferred result of each sendRequest call, keyed by envelope id.
     */
    val pendingResponses = HashMap<Int, CompletableDeferred<NativeBridgeMessage>>()

    /**
     * Holds envelopes sent before initialization, kept in send order.
     */
    val pendingEnvelopes = mutableListOf<NativeBridgeEnvelope>()

    // Id given to the next outgoing request
    private var nextRequestId = 1

    private val pageIndexHandler = config.pageIndexMapper

    val randomAccessHandler = config.resourceLoader

    val readerPublicationHandler = config.publicationApi

    internal val outgoingChannel = config.locatorResolver

    private val connectionHandler = config.locatorMapper

    private val eventHandler = config.secondResourceLoader

    private val lifecycleHandler = config.streamProcessor

    private val nativeHandler = config.positionMapper

    init {
        // Set the message output in the handlers
        config.stages.forEach {
            // Each stage gets this bridge as bridgeInput before the configuration below is sent.
            it.bridgeInput = this
        }

        // A missing key or secret aborts construction with ApiKeyNotSetException.
        val apiKey = GroupMigrationState.licenseApiKey ?: throw ApiKeyNotSetException()
        val apiSecret = GroupMigrationState.licenseApiSecret ?: throw ApiKeyNotSetException()

        outgoingChannel.send(
            ReadingSystemEngineOutgoingNotification.Configuration(
                ReadingSystemEngineLicenseOptions(apiKey, apiSecret),
                false,
                WebClientOptions(true, false)
            )
        )
    }

    /**
     * A null messageListener, as after destroy, means the envelope is dropped without error.
     */
    fun sendEnvelope(envelope: NativeBridgeEnvelope) {
        if (initialized) {
            messageListener?.invoke(envelope)
        } else {
            pendingEnvelopes.add(envelope)
        }
    }

    /**
     * When destroyed, the action is skipped and all awaited responses are discarded. The warning
     * is logged only when debugging is enabled.
     */
    fun runIfNotDestroyed(action: (NativeBridge) -> Unit) {
        if (!destroyed) {
            action.invoke(this)
        } else {
            pendingResponses.clear()
            val notification = ConsoleNotification(
                ConsoleNotificationLogType.WARN,
                "Bridge was destroyed, create new instance of TelnetroReadingSystemView in order to use the reader!"
            )
            // The notification is only serialized when debugging is enabled
            if (TelnetroReaderFramework.debugEnabled) {
                val stringWriter = StringWriter()
                val generator = JsonFactoryHolder.json.createGenerator(stringWriter)
                generator.writeStartObject()
                notification.serialize(generator)
                // Closing the generator flushes its buffered output into stringWriter before the
                // text is logged.
                generator.close()
                Log.w("NativeBridge", stringWriter.toString())
            }
        }
    }

    /**
     * When destroyed, this returns a deferred that has already failed, so awaiting callers get
     * BridgeDestroyedException and nothing is sent.
     */
    fun sendRequest(message: NativeBridgeMessage, channelId: NativeBridgeChannelId): CompletableDeferred<NativeBridgeMessage> {
        if (destroyed) {
            return CompletableDeferred<NativeBridgeMessage>().apply {
                completeExceptionally(BridgeDestroyedException())
            }
        }

        // Ids start at 1 and grow by one for each request or notification. For example, a request,
        // then a notification, then a request use ids 1, 2 and 3.
        val envelopeId = nextRequestId++

        val envelope = NativeBridgeEnvelope(
            envelopeId,
            NativeEnvelopeType.REQUEST,
            message,
            channelId
        )

        val response = CompletableDeferred<NativeBridgeMessage>()

        // The deferred is registered before the envelope goes out. Any previous deferred that put
        // returns for the same id is discarded.
        pendingResponses.put(envelopeId, response).let {
            sendEnvelope(envelope)
        }

        return response
    }

    /**
     * Coroutines launched in this scope run on the Android main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /** Drops the responses still awaited and the envelopes not yet sent. */
    fun clearCallbacks() {
        pendingResponses.clear()
        pendingEnvelopes.clear()
    }

    /** Marks the bridge destroyed and stops passing envelopes to the view. */
    fun destroy() {
        destroyed = true
        messageListener = null
    }

    /** Sends [message] on [channelId] as a notification; no response is awaited. */
    fun send(message: NativeBridgeMessage, channelId: NativeBridgeChannelId) {
        // Notifications take ids from the same counter as requests, so the two share one sequence.
        sendEnvelope(NativeBridgeEnvelope(nextRequestId++, NativeEnvelopeType.NOTIFICATION, message, channelId))
    }
}
