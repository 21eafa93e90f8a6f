package app.epub.zip

import app.media.ByteRange
import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * How a ZIP archive is split into byte-range chunks ([dataChunkDescriptors]), the signature that
 * checks the chunk holding the archive's own directory, and the entries of the archive: the shape
 * the resource provider channel reads and writes (ResourceProviderIncomingResponse).
 */
data class ZipArchiveInformation(
    val dataChunkDescriptors: List<ByteRange>,
    val signature: ZipArchiveSignature,
    val zipEntries: List<ZipEntry>,
) {
    // The zip archive provider and its chunk loader read the same fields under these names.
    @get:JsonIgnore
    val chunkRanges: List<ByteRange> get() = dataChunkDescriptors

    @get:JsonIgnore
    val entries: List<ZipEntry> get() = zipEntries

    /** The signature's chunk; its [ZipArchiveSignature.index] is the chunk's position in [chunkRanges]. */
    @get:JsonIgnore
    val chunkLocation: ZipArchiveSignature get() = signature

    /** The signature, read as a field by ZipResourceFactory (Java). */
    @field:JsonIgnore
    @JvmField
    val checksum: ZipArchiveSignature = signature
}
