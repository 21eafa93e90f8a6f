/*
 * Writes a metadata collection as JSON fields inside an object the caller has opened. First comes
 * "all", with every item as its own object. Then come three plain number arrays for identifiers,
 * languages and titles, and last the collection type as its key. The index values are written as
 * given, with no check against the size of allItems. Empty lists come out as [].
 */
package publication.metadata

import com.fasterxml.jackson.core.JsonGenerator

abstract class PublicationMetadataIndexes(val allItems: ArrayList<PublicationMetadataItem>,
                                          val identifierIndexes: ArrayList<Int>,
                                          val languageIndexes: ArrayList<Int>,
                                          val titleIndexes: ArrayList<Int>,
                                          val type: MetadataKind) {

    /**
     * Subclasses may override this and add fields, but the caller still owns the enclosing start
     * and end of the object.
     */
    internal open fun writeJson(generator: JsonGenerator) {
        generator.writeFieldName("all")
        generator.writeStartArray()
        allItems.forEach { item ->
            generator.writeStartObject()
            item.writeJson(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("identifierIndexes")
        generator.writeStartArray()
        identifierIndexes.forEach { index -> generator.writeNumber(index) }
        generator.writeEndArray()
        generator.writeFieldName("languageIndexes")
        generator.writeStartArray()
        languageIndexes.forEach { index -> generator.writeNumber(index) }
        generator.writeEndArray()
        generator.writeFieldName("titleIndexes")
        generator.writeStartArray()
        titleIndexes.forEach { index -> generator.writeNumber(index) }
        generator.writeEndArray()
        generator.writeFieldName("type")
        // The type is written as a plain string key, not as a nested object.
        generator.writeString(type.key)
    }
}
