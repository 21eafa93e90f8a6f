/*
 * Holds three lists of penalizer rules, for fragmentation, orphans and widows, and converts them
 * to and from JSON. serialize always writes all three arrays, empty ones included, and wraps each
 * rule's fields in an object it opens itself. parse treats each key as optional and falls back to
 * an empty list, which matches the constructor defaults. Both directions handle the three lists
 * the same way, so a change to one block usually belongs in all three.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * @property fragmentation Penalize value when fragmenting a file at a selected element
 * @property orphans Penalize when content is fragmented (before selected element) leaving fewer than X lines in the
 * top fragment
 * @property widows Penalize when content is fragmented (before selected element) leaving fewer than X lines in the
 * bottom fragment
 */
public data class CustomCssValuePenalizerOptions (
    val fragmentation: List<CustomCssValuePenalizerRule> = emptyList(),
    val orphans: List<CustomCssValuePenalizerRule> = emptyList(),
    val widows: List<CustomCssValuePenalizerRule> = emptyList()
) {

    /**
     * Writes only the three fields, so the caller supplies the braces of the surrounding object.
     */
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("fragmentation")
        generator.writeStartArray()
        // Each rule writes only its fields, so the braces around every element are added here.
        fragmentation.forEach { property ->
            generator.writeStartObject()
            property.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        

        generator.writeFieldName("orphans")
        generator.writeStartArray()
        orphans.forEach { property ->
            generator.writeStartObject()
            property.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        

        generator.writeFieldName("widows")
        generator.writeStartArray()
        widows.forEach { property ->
            generator.writeStartObject()
            property.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        
    }

    public companion object {

        @Throws(IOException::class)
        public fun parse(node: ObjectNode): CustomCssValuePenalizerOptions {
            val fragmentation = run {
                // A missing key gives an empty list rather than an error, unlike the required keys
                // in VisiblePageData.parse.
                val property = node.get("fragmentation") ?: return@run emptyList()
                // map iterates the node's children, so an array yields its elements while a JSON
                // null or a scalar has none and gives an empty list. Any element that is not an
                // object, such as the 1 in [1], throws.
                val items = property.map { item ->
                    when {
                        item is ObjectNode -> CustomCssValuePenalizerRule.parse(item)
                        else -> throw IOException("JsonParser: Expected an object when parsing CustomCssValuePenalizerRule. Actual: $item")
                    }
                }
                items
            }

            val orphans = run {
                // Follows the same missing, null and element rules as fragmentation.
                val property = node.get("orphans") ?: return@run emptyList()
                val items = property.map { item ->
                    when {
                        item is ObjectNode -> CustomCssValuePenalizerRule.parse(item)
                        else -> throw IOException("JsonParser: Expected an object when parsing CustomCssValuePenalizerRule. Actual: $item")
                    }
                }
                items
            }

            val widows = run {
                val property = node.get("widows") ?: return@run emptyList()
                val items = property.map { item ->
                    when {
                        item is ObjectNode -> CustomCssValuePenalizerRule.parse(item)
                        else -> throw IOException("JsonParser: Expected an object when parsing CustomCssValuePenalizerRule. Actual: $item")
                    }
                }
                items
            }

            return CustomCssValuePenalizerOptions(
                fragmentation = fragmentation,
                orphans = orphans,
                widows = widows,
            )
        }

    }
}
