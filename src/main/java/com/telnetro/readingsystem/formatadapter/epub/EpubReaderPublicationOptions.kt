package com.telnetro.readingsystem.formatadapter.epub

import com.telnetro.readingsystem.base.ReaderPublicationClipboardOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

data class EpubReaderPublicationOptions(
    val allowDocumentScripting: Boolean = true,
    val contentBlockOptions: EpubContentBlockOptions = EpubContentBlockOptions(),
    val contentProcessingOptions: EpubContentProcessingOptions = EpubContentProcessingOptions(),
    val customPublicationCss: EpubReaderPublicationCustomCssOptions = EpubReaderPublicationCustomCssOptions(),
    val elementWhitelistOptions: EpubElementWhitelistOptions = EpubElementWhitelistOptions(),
    val enableMediaStreaming: Boolean = false,
    val fixedLayoutStyleOptions: EpubFixedLayoutStyleOptions = EpubFixedLayoutStyleOptions(),
    val includeContentLocationInPointerMoveEvents: Boolean = false,
    val mediaOverlayOptions: EpubMediaOverlayOptions = EpubMediaOverlayOptions(),
    /**
     * Algorithm used to estimate page counts.
     */
    val pageCountEstimationAlgorithm: EpubPageCountEstimationAlgorithm = EpubPageCountEstimationAlgorithm.FileSize(),
    val preventDefaultContextMenuOnMediaElements: Boolean = false,
    val reflowOptions: EpubReflowOptions = EpubReflowOptions(),
    val remoteResourcesNonScriptedDocumentsOptions: EpubRemoteResourceOptions = EpubRemoteResourceOptions(),
    val remoteResourcesScriptedDocumentsOptions: EpubRemoteResourceOptions = EpubRemoteResourceOptions(),
    val textSplitOptions: EpubTextNodeSplitOptions = EpubTextNodeSplitOptions(),

    val additionalLocatorUrls: List<String> = listOf(),
    val clipboardOptions: ReaderPublicationClipboardOptions = ReaderPublicationClipboardOptions(),

    /**
     * Locator url to use by default; omitted from the serialized output when null.
     */
    val defaultLocatorUrl: String? = null,

    /**
     * Prevent the default context menu from being opened.
     */
    val preventDefaultContextMenu: Boolean = false,

    /**
     * Disable drag and drop interactions with elements.
     */
    val preventDragAndDropActions: Boolean = true,
) {
    // Writes only this object's fields, not the enclosing braces, so the caller must call
    // writeStartObject before and writeEndObject after. Each nested option object works the same
    // way, which is why every nested serialize call here is wrapped in its own start and end
    // calls.
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
            generator.writeFieldName("allowDocumentScripting")
            generator.writeBoolean(allowDocumentScripting)
            generator.writeFieldName("contentBlockOptions")
            generator.writeStartObject()
            contentBlockOptions.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("contentProcessingOptions")
            generator.writeStartObject()
            contentProcessingOptions.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("customPublicationCss")
            generator.writeStartObject()
            customPublicationCss.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("elementWhitelistOptions")
            generator.writeStartObject()
            elementWhitelistOptions.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("enableMediaStreaming")
            generator.writeBoolean(enableMediaStreaming)
            generator.writeFieldName("fixedLayoutStyleOptions")
            generator.writeStartObject()
            fixedLayoutStyleOptions.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("includeContentLocationInPointerMoveEvents")
            generator.writeBoolean(includeContentLocationInPointerMoveEvents)
            generator.writeFieldName("mediaOverlayOptions")
            generator.writeStartObject()
            mediaOverlayOptions.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("pageCountEstimationAlgorithm")
            generator.writeStartObject()
            pageCountEstimationAlgorithm.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("preventDefaultContextMenuOnMediaElements")
            generator.writeBoolean(preventDefaultContextMenuOnMediaElements)
            generator.writeFieldName("reflowOptions")
            generator.writeStartObject()
            reflowOptions.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("remoteResourcesNonScriptedDocumentsOptions")
            generator.writeStartObject()
            remoteResourcesNonScriptedDocumentsOptions.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("remoteResourcesScriptedDocumentsOptions")
            generator.writeStartObject()
            remoteResourcesScriptedDocumentsOptions.serialize(generator)
            generator.writeEndObject()
            generator.writeFieldName("textSplitOptions")
            generator.writeStartObject()
            textSplitOptions.serialize(generator)
            generator.writeEndObject()
            // The array keeps the list's order and any duplicates. An empty list is written as []
            // rather than being left out.
            generator.writeFieldName("additionalLocatorUrls")
            generator.writeStartArray()

            for (s1 in additionalLocatorUrls) {
                generator.writeString(s1)
            }

            generator.writeEndArray()
            generator.writeFieldName("clipboardOptions")
            generator.writeStartObject()
            clipboardOptions.serialize(generator)
            generator.writeEndObject()

            // Leaving the key out when the value is null is what lets parse rebuild null, because
            // parse maps a missing key back to null.
            if (defaultLocatorUrl != null) {
                generator.writeFieldName("defaultLocatorUrl")
                generator.writeString(defaultLocatorUrl)
            }

            generator.writeFieldName("preventDefaultContextMenu")
            generator.writeBoolean(preventDefaultContextMenu)
            generator.writeFieldName("preventDragAndDropActions")
            generator.writeBoolean(preventDragAndDropActions)
    }

    // Parsing is the reverse of serialize: every key is optional. A missing key falls back to the
    // same default as the constructor parameter, so the two sets of defaults must be changed
    // together.
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EpubReaderPublicationOptions {
                // node.get returns null only when the key is absent. An explicit JSON null is a
                // NullNode, so it skips the default. For booleans, asBoolean then gives false. For
                // the nested object fields, the !is ObjectNode check rejects it and throws.
                val node1: JsonNode? = node.get("allowDocumentScripting")
                // Absent means true, matching the constructor default. A value that is present but
                // not a boolean goes through Jackson's asBoolean coercion. For example, the text
                // "true" gives true, while a number or other text gives false.
                val flag: Boolean = if (node1 == null) true else node1.asBoolean()

                val node2: JsonNode? = node.get("contentBlockOptions")
                val block: EpubContentBlockOptions

                if (node2 == null) {
                    block = EpubContentBlockOptions()
                } else {
                    // Rejects arrays, scalars and JSON null instead of coercing them, so a
                    // malformed nested option fails loudly rather than silently becoming a
                    // default.
                    if (node2 !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubContentBlockOptions. Actual: $node2")
                    }

                    block = EpubContentBlockOptions.parse(node2)
                }

                val node3: JsonNode? = node.get("contentProcessingOptions")
                val processing: EpubContentProcessingOptions

                if (node3 == null) {
                    processing = EpubContentProcessingOptions()
                } else {
                    if (node3 !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubContentProcessingOptions. Actual: $node3")
                    }

                    processing = EpubContentProcessingOptions.parse(node3)
                }

                val node4: JsonNode? = node.get("customPublicationCss")
                val css: EpubReaderPublicationCustomCssOptions

                if (node4 == null) {
                    css = EpubReaderPublicationCustomCssOptions()
                } else {
                    if (node4 !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubReaderPublicationCustomCssOptions. Actual: $node4")
                    }

                    css = EpubReaderPublicationCustomCssOptions.parse(node4)
                }

                val node5: JsonNode? = node.get("elementWhitelistOptions")
                val whitelist: EpubElementWhitelistOptions

                if (node5 == null) {
                    whitelist = EpubElementWhitelistOptions()
                } else {
                    if (node5 !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubElementWhitelistOptions. Actual: $node5")
                    }

                    whitelist = EpubElementWhitelistOptions.parse(node5)
                }

                val node6: JsonNode? = node.get("enableMediaStreaming")
                val flag1: Boolean = if (node6 == null) false else node6.asBoolean()
                val node7: JsonNode? = node.get("fixedLayoutStyleOptions")
                val style: EpubFixedLayoutStyleOptions

                if (node7 == null) {
                    style = EpubFixedLayoutStyleOptions()
                } else {
                    if (node7 !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubFixedLayoutStyleOptions. Actual: $node7")
                    }

                    style = EpubFixedLayoutStyleOptions.parse(node7)
                }

                val node8: JsonNode? = node.get("includeContentLocationInPointerMoveEvents")
                val flag2: Boolean = if (node8 == null) false else node8.asBoolean()
                val node9: JsonNode? = node.get("mediaOverlayOptions")
                val overlay: EpubMediaOverlayOptions

                if (node9 == null) {
                    overlay = EpubMediaOverlayOptions()
                } else {
                    if (node9 !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubMediaOverlayOptions. Actual: $node9")
                    }

                    overlay = EpubMediaOverlayOptions.parse(node9)
                }

                // The algorithm is polymorphic and is picked by the "type" key inside its object.
                // "CHARACTERS" selects Character and "FILE_SIZE" selects FileSize. When the key
                // itself is missing, the result is FileSize, matching the constructor default.
                val node10: JsonNode? = node.get("pageCountEstimationAlgorithm")
                val algorithm: EpubPageCountEstimationAlgorithm
                val node11: ObjectNode?

                if (node10 == null) {
                    algorithm = EpubPageCountEstimationAlgorithm.FileSize()
                } else {
                    if (node10 !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubPageCountEstimationAlgorithm. Actual: $node10")
                    }

                    node11 = node10
                    // The "type" key has to be present within the algorithm object. The match
                    // against the two names is exact and case-sensitive.
                    val s4: String = node11.get("type").asText()
                    if (s4 == "CHARACTERS") {
                        algorithm = EpubPageCountEstimationAlgorithm.Character.parse(node11)
                    } else {
                        if (s4 == "FILE_SIZE") {
                            algorithm = EpubPageCountEstimationAlgorithm.FileSize.parse(node11)
                        } else {
                            // A type name other than the two known ones is an error and does not
                            // fall back to FileSize.
                            throw IOException("JsonParser: Unknown subtype value when parsing EpubPageCountEstimationAlgorithm: '" + s4 + "'")
                        }
                    }
                }

                val node12: JsonNode? = node.get("preventDefaultContextMenuOnMediaElements")
                val flag3: Boolean = if (node12 == null) false else node12.asBoolean()
                val node13: JsonNode? = node.get("reflowOptions")
                val options: EpubReflowOptions

                if (node13 == null) {
                    options = EpubReflowOptions()
                } else {
                    if (node13 !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubReflowOptions. Actual: $node13")
                    }

                    options = EpubReflowOptions.parse(node13)
                }

                // Both remote resource keys parse into the same type. They are told apart only by
                // key name, and they fill separate constructor positions.
                val node14: JsonNode? = node.get("remoteResourcesNonScriptedDocumentsOptions")
                val options1: EpubRemoteResourceOptions

                if (node14 == null) {
                    options1 = EpubRemoteResourceOptions()
                } else {
                    if (node14 !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubRemoteResourceOptions. Actual: $node14")
                    }

                    options1 = EpubRemoteResourceOptions.parse(node14)
                }

                val node15: JsonNode? = node.get("remoteResourcesScriptedDocumentsOptions")
                val options2: EpubRemoteResourceOptions

                if (node15 == null) {
                    options2 = EpubRemoteResourceOptions()
                } else {
                    if (node15 !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubRemoteResourceOptions. Actual: $node15")
                    }

                    options2 = EpubRemoteResourceOptions.parse(node15)
                }

                val node16: JsonNode? = node.get("textSplitOptions")
                val options3: EpubTextNodeSplitOptions

                if (node16 == null) {
                    options3 = EpubTextNodeSplitOptions()
                } else {
                    if (node16 !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubTextNodeSplitOptions. Actual: $node16")
                    }

                    options3 = EpubTextNodeSplitOptions.parse(node16)
                }

                // The value is not checked to be an array. Iterating a JSON object yields its
                // values, and a scalar yields nothing, giving an empty list. Each element is
                // turned into a string with asText, so numbers become their text form.
                val iterable: Iterable<JsonNode>? = node.get("additionalLocatorUrls")
                val list: List<String>

                if (iterable == null) {
                    list = listOf()
                } else {
                    val urls = ArrayList<String>()

                    for (node17 in iterable) {
                        urls.add(node17.asText())
                    }

                    list = urls
                }

                val node18: JsonNode? = node.get("clipboardOptions")
                val options4: ReaderPublicationClipboardOptions

                if (node18 == null) {
                    options4 = ReaderPublicationClipboardOptions()
                } else {
                    if (node18 !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing ReaderPublicationClipboardOptions. Actual: $node18")
                    }

                    options4 = ReaderPublicationClipboardOptions.parse(node18)
                }

                // Absent means null. An explicit JSON null is a NullNode, whose asText gives the
                // text "null" rather than a Kotlin null.
                val node19: JsonNode? = node.get("defaultLocatorUrl")
                val s: String? = if (node19 == null) null else node19.asText()
                val node20: JsonNode? = node.get("preventDefaultContextMenu")
                val flag4: Boolean = if (node20 == null) false else node20.asBoolean()
                val node21: JsonNode? = node.get("preventDragAndDropActions")
                // Absent means true, like allowDocumentScripting. These are the only two flags
                // here that default to true.
                val flag5: Boolean = if (node21 == null) true else node21.asBoolean()

                // The arguments are positional, so they must follow the exact order of the
                // constructor parameters. Reordering, adding or removing a property means updating
                // this call to match. Fields of the same type, such as the several booleans and
                // the two remote resource options, would be swapped without any compile error.
                return EpubReaderPublicationOptions(
                    flag, block, processing, css, whitelist, flag1, style,
                    flag2, overlay, algorithm, flag3, options, options1, options2, options3, list, options4, s, flag4, flag5
                )
        }
    }
}
