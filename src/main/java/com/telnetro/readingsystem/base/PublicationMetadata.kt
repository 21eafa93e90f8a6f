/*
 * Wraps indexed publication metadata and exposes the full item list along with identifier,
 * language and title views, each picked from that list by stored positions.
 */
package com.telnetro.readingsystem.base

import publication.metadata.PublicationMetadataIndexes
import publication.metadata.PublicationMetadataItem

open class PublicationMetadata internal constructor(private val data: PublicationMetadataIndexes) {
    val all: List<PublicationMetadataItem> = data.allItems
    /**
     * Declaration order matters here: all must be assigned before these initializers run, because
     * each find method reads items from it.
     */
    val identifiers: List<PublicationMetadataItem> = findIdentifiers()
    val languages: List<PublicationMetadataItem> = findLanguages()
    val titles: List<PublicationMetadataItem> = findTitles()

    private fun findIdentifiers(): List<PublicationMetadataItem> {
        val identifiers = arrayListOf<PublicationMetadataItem>()
        // Each stored index is converted with toInt and looked up in all, and the results keep
        // index order. A repeated index gives a repeated item, and an out-of-range index throws
        // during construction.
        data.identifierIndexes.forEach { index ->
            val i = index.toInt()
            identifiers.add(all[i])
        }
        return identifiers
    }

    private fun findLanguages(): List<PublicationMetadataItem> {
        val languages = arrayListOf<PublicationMetadataItem>()
        data.languageIndexes.forEach { index ->
            val i = index.toInt()
            languages.add(all[i])
        }
        return languages
    }

    private fun findTitles(): List<PublicationMetadataItem> {
        val titles = arrayListOf<PublicationMetadataItem>()
        data.titleIndexes.forEach { index ->
            val i = index.toInt()
            titles.add(all[i])
        }
        return titles
    }
}
