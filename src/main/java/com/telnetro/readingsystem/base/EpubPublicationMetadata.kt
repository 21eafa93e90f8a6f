package com.telnetro.readingsystem.base

import publication.EpubPublicationMetadataData
import publication.metadata.PublicationMetadataItem

/**
 * Epub specific publication metadata container.
 */
class EpubPublicationMetadata internal constructor(epubPublicationMetadataData: EpubPublicationMetadataData) : PublicationMetadata(epubPublicationMetadataData) {
    /** A reference to the metadata item related to the unique identifier for this publication. */
    var uniqueIdentifier: PublicationMetadataItem? = epubPublicationMetadataData.uniqueIdentifier
}
