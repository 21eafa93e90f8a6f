package publication

import com.fasterxml.jackson.core.JsonGenerator
import publication.metadata.MetadataKind
import publication.metadata.PublicationMetadataIndexes
import publication.metadata.PublicationMetadataItem

/** An EPUB's metadata as the engine sends it: the items, the index lists and the unique identifier. */
class EpubPublicationMetadataData(
    allItems: List<PublicationMetadataItem>,
    identifierIndexes: List<Int>,
    languageIndexes: List<Int>,
    titleIndexes: List<Int>,
    val uniqueIdentifier: PublicationMetadataItem?,
) : PublicationMetadataIndexes(ArrayList(allItems), ArrayList(identifierIndexes), ArrayList(languageIndexes), ArrayList(titleIndexes), MetadataKind.EPUB_PUBLICATION_METADATA) {
    /** The index fields, then the unique identifier (null when there is none). */
    override fun writeJson(generator: JsonGenerator) {
        super.writeJson(generator)
        if (uniqueIdentifier != null) {
            generator.writeFieldName("uniqueIdentifier")
            generator.writeStartObject()
            uniqueIdentifier.writeJson(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("uniqueIdentifier")
        }
    }
}
