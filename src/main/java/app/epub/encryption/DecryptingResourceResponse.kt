/*
 * Wraps another resource response so that its bytes pass through an encryption method's decrypt
 * step before reaching the caller. Reading loads the whole backing body into memory, decrypts it,
 * and returns either the array or a stream over it. The metadata is the backing metadata with its
 * size cleared.
 */
package app.epub.encryption

import com.telnetro.core.io.ResourceResponse
import com.telnetro.readingsystem.base.EncryptionMethod
import xml.encryption.EncryptionEntry
import java.io.ByteArrayInputStream
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.media.ResourceMetadata

class DecryptingResourceResponse(
    private val backingResourceResponse: ResourceResponse,
    private val method: EncryptionMethod,
    private val entry: EncryptionEntry,
) : ResourceResponse, CoroutineScope {
    override val metadata: ResourceMetadata
        get() {
            val metadata = backingResourceResponse.metadata
            return ResourceMetadata.copyWithSize(metadata, null)
        }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    override fun abort() {
        backingResourceResponse.abort()
    }

    override fun asBytes(): ByteArray {
        val sourceBytes = backingResourceResponse.asBytes()
        // Passes this wrapper's size-cleared metadata to decrypt, not the backing response's
        // metadata.
        return method.decrypt(sourceBytes, metadata, entry)
    }

    override fun asInputStream(): InputStream = ByteArrayInputStream(asBytes())
}
