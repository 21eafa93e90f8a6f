/*
 * Holds one node of a navigation tree: an id, an optional parent id, display text, an optional
 * locator, a flag about spine targeting and nested child items. serialize and parse recurse
 * through the children, so an item and all its descendants are written or read in one call.
 * serialize writes locator and parentId as explicit JSON nulls when absent, and parse requires
 * both keys to be present and accepts null for them, so output from serialize can be read back by
 * parse. Numeric and boolean fields are read with Jackson's lenient as-conversions rather than
 * strict type checks.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import locator.SimpleLocatorData
import locatordata.LocatorParser
import java.io.IOException

/**
 * A data type, describing a navigation item in a published navigation collection
 *
 * @property children List of child navigation items
 * @property id Navigation item identifier
 * @property isTargetingReaderDocumentInSpine Tells if this item is targeting a reader document in the spine
 * @property locator Locator of this navigation item, or null
 * @property parentId The parent navigation item identifier, or null
 * @property textContent The text content of this navigation item
 */
data class ReaderPublicationNavigationItemData (
    val children: List<com.telnetro.readingsystem.base.ReaderPublicationNavigationItemData>,
    val id: Int,
    val isTargetingReaderDocumentInSpine: Boolean,
    val locator: SimpleLocatorData?,
    val parentId: Int?,
    val textContent: String) {
	
	/**
	 * Emits fields into an object the caller has already opened, always in the same order:
	 * children, id, isTargetingReaderDocumentInSpine, locator, parentId, textContent.
	 */
	@Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("children")
        generator.writeStartArray()
        for (entry in children) {
            generator.writeStartObject()
            // Recursive call: each child writes its own children in turn, so the whole subtree is
            // emitted and stack depth grows with tree depth.
            entry.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("id")
        generator.writeNumber(id)
        generator.writeFieldName("isTargetingReaderDocumentInSpine")
        generator.writeBoolean(isTargetingReaderDocumentInSpine)
        if (this.locator !== null) {
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.serialize(generator)
            generator.writeEndObject()
        } else {
            // A null field is written rather than omitted, because parse throws when the locator
            // key is absent.
            generator.writeNullField("locator")
        }
        if (this.parentId !== null) {
            generator.writeFieldName("parentId")
            generator.writeNumber(parentId)
        } else {
            generator.writeNullField("parentId")
        }
        generator.writeFieldName("textContent")
        generator.writeString(textContent)
    }
	
	companion object {
	
		@Throws(IOException::class)
		fun parse(node: ObjectNode): ReaderPublicationNavigationItemData {

			val childrenArray = node.get("children") ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemData: \'children\'")
			val children = childrenArray
				.toList()
				.map {
					if (it is ObjectNode) {
						// Each child is parsed by the same method, so a malformed node anywhere in
						// the subtree fails the whole parse.
						ReaderPublicationNavigationItemData.parse(it)
					} else {
						throw IOException(("JsonParser: Expected an object when parsing ReaderPublicationNavigationItemData. Actual: " + it))
					}
				}
			
			val idNode = node.get("id") ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemData: \'id\'")
			// asInt does not check the type: the text "7" yields 7, and a non-numeric value such
			// as true or "abc" yields 0.
			val id = idNode.asInt()
			val isTargetingReaderDocumentInSpineNode = node.get("isTargetingReaderDocumentInSpine") ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemData: \'isTargetingReaderDocumentInSpine\'")
			// asBoolean is also lenient: the text "true" gives true, and most other non-boolean
			// values give false.
			val isTargetingReaderDocumentInSpine = isTargetingReaderDocumentInSpineNode.asBoolean()
			var _locator: SimpleLocatorData? = null
			// The key must exist even when its value is null. Jackson returns a NullNode for an
			// explicit null, so the elvis throw only fires on a missing key.
			val locatorNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemData: \'locator\'")
			
			if (locatorNode.isNull) {
				_locator = null
			} else {
				if (locatorNode is ObjectNode) {
					_locator = LocatorParser.parse(locatorNode)
				} else {
					// A locator given as a string or number is rejected here rather than passed to
					// LocatorParser.
					throw IOException(("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorNode))
				}
			}
			
			val locator: SimpleLocatorData? = _locator
			var _parentId: Int? = null
			val parentIdNode = node.get("parentId") ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemData: \'parentId\'")
			
			if (parentIdNode.isNull) {
				_parentId = null
			} else {
				// The same lenient conversion applies here, so a non-numeric parentId becomes 0
				// instead of failing.
				_parentId = parentIdNode.asInt()
			}
			
			val parentId: Int? = _parentId
			val textContentNode = node.get("textContent") ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemData: \'textContent\'")
			// asText returns a textual form for non-string nodes too, so a number 5 becomes "5"
			// rather than an error.
			val textContent = textContentNode.asText()
	
			return ReaderPublicationNavigationItemData(
				children = children,
				id = id,
				isTargetingReaderDocumentInSpine = isTargetingReaderDocumentInSpine,
				locator = locator,
				parentId = parentId,
				textContent = textContent
			)
		}
	}
}
