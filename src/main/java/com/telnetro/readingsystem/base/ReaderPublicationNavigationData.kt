/*
 * Converts a list of navigation collections to and from JSON, writing through Jackson's streaming
 * generator and reading from a Jackson tree node. serialize and parse mirror each other: each
 * collection becomes one JSON object inside a "navigationCollections" array, with the
 * per-collection fields handled by the collection type's own serialize and parse.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A data type, describing published navigation collections
 *
 * @property navigationCollections The list of published navigation collections
 */
data class ReaderPublicationNavigationData (
    val navigationCollections: List<ReaderPublicationNavigationCollectionData>) {
	
	/**
	 * Writes only a field name and an array, so the caller must already have opened an enclosing
	 * object and must close it afterwards.
	 */
	@Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("navigationCollections")
        generator.writeStartArray()
        for (entry in this.navigationCollections) {
            // The start and end object calls sit here because the collection's serialize writes
            // bare fields into an object opened for it.
            generator.writeStartObject()
            entry.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }
	
	companion object {
	
		@Throws(IOException::class)
		fun parse(node: ObjectNode): ReaderPublicationNavigationData {

			// A missing property fails, and so does an explicit JSON null, since a null node holds
			// no elements.
			val navigationCollectionsArray = node.get("navigationCollections") ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationData: \'navigationCollections\'")
			val navigationCollections = navigationCollectionsArray
				.toList()
				.map {
					// Any non-object element, such as a number or nested array, aborts the whole
					// parse, so no partial list is returned.
					if (it is ObjectNode) {
						ReaderPublicationNavigationCollectionData.parse(it)
					} else {
						throw IOException(("JsonParser: Expected an object when parsing ReaderPublicationNavigationCollectionData. Actual: " + it))
					}
				}
	
			return ReaderPublicationNavigationData(
				navigationCollections = navigationCollections
			)
		}
	}
}
