/*
 * Encodes three kinds of load request as JSON with Jackson and decodes them back: LoadEpub (data
 * source id and size, plus EPUB options), LoadEpubWithResourceProvider (resource provider options,
 * with no data source) and LoadPdf (data source plus PDF options). Each subclass passes a fixed
 * type string to the NativeBridgeMessage constructor. Its serialize first emits the inherited
 * output, then its own fields. Its companion parse reads the same names back from an ObjectNode.
 * Nested option objects are wrapped in start and end object calls made here. Parsing throws
 * IOException when a required property is absent or a nested value is not a JSON object.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import zip.ZipResourceProviderOptions

import pdf.PdfPublicationOptions

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ReadingSessionOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * The protected constructor means only subclasses choose the type string handed to
 * NativeBridgeMessage, and each nested request fixes its own.
 */
public sealed class ReadingSystemEngineOutgoingRequest : NativeBridgeMessage {
    protected constructor(
        type: String
    ) : super(type)
    /**
     * Adds nothing to the inherited output; every subclass calls this first, so the base message's
     * content always precedes the subclass fields.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Each property maps to a JSON property of the same name; zipResourceProviderOptions alone is
     * optional and defaults to null, the other five are required by parse.
     */
    public class LoadEpub(
        public val dataSourceId: Int,
        public val dataSourceSize: Long,
        public val encryptionMethodNames: List<String>,
        public val epubReaderPublicationOptions: EpubReaderPublicationOptions,
        public val readingSessionOptions: ReadingSessionOptions,
        public val zipResourceProviderOptions: ZipResourceProviderOptions? = null
    ) : ReadingSystemEngineOutgoingRequest("IReadingSystemEngineLoadEpubRequest") {
        /**
         * Writes only fields, never the enclosing braces of this object, in declaration order
         * after the base output.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("dataSourceId")
            generator.writeNumber(this.dataSourceId)
            generator.writeFieldName("dataSourceSize")
            generator.writeNumber(this.dataSourceSize)
            generator.writeFieldName("encryptionMethodNames")
            // Strings are written in list order; an empty list still produces an empty array
            // rather than omitting the field, which parse needs because the property is required
            // there.
            generator.writeStartArray()
            this.encryptionMethodNames.forEach { element -> generator.writeString(element) }
            generator.writeEndArray()
            generator.writeFieldName("epubReaderPublicationOptions")
            // The start and end object calls are made here, around the nested serialize call, so
            // that call contributes only the fields inside the braces.
            generator.writeStartObject()
            this.epubReaderPublicationOptions.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("readingSessionOptions")
            generator.writeStartObject()
            this.readingSessionOptions.serialize(generator)
            generator.writeEndObject()
            // Omitted entirely when null, so parse finds the property absent and yields null
            // again, keeping a serialize-then-parse round trip unchanged.
            if (this.zipResourceProviderOptions != null) {
                generator.writeFieldName("zipResourceProviderOptions")
                generator.writeStartObject()
                this.zipResourceProviderOptions.serialize(generator)
                generator.writeEndObject()
            }
        }

        public companion object {
            /**
             * Reads each required property in turn and throws IOException naming the first one
             * absent. Values are coerced by Jackson's asInt and asLong rather than checked, so a
             * present JSON null gives 0 instead of an error, and a numeric string such as "7"
             * gives 7.
             */
            public fun parse(node: ObjectNode): LoadEpub {
                val dataSourceId = node["dataSourceId"]?.asInt()
                    ?: throw IOException("JsonParser: Property missing when parsing LoadEpub: 'dataSourceId'")
                val dataSourceSize = node["dataSourceSize"]?.asLong()
                    ?: throw IOException("JsonParser: Property missing when parsing LoadEpub: 'dataSourceSize'")
                // Does not check for an array: each child node is turned to text, so ["a","b"]
                // gives [a, b], while a scalar value has no children and gives an empty list.
                val encryptionMethodNames = node["encryptionMethodNames"]?.let { it.map { element -> element.asText() } }
                    ?: throw IOException("JsonParser: Property missing when parsing LoadEpub: 'encryptionMethodNames'")
                // A present value that is not an object, JSON null included, fails here with the
                // actual node in the message, separately from the missing-property error below.
                val epubReaderPublicationOptions = node["epubReaderPublicationOptions"]?.let { valueNode ->
                    if (valueNode is ObjectNode) {
                        EpubReaderPublicationOptions.parse(valueNode)
                    } else {
                        throw IOException("""JsonParser: Expected an object when parsing EpubReaderPublicationOptions. Actual: ${valueNode}""")
                    }
                } ?: throw IOException("JsonParser: Property missing when parsing LoadEpub: 'epubReaderPublicationOptions'")
                val readingSessionOptions = node["readingSessionOptions"]?.let { valueNode ->
                    if (valueNode is ObjectNode) {
                        ReadingSessionOptions.parse(valueNode)
                    } else {
                        throw IOException("""JsonParser: Expected an object when parsing ReadingSessionOptions. Actual: ${valueNode}""")
                    }
                } ?: throw IOException("JsonParser: Property missing when parsing LoadEpub: 'readingSessionOptions'")
                // No elvis throw, so an absent property leaves this null. Inside, each size falls
                // back to its own default when its key is absent, so {"maxChunkSize":200000} gives
                // chunkCacheSize 16000000, maxChunkSize 200000 and preferredChunkSize 100000.
                val zipResourceProviderOptions = node["zipResourceProviderOptions"]?.let { valueNode ->
                    if (valueNode is ObjectNode) {
                        run {
                            val chunkCacheSize = valueNode["chunkCacheSize"]?.let { fieldNode ->
                                fieldNode.asInt()
                            } ?: 16000000
                            val maxChunkSize = valueNode["maxChunkSize"]?.let { fieldNode ->
                                fieldNode.asInt()
                            } ?: 400000
                            val preferredChunkSize = valueNode["preferredChunkSize"]?.let { fieldNode ->
                                fieldNode.asInt()
                            } ?: 100000
                            // An empty object {} reaches here with all three defaults, so it
                            // parses to options rather than to null.
                            ZipResourceProviderOptions(
                                chunkCacheSize,
                                maxChunkSize,
                                preferredChunkSize
                            )
                        }
                    } else {
                        throw IOException("""JsonParser: Expected an object when parsing ZipResourceProviderOptions. Actual: ${valueNode}""")
                    }
                }
                return LoadEpub(
                    dataSourceId,
                    dataSourceSize,
                    encryptionMethodNames,
                    epubReaderPublicationOptions,
                    readingSessionOptions,
                    zipResourceProviderOptions
                )
            }
        }
    }

    /**
     * Carries no data source id or size, unlike LoadEpub; all five properties are required on
     * parse and always written by serialize.
     */
    public class LoadEpubWithResourceProvider(
        public val epubReaderPublicationOptions: EpubReaderPublicationOptions,
        public val readingSessionOptions: ReadingSessionOptions,
        public val resourceProviderOptions: NativeResourceProviderOptions,
        public val ocfHashSignature: String,
        public val enableBuiltinEncryptionMethods: Boolean
    ) : ReadingSystemEngineOutgoingRequest("IReadingSystemEngineLoadEpubWithResourceProviderRequest") {
        /**
         * Follows the same field-only convention as LoadEpub.serialize; the signature string and
         * the flag are written directly as JSON scalars.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("epubReaderPublicationOptions")
            generator.writeStartObject()
            this.epubReaderPublicationOptions.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("readingSessionOptions")
            generator.writeStartObject()
            this.readingSessionOptions.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("resourceProviderOptions")
            generator.writeStartObject()
            this.resourceProviderOptions.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("ocfHashSignature")
            generator.writeString(this.ocfHashSignature)
            generator.writeFieldName("enableBuiltinEncryptionMethods")
            generator.writeBoolean(this.enableBuiltinEncryptionMethods)
        }

        public companion object {
            /**
             * The explicit let type arguments only fix each lambda's result type. A missing
             * property throws with its name, and a nested value that is not an object throws with
             * the offending node.
             */
            public fun parse(node: ObjectNode): LoadEpubWithResourceProvider {
                val epubReaderPublicationOptions =
                    node["epubReaderPublicationOptions"]?.let<JsonNode, EpubReaderPublicationOptions> { valueNode ->
                        if (valueNode is ObjectNode) {
                            EpubReaderPublicationOptions.parse(valueNode)
                        } else {
                            throw IOException("""JsonParser: Expected an object when parsing EpubReaderPublicationOptions. Actual: ${valueNode}""")
                        }
                    } ?: throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'epubReaderPublicationOptions'")
                val readingSessionOptions = node["readingSessionOptions"]?.let<JsonNode, ReadingSessionOptions> { valueNode ->
                    if (valueNode is ObjectNode) {
                        ReadingSessionOptions.parse(valueNode)
                    } else {
                        throw IOException("""JsonParser: Expected an object when parsing ReadingSessionOptions. Actual: ${valueNode}""")
                    }
                } ?: throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'readingSessionOptions'")
                val resourceProviderOptions =
                    node["resourceProviderOptions"]?.let<JsonNode, NativeResourceProviderOptions> { valueNode ->
                        if (valueNode is ObjectNode) {
                            NativeResourceProviderOptions.parse(valueNode)
                        } else {
                            throw IOException("""JsonParser: Expected an object when parsing NativeResourceProviderOptions. Actual: ${valueNode}""")
                        }
                    } ?: throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'resourceProviderOptions'")
                // asText on a present JSON null yields the text "null" rather than failing, and on
                // a number yields its decimal text.
                val ocfHashSignature = node["ocfHashSignature"]?.let<JsonNode, String> { valueNode ->
                    valueNode.asText()
                } ?: throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'ocfHashSignature'")
                // asBoolean coerces rather than validates: the string "true" reads as true, but 0
                // or "no" read as false instead of raising an error.
                val enableBuiltinEncryptionMethods = node["enableBuiltinEncryptionMethods"]?.let<JsonNode, Boolean> { valueNode ->
                    valueNode.asBoolean()
                } ?: throw IOException("JsonParser: Property missing when parsing LoadEpubWithResourceProvider: 'enableBuiltinEncryptionMethods'")
                return LoadEpubWithResourceProvider(
                    epubReaderPublicationOptions,
                    readingSessionOptions,
                    resourceProviderOptions,
                    ocfHashSignature,
                    enableBuiltinEncryptionMethods
                )
            }
        }
    }

    /**
     * Shares the data source id and size pair with LoadEpub. PdfPublicationOptions is written and
     * read field by field in this class, not through a serialize or parse method of its own.
     */
    public class LoadPdf(
        public val dataSourceId: Int,
        public val dataSourceSize: Long,
        public val readingSessionOptions: ReadingSessionOptions,
        public val pdfPublicationOptions: PdfPublicationOptions,
        public val pdfReaderPublicationOptions: PdfReaderPublicationOptions
    ) : ReadingSystemEngineOutgoingRequest("IReadingSystemEngineLoadPdfRequest") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("dataSourceId")
            generator.writeNumber(this.dataSourceId)
            generator.writeFieldName("dataSourceSize")
            generator.writeNumber(this.dataSourceSize)
            generator.writeFieldName("readingSessionOptions")
            generator.writeStartObject()
            this.readingSessionOptions.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("pdfPublicationOptions")
            generator.writeStartObject()
            // Writes PdfPublicationOptions inline. Its field names and defaults must stay in step
            // with the matching block in parse below, or a round trip would lose values.
            run {
                generator.writeFieldName("chunkSize")
                generator.writeNumber(this.pdfPublicationOptions.chunkSize)
                generator.writeFieldName("disableFontFace")
                generator.writeBoolean(this.pdfPublicationOptions.disableFontFace)
                generator.writeFieldName("enableDeterministicChunkRequests")
                generator.writeBoolean(this.pdfPublicationOptions.enableDeterministicChunkRequests)
                // A null password is written as an explicit JSON null rather than omitted; parse
                // maps both the null and an absent key back to null.
                if (this.pdfPublicationOptions.password != null) {
                    generator.writeFieldName("password")
                    generator.writeString(this.pdfPublicationOptions.password)
                } else {
                    generator.writeNullField("password")
                }
            }
            generator.writeEndObject()
            generator.writeFieldName("pdfReaderPublicationOptions")
            generator.writeStartObject()
            this.pdfReaderPublicationOptions.serialize(generator)
            generator.writeEndObject()
        }

        public companion object {
            /**
             * Coerces the same way as LoadEpub.parse. Only the nested PDF publication block
             * tolerates missing keys; every top-level property here is required.
             */
            public fun parse(node: ObjectNode): LoadPdf {
                val dataSourceId = node["dataSourceId"]?.let<JsonNode, Int> { valueNode ->
                    valueNode.asInt()
                } ?: throw IOException("JsonParser: Property missing when parsing LoadPdf: 'dataSourceId'")
                val dataSourceSize = node["dataSourceSize"]?.let<JsonNode, Long> { valueNode ->
                    valueNode.asLong()
                } ?: throw IOException("JsonParser: Property missing when parsing LoadPdf: 'dataSourceSize'")
                val readingSessionOptions = node["readingSessionOptions"]?.let<JsonNode, ReadingSessionOptions> { valueNode ->
                    if (valueNode is ObjectNode) {
                        ReadingSessionOptions.parse(valueNode)
                    } else {
                        throw IOException("""JsonParser: Expected an object when parsing ReadingSessionOptions. Actual: ${valueNode}""")
                    }
                } ?: throw IOException("JsonParser: Property missing when parsing LoadPdf: 'readingSessionOptions'")
                val pdfPublicationOptions = node["pdfPublicationOptions"]?.let<JsonNode, PdfPublicationOptions> { valueNode ->
                    if (valueNode is ObjectNode) {
                        // Every field in this block is optional: chunkSize falls back to 128000
                        // and both flags to false, so {} yields chunk size 128000, no password and
                        // both flags off.
                        run {
                            val chunkSize = valueNode["chunkSize"]?.let<JsonNode, Int> { fieldNode ->
                                fieldNode.asInt()
                            } ?: 128000
                            val disableFontFace = valueNode["disableFontFace"]?.let<JsonNode, Boolean> { fieldNode ->
                                fieldNode.asBoolean()
                            } ?: false
                            val enableDeterministicChunkRequests =
                                valueNode["enableDeterministicChunkRequests"]?.let<JsonNode, Boolean> { fieldNode ->
                                    fieldNode.asBoolean()
                                } ?: false
                            // No elvis here: an absent key gives null, a JSON null gives null
                            // through isNull, and anything else becomes its text, so the number
                            // 1234 becomes "1234".
                            val password = valueNode["password"]?.let<JsonNode, String?> { fieldNode ->
                                if (fieldNode.isNull) {
                                    null
                                } else {
                                    fieldNode.asText()
                                }
                            }
                            // Arguments are positional, with password first even though serialize
                            // writes it last; reordering them would swap values silently wherever
                            // types match, as the two flags do.
                            PdfPublicationOptions(
                                password,
                                chunkSize,
                                disableFontFace,
                                enableDeterministicChunkRequests
                            )
                        }
                    } else {
                        throw IOException("""JsonParser: Expected an object when parsing PdfPublicationOptions. Actual: ${valueNode}""")
                    }
                } ?: throw IOException("JsonParser: Property missing when parsing LoadPdf: 'pdfPublicationOptions'")
                val pdfReaderPublicationOptions =
                    node["pdfReaderPublicationOptions"]?.let<JsonNode, PdfReaderPublicationOptions> { valueNode ->
                        if (valueNode is ObjectNode) {
                            PdfReaderPublicationOptions.parse(valueNode)
                        } else {
                            throw IOException("""JsonParser: Expected an object when parsing PdfReaderPublicationOptions. Actual: ${valueNode}""")
                        }
                    } ?: throw IOException("JsonParser: Property missing when parsing LoadPdf: 'pdfReaderPublicationOptions'")
                return LoadPdf(
                    dataSourceId,
                    dataSourceSize,
                    readingSessionOptions,
                    pdfPublicationOptions,
                    pdfReaderPublicationOptions
                )
            }
        }
    }
}
