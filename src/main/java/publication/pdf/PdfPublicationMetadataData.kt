package publication.pdf

import publication.metadata.MetadataKind
import publication.metadata.PublicationMetadataIndexes
import publication.metadata.PublicationMetadataItem

/** A PDF's metadata as the engine sends it: the items and the index lists. */
class PdfPublicationMetadataData(
    all: List<PublicationMetadataItem>,
    identifierIndexes: List<Int>,
    languageIndexes: List<Int>,
    titleIndexes: List<Int>,
    type: MetadataKind,
) : PublicationMetadataIndexes(ArrayList(all), ArrayList(identifierIndexes), ArrayList(languageIndexes), ArrayList(titleIndexes), type)
