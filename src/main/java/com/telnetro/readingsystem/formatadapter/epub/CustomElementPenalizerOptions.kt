/*
 * Holds the three rule lists of an element penalizer configuration (fragmentation, orphans and
 * widows) and converts them to and from Jackson JSON. serialize writes all three keys as arrays,
 * and it opens and closes an object around each rule itself; the caller supplies the enclosing
 * object. parse treats a missing key as an empty list, so absent input and empty input both
 * serialize back as an empty array. In each method the three list blocks differ only in key and
 * field.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class CustomElementPenalizerOptions(
    val fragmentation: List<CustomElementPenalizerRule> = emptyList(),
    val orphans: List<CustomElementPenalizerRule> = emptyList(),
    val widows: List<CustomElementPenalizerRule> = emptyList(),
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Arrays are written even when empty, so the output always has all three keys, for example
        // "fragmentation": [] for an empty list.
        generator.writeFieldName("fragmentation")
        generator.writeStartArray()

        for (value in this.fragmentation) {
            // CustomElementPenalizerRule.serialize writes only fields, so the object wrapper must
            // be opened before the call and closed after it.
            generator.writeStartObject()
            value.serialize(generator)
            generator.writeEndObject()
        }

        generator.writeEndArray()
        generator.writeFieldName("orphans")
        generator.writeStartArray()

        for (value in this.orphans) {
            generator.writeStartObject()
            value.serialize(generator)
            generator.writeEndObject()
        }

        generator.writeEndArray()
        generator.writeFieldName("widows")
        generator.writeStartArray()

        for (value in this.widows) {
            generator.writeStartObject()
            value.serialize(generator)
            generator.writeEndObject()
        }

        generator.writeEndArray()
    }


    public companion object {
        @Throws(IOException::class)
        fun parse(input: ObjectNode): CustomElementPenalizerOptions {
            // Here a missing key gives emptyList rather than null, which matches the constructor
            // defaults.
            val fragmentation = input.get("fragmentation").let { array ->
                if (array == null) {
                    return@let emptyList()
                }

                array.map { value ->
                    if (!(value is ObjectNode)) {
                        throw IOException("JsonParser: Expected an object when parsing CustomElementPenalizerRule. Actual: $value")
                    }

                    return@map CustomElementPenalizerRule.parse(value)
                }
            }

            val orphans = input.get("orphans").let { array ->
                if (array == null) {
                    return@let emptyList()
                }

                array.map { value ->
                    if (!(value is ObjectNode)) {
                        throw IOException("JsonParser: Expected an object when parsing CustomElementPenalizerRule. Actual: $value")
                    }

                    return@map CustomElementPenalizerRule.parse(value)
                }
            }

            val widows = input.get("widows").let { array ->
                if (array == null) {
                    return@let emptyList()
                }

                array.map { value ->
                    if (!(value is ObjectNode)) {
                        throw IOException("JsonParser: Expected an object when parsing CustomElementPenalizerRule. Actual: $value")
                    }

                    return@map CustomElementPenalizerRule.parse(value)
                }
            }

            return CustomElementPenalizerOptions(
                fragmentation = fragmentation,
                orphans = orphans,
                widows = widows
            )
        }
    }
}
