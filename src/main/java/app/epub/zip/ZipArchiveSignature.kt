package app.epub.zip

import app.media.ByteRange
import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * Checks one chunk of a ZIP archive: the SHA-1 hash ([sha1Hash]) the bytes in [rangeWithinDataChunk]
 * of chunk [dataChunkIndex] must have. The range is counted within that chunk.
 */
data class ZipArchiveSignature(
    val dataChunkIndex: Int,
    val rangeWithinDataChunk: ByteRange,
    val sha1Hash: String,
) {
    // The zip chunk loader and ZipResourceFactory (Java, as fields) read the same values under these names.
    @get:JsonIgnore
    val index: Int get() = dataChunkIndex

    @field:JsonIgnore
    @JvmField
    val range: ByteRange = rangeWithinDataChunk

    @field:JsonIgnore
    @JvmField
    val expectedHash: String = sha1Hash
}
