package publication.pdf

import publication.metadata.MetadataKind
import publication.metadata.PublicationMetadataIndexes
import publication.metadata.PublicationMetadataItem

/** A PDF's metadata as the engine sends it: the items and the index lists. */
class PdfPublicationMetadataData(
    all: ArrayList<PublicationMetadataItem>,
    identifierIndexes: ArrayList<Int>,
    languageIndexes: ArrayList<Int>,
    titleIndexes: ArrayList<Int>,
    type: MetadataKind,
) : PublicationMetadataIndexes(all, identifierIndexes, languageIndexes, titleIndexes, type)
