package app.audio

import java.util.Objects

/**
 * Transfer callbacks for data sources; only the transfer-start override does work, and nothing
 * here keeps state or changes the transfer.
 */
internal class TransferEventListener : V2.v_2 {
    override fun a(
        source: V2.b_2?,
        dataSpec: V2.i_2,
        isNetwork: Boolean,
    ) {
        // Builds the request's method and URI strings; the results are not used.
        V2.i_2.b(dataSpec.c)
        Objects.toString(dataSpec.a)
    }

    override fun h(
        source: V2.b_2?,
        dataSpec: V2.i_2,
    ) {
        // No-op.
    }

    override fun b(
        source: V2.b_2?,
        dataSpec: V2.i_2,
        isNetwork: Boolean,
        bytesTransferred: Int,
    ) {
        // No-op.
    }

    override fun c(
        source: V2.b_2?,
        dataSpec: V2.i_2,
        isNetwork: Boolean,
    ) {
        // No-op.
    }
}
