package publication

import publication.metadata.MetadataKind
import publication.metadata.PublicationMetadataIndexes
import publication.metadata.PublicationMetadataItem

/** An EPUB's metadata as the engine sends it: the items, the index lists and the unique identifier. */
class EpubPublicationMetadataData(
    allItems: ArrayList<PublicationMetadataItem>,
    identifierIndexes: ArrayList<Int>,
    languageIndexes: ArrayList<Int>,
    titleIndexes: ArrayList<Int>,
    val uniqueIdentifier: PublicationMetadataItem?,
) : PublicationMetadataIndexes(allItems, identifierIndexes, languageIndexes, titleIndexes, MetadataKind.EPUB_PUBLICATION_METADATA)
