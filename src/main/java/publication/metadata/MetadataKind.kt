package publication.metadata

/** The kind of publication that metadata describes. Each constant's [key] is its wire string. */
enum class MetadataKind(val key: String) {
    EPUB_PUBLICATION_METADATA("EPUB_PUBLICATION_METADATA"),
    PDF_PUBLICATION_METADATA("PDF_PUBLICATION_METADATA");
}
