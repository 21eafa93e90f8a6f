/*
 * Media3 transfer listener for HTTP data sources that receives the initializing, start,
 * bytes-transferred and end events of each transfer. Of these, only transfer start has a body.
 */
package app.audio

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import java.util.Objects

internal class TransferEventListener : TransferListener {
    override fun onTransferStart(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean,
    ) {
        // Builds the request's method and URI strings; the results are not used.
        DataSpec.getStringForHttpMethod(dataSpec.httpMethod)
        Objects.toString(dataSpec.uri)
    }

    override fun onTransferEnd(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean,
    ) {
        // No-op.
    }

    /**
     * Called repeatedly during a transfer with the count since the previous call, so any work here
     * runs once per chunk.
     */
    override fun onBytesTransferred(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean,
        bytesTransferred: Int,
    ) {
        // No-op.
    }

    override fun onTransferInitializing(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean,
    ) {
        // No-op.
    }
}
