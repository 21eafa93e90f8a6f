package app.epub.zip

import app.media.ByteRange

/**
 * How a ZIP archive is split into byte-range chunks, which chunk holds the archive's own
 * directory ([chunkLocation]), the entries of the archive, and a checksum of its header.
 */
data class ZipArchiveInformation(
    val chunkRanges: List<ByteRange>,
    val chunkLocation: ZipChunkLocation,
    val entries: List<ZipEntry>,
    /** Checked before a provider is created from serialized data. */
    val checksum: ZipArchiveChecksum,
)
