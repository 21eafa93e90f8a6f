package app.epub.archive

import app.epub.zip.ZipArchiveInformation

/** Serialized form of a chunked ZIP archive: the archive's size and its chunk and entry layout. */
data class ArchiveMetadata(
    val size: Long,
    val zipArchiveInformation: ZipArchiveInformation,
)
