/*
 * Decodes base64 resource-stream chunks into a byte sink and passes envelopes and resource fetches
 * through to the view or provider. writeStart writes the first chunk and writeNext appends later
 * ones, so calls in stream order keep the bytes in order.
 */
package app.publication

import android.util.Base64
import com.telnetro.core.io.ResourceProvider
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingResponse
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import java.io.ByteArrayOutputStream

class ResourceStreamWriter {

    suspend fun writeStart(
        sink: ByteArrayOutputStream, start: ReaderPublicationIncomingResponse.ResourceStreamStart
    ) = sink.write(Base64.decode(start.base64, Base64.NO_WRAP))

    /**
     * A null base64 chunk writes nothing and yields null.
     */
    suspend fun writeNext(
        sink: ByteArrayOutputStream, next: ReaderPublicationIncomingResponse.ResourceStreamNext
    ) = next.base64?.let { b64 ->
        sink.write(Base64.decode(b64, Base64.NO_WRAP))
    }

    suspend fun sendEnvelope(view: TelnetroReadingSystemView, envelope: NativeBridgeEnvelope) {
        view.sendMessage(envelope)
    }

    suspend fun fetchBytes(provider: ResourceProvider, path: String): ByteArray =
        provider.fetch(path).asBytes()
}
