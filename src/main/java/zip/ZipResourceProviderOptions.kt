package zip

import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException

/**
 * Chunking options of a ZIP resource provider, in bytes: how much chunk data to keep cached and the
 * largest and preferred size of one chunk request.
 */
data class ZipResourceProviderOptions(
    val chunkCacheSize: Int = 16_000_000,
    val maxChunkSize: Int = 400_000,
    val preferredChunkSize: Int = 100_000,
) {
    /**
     * Writes the fields only; the caller opens and closes the enclosing object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("chunkCacheSize")
        generator.writeNumber(chunkCacheSize)
        generator.writeFieldName("maxChunkSize")
        generator.writeNumber(maxChunkSize)
        generator.writeFieldName("preferredChunkSize")
        generator.writeNumber(preferredChunkSize)
    }
}
