/*
 * Describes one navigation collection with its item children, an index, an optional title and a
 * type. serialize writes the four fields into an object that the caller opens, wrapping each child
 * in its own object. parse reverses this and throws an IOException for any missing key.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class ReaderPublicationNavigationCollectionData(
  val children: List<ReaderPublicationNavigationItemData>,
  val index: Int,
  val title: String?,
  val type: NavigationCollectionType,
) {
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("children")
    generator.writeStartArray()
    for (item in children) {
      generator.writeStartObject()
      item.serialize(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()

    generator.writeFieldName("index")
    generator.writeNumber(index)

    if (title != null) {
      generator.writeFieldName("title")
      generator.writeString(title)
    } else {
      generator.writeNullField("title")
    }

    generator.writeFieldName("type")
    type.serialize(generator)

  }

  companion object {
    fun parse(node: ObjectNode): ReaderPublicationNavigationCollectionData {
      val children = node.get("children")?.
        map {
          when (it) {
            is ObjectNode -> ReaderPublicationNavigationItemData.parse(it)
            else -> throw IOException("JsonParser: Expected an object when parsing ReaderPublicationNavigationItemData. Actual: " + it.toString())
          }
        } ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationCollectionData: 'children'")

      // asInt converts rather than validates: a text value "3" gives 3, while "abc" gives 0.
      val index = node.get("index")?.asInt()
      ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationCollectionData: 'index'")

      // Unlike the clipboard options, the title key must be present. Only its value may be JSON
      // null, which maps to a null title.
      val titleProp = node.get("title")
      ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationCollectionData: 'title'")
      val title = if (titleProp.isNull) {
        null
      } else {
        titleProp.asText()
      }

      // type is parsed from the raw node without checking that it is an object, so
      // NavigationCollectionType decides which shapes it accepts.
      val type = NavigationCollectionType.parse(node.get("type") ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationCollectionData: 'type'"))

      return ReaderPublicationNavigationCollectionData(children, index, title, type)
    }
  }
}
