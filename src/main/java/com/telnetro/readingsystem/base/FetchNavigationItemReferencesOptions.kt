/*
 * Holds the options for fetching navigation item references and converts them to and from JSON
 * with Jackson: serialize writes the fields into an object the caller has already opened, and
 * parse rebuilds the options from a tree node, using defaults for missing fields.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class FetchNavigationItemReferencesOptions(
    /**
     * The collection types to fetch references for.
     */
    val collectionTypes: List<com.telnetro.readingsystem.base.NavigationCollectionType>? = null,

    val greedy: Boolean = false
    ) {
    
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // A null list writes no field at all, which parse reads back as null; an empty list writes
        // [].
        collectionTypes?.let {
            generator.writeFieldName("collectionTypes")
            generator.writeStartArray()
            for (navigationCollectionType in it) {
                navigationCollectionType.serialize(generator)
            }
            generator.writeEndArray()
        }
        // greedy is always written.
        generator.writeFieldName("greedy")
        generator.writeBoolean(greedy)
    }

    companion object {

        @Throws(IOException::class)
        fun parse(node: ObjectNode): FetchNavigationItemReferencesOptions {
            val collectionTypesField = node.get("collectionTypes")
            return FetchNavigationItemReferencesOptions(
                collectionTypes = if (collectionTypesField != null) (collectionTypesField).map {
                    com.telnetro.readingsystem.base.NavigationCollectionType.parse(it)
                } else null,
                greedy = node.get("greedy")?.asBoolean() ?: false
            )
        }
    }
}
