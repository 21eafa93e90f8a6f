/*
 * Carries three lists of navigation item references (after, before and in range) and converts them
 * to and from Jackson JSON trees. serialize writes three named array fields into an object the
 * caller has already opened. parse reads the same three properties back and hands each element to
 * ReaderPublicationNavigationItemReferenceData.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class FetchNavigationItemReferencesResultData (
  val itemsAfter: List<ReaderPublicationNavigationItemReferenceData>,
  val itemsBefore: List<ReaderPublicationNavigationItemReferenceData>,
  val itemsInRange: List<ReaderPublicationNavigationItemReferenceData>
) {

  /**
   * No start or end object is written here, so the caller must open the object first and close it
   * afterwards; each element is wrapped in its own object, and the element's serialize writes
   * inside it.
   */
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("itemsAfter")
    generator.writeStartArray()
    for (item in itemsAfter) {
      generator.writeStartObject()
      item.serialize(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()
    generator.writeFieldName("itemsBefore")
    generator.writeStartArray()
    for (item in itemsBefore) {
      generator.writeStartObject()
      item.serialize(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()
    generator.writeFieldName("itemsInRange")
    generator.writeStartArray()
    for (item in itemsInRange) {
      generator.writeStartObject()
      item.serialize(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()
  }

  companion object {

    /**
     * All three properties are required, and a missing one throws IOException naming it; every
     * array element must be an object, otherwise the IOException shows the offending node.
     */
    fun parse(node: ObjectNode): FetchNavigationItemReferencesResultData {
      val itemsAfterNode = node.get("itemsAfter")
        ?: throw IOException("JsonParser: Property missing when parsing FetchNavigationItemReferencesResultData: 'itemsAfter'")
      // map walks the node's children, so a JSON null or a scalar here yields an empty list rather
      // than an error.
      val itemsAfter = itemsAfterNode.map {
        when (it is ObjectNode) {
          true -> ReaderPublicationNavigationItemReferenceData.parse(it)
          else -> throw IOException("JsonParser: Expected an object when " +
              "parsing ReaderPublicationNavigationItemReferenceData. Actual: ${it.toString()}")
        }
      }
      val itemsBeforeNode = node.get("itemsBefore")
        ?: throw IOException("JsonParser: Property missing when parsing FetchNavigationItemReferencesResultData: 'itemsBefore'")
      val itemsBefore = itemsBeforeNode.map {
        when (it is ObjectNode) {
          true -> ReaderPublicationNavigationItemReferenceData.parse(it)
          else -> throw IOException("JsonParser: Expected an object when " +
              "parsing ReaderPublicationNavigationItemReferenceData. Actual: ${it.toString()}")
        }
      }
      val itemsInRangeNode = node.get("itemsInRange")
        ?: throw IOException("JsonParser: Property missing when parsing FetchNavigationItemReferencesResultData: 'itemsInRange'")
      val itemsInRange = itemsInRangeNode.map {
        when (it is ObjectNode) {
          true -> ReaderPublicationNavigationItemReferenceData.parse(it)
          else -> throw IOException("JsonParser: Expected an object when " +
              "parsing ReaderPublicationNavigationItemReferenceData. Actual: ${it.toString()}")
        }
      }
      return FetchNavigationItemReferencesResultData(itemsAfter, itemsBefore, itemsInRange)
    }

  }
}
