package app.epub.zip

import app.media.ByteRange

/** Checksum of the archive's header bytes in [range]: [expectedHash] is the hex digest they must have. */
data class ZipArchiveChecksum(
    val range: ByteRange,
    val expectedHash: String,
)
