/*
 * Describes how a content position timeline is requested for an EPUB, as one of four subclasses
 * whose unit (characters, documents, pages or words) is fixed by the subclass rather than passed
 * in. The base serialize writes the shared fields, and Characters and Words then append a nested
 * mappingOptions object. Each subclass has its own parse, which reads the shared fields again and
 * never reads unit, so the caller must already know which subclass to parse into. Serialization
 * writes fields only, leaving the start and end of the enclosing object to the caller.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Sealed so that the nested subclasses are the only variants; unit is set by each subclass's call
 * to this constructor and is not a parameter of any subclass.
 */
public sealed class EpubContentPositionTimelineOptions(
    public val fetchWithLowPriority: Boolean = false,
    public val serializedData: String? = null,
    public val unit: ContentPositionTimelineUnit
) {

    /**
     * Output order is fetchWithLowPriority, then the optional serializedData, then unit;
     * subclasses call this first and append their own keys after it, so all keys land in one flat
     * object.
     */
    public open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("fetchWithLowPriority")
        generator.writeBoolean(fetchWithLowPriority)

        // A null serializedData is left out entirely instead of being written as JSON null, which
        // matches parse reading a missing key back as null.
        if (serializedData != null) {
            generator.writeFieldName("serializedData")
            generator.writeString(serializedData)
        }

        generator.writeFieldName("unit")
        unit.serialize(generator)
    }

    /**
     * Character-based variant that adds mapping options, defaulting to a freshly constructed
     * EpubCharactersContentPositionTimelineMappingOptions.
     */
    public class Characters(
        fetchWithLowPriority: Boolean = false,
        serializedData: String? = null,
        public val mappingOptions: EpubCharactersContentPositionTimelineMappingOptions = EpubCharactersContentPositionTimelineMappingOptions()
    ) : EpubContentPositionTimelineOptions(
        fetchWithLowPriority = fetchWithLowPriority,
        serializedData = serializedData,
        unit = ContentPositionTimelineUnit.CHARACTERS
    ) {

        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            // mappingOptions.serialize writes fields only, so the start and end of the nested
            // object are written here around that call.
            generator.writeFieldName("mappingOptions")
            generator.writeStartObject()
            mappingOptions.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            public fun parse(node: ObjectNode): Characters {
                val fetchWithLowPriority = node["fetchWithLowPriority"]?.asBoolean() ?: false
                val serializedData = node["serializedData"]?.asText()

                // There are three cases: an absent key gives default mapping options, an object
                // node is parsed, and anything else, such as a string or an array, raises
                // IOException naming the bad node.
                val mappingOptions = node["mappingOptions"]?.let { mappingOptionsNode ->
                    if (mappingOptionsNode is ObjectNode) {
                        EpubCharactersContentPositionTimelineMappingOptions.parse(mappingOptionsNode)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing EpubCharactersContentPositionTimelineMappingOptions. Actual: $mappingOptionsNode")
                    }
                } ?: EpubCharactersContentPositionTimelineMappingOptions()

                return Characters(
                    fetchWithLowPriority = fetchWithLowPriority,
                    serializedData = serializedData,
                    mappingOptions = mappingOptions
                )
            }
        }
    }

    /**
     * Documents and Pages carry only the shared fields, so their serialize simply delegates to the
     * base.
     */
    public class Documents(
        fetchWithLowPriority: Boolean = false,
        serializedData: String? = null
    ) : EpubContentPositionTimelineOptions(
        fetchWithLowPriority = fetchWithLowPriority,
        serializedData = serializedData,
        unit = ContentPositionTimelineUnit.DOCUMENTS
    ) {

        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        public companion object {
            /**
             * Any unit key in the node is ignored, because this subclass always has DOCUMENTS as
             * its unit.
             */
            public fun parse(node: ObjectNode): Documents {
                val fetchWithLowPriority = node["fetchWithLowPriority"]?.asBoolean() ?: false
                val serializedData = node["serializedData"]?.asText()

                return Documents(
                    fetchWithLowPriority = fetchWithLowPriority,
                    serializedData = serializedData
                )
            }
        }
    }

    public class Pages(
        fetchWithLowPriority: Boolean = false,
        serializedData: String? = null
    ) : EpubContentPositionTimelineOptions(
        fetchWithLowPriority = fetchWithLowPriority,
        serializedData = serializedData,
        unit = ContentPositionTimelineUnit.PAGES
    ) {

        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        public companion object {
            /**
             * Works like Documents.parse, except that the class fixes the unit to PAGES.
             */
            public fun parse(node: ObjectNode): Pages {
                val fetchWithLowPriority = node["fetchWithLowPriority"]?.asBoolean() ?: false
                val serializedData = node["serializedData"]?.asText()

                return Pages(
                    fetchWithLowPriority = fetchWithLowPriority,
                    serializedData = serializedData
                )
            }
        }
    }

    /**
     * Word-based variant that mirrors Characters, with its own mapping options type.
     */
    public class Words(
        fetchWithLowPriority: Boolean = false,
        serializedData: String? = null,
        public val mappingOptions: EpubWordsContentPositionTimelineMappingOptions = EpubWordsContentPositionTimelineMappingOptions()
    ) : EpubContentPositionTimelineOptions(
        fetchWithLowPriority = fetchWithLowPriority,
        serializedData = serializedData,
        unit = ContentPositionTimelineUnit.WORDS
    ) {

        public override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("mappingOptions")
            generator.writeStartObject()
            mappingOptions.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            public fun parse(node: ObjectNode): Words {
                val fetchWithLowPriority = node["fetchWithLowPriority"]?.asBoolean() ?: false
                val serializedData = node["serializedData"]?.asText()

                // As in Characters.parse, a missing mappingOptions key gets defaults, while a
                // present value that is not an object fails with IOException.
                val mappingOptions = node["mappingOptions"]?.let { mappingOptionsNode ->
                    if (mappingOptionsNode is ObjectNode) {
                        EpubWordsContentPositionTimelineMappingOptions.parse(mappingOptionsNode)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing EpubWordsContentPositionTimelineMappingOptions. Actual: $mappingOptionsNode")
                    }
                } ?: EpubWordsContentPositionTimelineMappingOptions()

                return Words(
                    fetchWithLowPriority = fetchWithLowPriority,
                    serializedData = serializedData,
                    mappingOptions = mappingOptions
                )
            }
        }
    }
}
