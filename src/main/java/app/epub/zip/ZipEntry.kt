package app.epub.zip

import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * One entry of a ZIP archive, read from its central directory: how it is stored, where its local
 * header sits in the first of its chunks ([startOffsetInChunk]) and which chunks of the archive hold
 * it. The fields follow the resource provider channel's wire order.
 */
data class ZipEntry(
    val compressedSize: Long,
    /** ZIP compression method; 0 is stored (not compressed). */
    val compressionMethod: Int,
    val entrySize: Int,
    val numChunks: Int,
    val path: String,
    /** Index into [ZipArchiveInformation.dataChunkDescriptors] of the first chunk holding the entry. */
    val startChunkIndex: Int,
    /** Offset of the entry's local file header within its first chunk. */
    val startOffsetInChunk: Int,
    val uncompressedSize: Long,
) {
    // The zip archive provider and the entry response read the same fields under these names.
    @get:JsonIgnore
    val name: String get() = path

    @get:JsonIgnore
    val firstChunkIndex: Int get() = startChunkIndex

    @get:JsonIgnore
    val chunkCount: Int get() = numChunks

    @get:JsonIgnore
    val localHeaderOffset: Int get() = startOffsetInChunk
}
