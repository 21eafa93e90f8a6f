/*
 * Holds one view annotation to create, made up of its id and a locator, as sent in the list
 * carried by CreateViewAnnotations. serialize writes the two fields into an object the caller has
 * opened, and parse reads them back, handing the locator to LocatorParser and throwing IOException
 * on a missing key or a locator that is not an object.
 */
package com.telnetro.nativebridge.message.annotationlayer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import locator.SimpleLocatorData
import locatordata.LocatorParser

internal data class ViewAnnotationDef(val viewAnnotationId: Int, val locator: SimpleLocatorData) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("viewAnnotationId")
        generator.writeNumber(viewAnnotationId)
        generator.writeFieldName("locator")
        generator.writeStartObject()
        locator.serialize(generator)
        generator.writeEndObject()
    }

    internal companion object {
        fun parse(node: ObjectNode): ViewAnnotationDef {
            val viewAnnotationId = run {
                val attribute = node.get("viewAnnotationId") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationDef: 'viewAnnotationId'")
                // A non-numeric id is not rejected, because asInt turns it into 0.
                attribute.asInt()
            }

            val locator = run {
                val attribute = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing ViewAnnotationDef: 'locator'")
                if (attribute !is ObjectNode) {
                    throw IOException("${attribute}JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ")
                }
                LocatorParser.parse(attribute)
            }

            return ViewAnnotationDef(viewAnnotationId, locator)
        }
    }
}
