/*
 * Records where one navigation item sits: which collection (by index and type), the item's id, the
 * spine index of its reader document and a default locator URL. serialize writes the five values
 * as flat fields into an object opened by the caller. parse reads them back from a Jackson object
 * node and throws an IOException if any key is missing. Except for collectionType, every value is
 * read with Jackson's lenient as-conversions, and collectionType is delegated to
 * NavigationCollectionType for both writing and reading.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A data type, describing a published navigation item reference
 *
 * @property collectionIndex The navigation item's published collection index
 * @property collectionType The navigation item's collection type
 * @property navigationItemId The navigation item identifier
 * @property readerDocumentIndexInSpine The index of the reader document in the spine
 * @property readerPublicationDefaultLocatorUrl The reader publication's default locator url
 */
data class ReaderPublicationNavigationItemReferenceData (
    val collectionIndex: Int,
    val collectionType: NavigationCollectionType,
    val navigationItemId: Int,
    val readerDocumentIndexInSpine: Int,
    val readerPublicationDefaultLocatorUrl: String) {
	
	/**
	 * The caller must have started the enclosing object, because only field names and values are
	 * written here.
	 */
	@Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("collectionIndex")
        generator.writeNumber(collectionIndex)
        generator.writeFieldName("collectionType")
        // The field name is already written, so the value emitted next by collectionType.serialize
        // becomes the value of "collectionType".
        collectionType.serialize(generator)
        generator.writeFieldName("navigationItemId")
        generator.writeNumber(navigationItemId)
        generator.writeFieldName("readerDocumentIndexInSpine")
        generator.writeNumber(readerDocumentIndexInSpine)
        generator.writeFieldName("readerPublicationDefaultLocatorUrl")
        generator.writeString(readerPublicationDefaultLocatorUrl)
    }
	
	companion object {
	
		@Throws(IOException::class)
		fun parse(node: ObjectNode): ReaderPublicationNavigationItemReferenceData {
			// Every key is mandatory: the first missing one stops parsing with an IOException that
			// names it.
			val collectionIndexNode = node.get("collectionIndex") ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemReferenceData: \'collectionIndex\'")
			val collectionIndex = collectionIndexNode.asInt()
			val collectionTypeNode = node.get("collectionType") ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemReferenceData: \'collectionType\'")
			// The raw node goes through without any type check, so whether a string, number or
			// null is accepted depends entirely on NavigationCollectionType.parse.
			val collectionType = NavigationCollectionType.parse(collectionTypeNode)
			val navigationItemIdNode = node.get("navigationItemId") ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemReferenceData: \'navigationItemId\'")
			val navigationItemId = navigationItemIdNode.asInt()
			val readerDocumentIndexInSpineNode = node.get("readerDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemReferenceData: \'readerDocumentIndexInSpine\'")
			// asInt converts without validation: "3" becomes 3, while a missing numeric meaning
			// such as "x" becomes 0, which still looks like a valid index.
			val readerDocumentIndexInSpine = readerDocumentIndexInSpineNode.asInt()
			val readerPublicationDefaultLocatorUrlNode = node.get("readerPublicationDefaultLocatorUrl") ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemReferenceData: \'readerPublicationDefaultLocatorUrl\'")
			// A JSON null here gives the text "null" from asText rather than an exception.
			val readerPublicationDefaultLocatorUrl = readerPublicationDefaultLocatorUrlNode.asText()
	
			return ReaderPublicationNavigationItemReferenceData(
				collectionIndex = collectionIndex,
				collectionType = collectionType,
				navigationItemId = navigationItemId,
				readerDocumentIndexInSpine = readerDocumentIndexInSpine,
				readerPublicationDefaultLocatorUrl = readerPublicationDefaultLocatorUrl
			)
		}
	}
}
