/*
 * A single metadata entry: its localized content, an optional scheme, its RDFa property and any
 * refinements. writeJson emits these as fields of an object the caller has opened. Each nested
 * value gets its own object braces here, because those values also write only their fields.
 * Refinements are written recursively in the same shape, so the JSON nests as deeply as the
 * refinedBy chains do.
 */
package publication.metadata

import com.fasterxml.jackson.core.JsonGenerator
import xmlmodel.LocalizableString

data class PublicationMetadataItem(val content: LocalizableString,
                                   val contentScheme: RdfaProperty?,
                                   val property: RdfaProperty,
                                   val refinedBy: ArrayList<PublicationMetadataItem>) {

    internal fun writeJson(generator: JsonGenerator) {
        generator.writeFieldName("content")
        generator.writeStartObject()
        content.writeJson(generator)
        generator.writeEndObject()
        if (contentScheme != null) {
            generator.writeFieldName("contentScheme")
            generator.writeStartObject()
            contentScheme.writeJson(generator)
            generator.writeEndObject()
        } else {
            // A missing scheme is written as an explicit null, so the key is always present.
            generator.writeNullField("contentScheme")
        }
        generator.writeFieldName("property")
        generator.writeStartObject()
        property.writeJson(generator)
        generator.writeEndObject()
        generator.writeFieldName("refinedBy")
        generator.writeStartArray()
        // Each refinement writes itself through this same method, so its own refinedBy is nested
        // inside it. An empty list gives [].
        refinedBy.forEach { refinement ->
            generator.writeStartObject()
            refinement.writeJson(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }
}
