/*
 * Holds the EPUB reader's publication settings as an immutable value and converts them to and from
 * JSON with Jackson. serialize streams each setting as a named field into a generator on which the
 * caller has already opened an object, and hands nested settings to each option type's own
 * serialize between object markers it writes itself. The companion parse reads an ObjectNode key
 * by key. It substitutes the constructor default for every absent key, checks that nested settings
 * are JSON objects, and passes each one to the matching type's parse. For output to read back into
 * equal settings, the two methods must use the same field names.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.telnetro.readingsystem.base.ReaderPublicationClipboardOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * Each default here is also written out by hand in parse for the absent-key case, so changing a
 * default means changing the matching literal or constructor call there too. For example,
 * allowDocumentScripting and preventDragAndDropActions default to true in both places, while the
 * other booleans default to false.
 */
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
    // Writes only field and value pairs, never the enclosing braces, so the caller must call
    // writeStartObject before and writeEndObject after. The nested option types follow the same
    // convention, which is why each nested serialize call below is wrapped in its own
    // writeStartObject and writeEndObject. An IOException from the generator propagates unchanged,
    // after whatever was already written.
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
            // Fields are written in the same order as the constructor parameters. parse looks keys
            // up by name, so this order does not affect reading the output back.
            generator.writeFieldName("allowDocumentScripting")
            generator.writeBoolean(allowDocumentScripting)
            generator.writeFieldName("contentBlockOptions")
            // The object markers for a nested setting belong to the parent. For example,
            // contentBlockOptions comes out as "contentBlockOptions":{...}, with the braces
            // written here and the contents written by the nested type.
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
            // What goes inside this object is decided by the algorithm subtype's own serialize. To
            // rebuild it, parse needs a "type" text of CHARACTERS or FILE_SIZE inside the object.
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
            generator.writeFieldName("additionalLocatorUrls")
            // Written as an array even when the list is empty. An empty list gives
            // "additionalLocatorUrls":[], which parse reads back as an empty list.
            generator.writeStartArray()

            for (url in additionalLocatorUrls) {
                generator.writeString(url)
            }

            generator.writeEndArray()
            generator.writeFieldName("clipboardOptions")
            generator.writeStartObject()
            clipboardOptions.serialize(generator)
            generator.writeEndObject()

            // parse maps an absent key back to null, so skipping the field here lets a null value
            // come back as null.
            if (defaultLocatorUrl != null) {
                generator.writeFieldName("defaultLocatorUrl")
                generator.writeString(defaultLocatorUrl)
            }

            // These two booleans are written unconditionally, so a reader of the output always
            // sees an explicit value rather than relying on the defaults.
            generator.writeFieldName("preventDefaultContextMenu")
            generator.writeBoolean(preventDefaultContextMenu)
            generator.writeFieldName("preventDragAndDropActions")
            generator.writeBoolean(preventDragAndDropActions)
    }

    companion object {
        /**
         * Builds options from an already-parsed tree. Only named lookups are made, so unknown keys
         * are ignored and key order in the input does not matter. node.get returns Kotlin null
         * only when a key is absent; an explicit JSON null comes back as a NullNode and does not
         * take the default path. Throws IOException when a nested setting is present but not an
         * object, or when the algorithm type is not recognised.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EpubReaderPublicationOptions {
                val allowDocumentScriptingNode: JsonNode? = node.get("allowDocumentScripting")
                // asBoolean is lenient. A JSON boolean gives its value, a number gives true when
                // non-zero, the text "true" gives true, and anything else, including an explicit
                // null, gives false. So "allowDocumentScripting": "yes" yields false, not the
                // default true.
                val allowDocumentScripting: Boolean = if (allowDocumentScriptingNode == null) true else allowDocumentScriptingNode.asBoolean()

                val contentBlockOptionsNode: JsonNode? = node.get("contentBlockOptions")
                val contentBlockOptions: EpubContentBlockOptions

                if (contentBlockOptionsNode == null) {
                    contentBlockOptions = EpubContentBlockOptions()
                } else {
                    // The type check runs before the nested parse, because that parse takes an
                    // ObjectNode. A string, number, array or explicit null in this position
                    // therefore fails with a message naming the expected type and showing the
                    // actual node.
                    if (contentBlockOptionsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubContentBlockOptions. Actual: $contentBlockOptionsNode")
                    }

                    contentBlockOptions = EpubContentBlockOptions.parse(contentBlockOptionsNode)
                }

                val contentProcessingOptionsNode: JsonNode? = node.get("contentProcessingOptions")
                val contentProcessingOptions: EpubContentProcessingOptions

                if (contentProcessingOptionsNode == null) {
                    contentProcessingOptions = EpubContentProcessingOptions()
                } else {
                    if (contentProcessingOptionsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubContentProcessingOptions. Actual: $contentProcessingOptionsNode")
                    }

                    contentProcessingOptions = EpubContentProcessingOptions.parse(contentProcessingOptionsNode)
                }

                val customPublicationCssNode: JsonNode? = node.get("customPublicationCss")
                val customPublicationCss: EpubReaderPublicationCustomCssOptions

                if (customPublicationCssNode == null) {
                    customPublicationCss = EpubReaderPublicationCustomCssOptions()
                } else {
                    if (customPublicationCssNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubReaderPublicationCustomCssOptions. Actual: $customPublicationCssNode")
                    }

                    customPublicationCss = EpubReaderPublicationCustomCssOptions.parse(customPublicationCssNode)
                }

                val elementWhitelistOptionsNode: JsonNode? = node.get("elementWhitelistOptions")
                val elementWhitelistOptions: EpubElementWhitelistOptions

                if (elementWhitelistOptionsNode == null) {
                    elementWhitelistOptions = EpubElementWhitelistOptions()
                } else {
                    if (elementWhitelistOptionsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubElementWhitelistOptions. Actual: $elementWhitelistOptionsNode")
                    }

                    elementWhitelistOptions = EpubElementWhitelistOptions.parse(elementWhitelistOptionsNode)
                }

                val enableMediaStreamingNode: JsonNode? = node.get("enableMediaStreaming")
                // This follows the same lenient boolean rule as allowDocumentScripting, but an
                // absent key falls back to false here, matching the constructor.
                val enableMediaStreaming: Boolean = if (enableMediaStreamingNode == null) false else enableMediaStreamingNode.asBoolean()
                val fixedLayoutStyleOptionsNode: JsonNode? = node.get("fixedLayoutStyleOptions")
                val fixedLayoutStyleOptions: EpubFixedLayoutStyleOptions

                if (fixedLayoutStyleOptionsNode == null) {
                    fixedLayoutStyleOptions = EpubFixedLayoutStyleOptions()
                } else {
                    if (fixedLayoutStyleOptionsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubFixedLayoutStyleOptions. Actual: $fixedLayoutStyleOptionsNode")
                    }

                    fixedLayoutStyleOptions = EpubFixedLayoutStyleOptions.parse(fixedLayoutStyleOptionsNode)
                }

                val includeContentLocationNode: JsonNode? = node.get("includeContentLocationInPointerMoveEvents")
                val includeContentLocationInPointerMoveEvents: Boolean = if (includeContentLocationNode == null) false else includeContentLocationNode.asBoolean()
                val mediaOverlayOptionsNode: JsonNode? = node.get("mediaOverlayOptions")
                val mediaOverlayOptions: EpubMediaOverlayOptions

                if (mediaOverlayOptionsNode == null) {
                    mediaOverlayOptions = EpubMediaOverlayOptions()
                } else {
                    if (mediaOverlayOptionsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubMediaOverlayOptions. Actual: $mediaOverlayOptionsNode")
                    }

                    mediaOverlayOptions = EpubMediaOverlayOptions.parse(mediaOverlayOptionsNode)
                }

                // This setting is polymorphic: the "type" text inside the object decides which
                // subtype parses the rest. An absent key gives FileSize(), the same as the
                // constructor default.
                val pageCountEstimationAlgorithmNode: JsonNode? = node.get("pageCountEstimationAlgorithm")
                val pageCountEstimationAlgorithm: EpubPageCountEstimationAlgorithm
                val algorithmObject: ObjectNode?

                if (pageCountEstimationAlgorithmNode == null) {
                    pageCountEstimationAlgorithm = EpubPageCountEstimationAlgorithm.FileSize()
                } else {
                    if (pageCountEstimationAlgorithmNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubPageCountEstimationAlgorithm. Actual: $pageCountEstimationAlgorithmNode")
                    }

                    algorithmObject = pageCountEstimationAlgorithmNode
                    // The object must carry a "type" member. Its text is compared exactly, so case
                    // matters and "characters" ends up in the error branch.
                    val algorithmType: String = algorithmObject.get("type").asText()
                    if (algorithmType == "CHARACTERS") {
                        pageCountEstimationAlgorithm = EpubPageCountEstimationAlgorithm.Character.parse(algorithmObject)
                    } else {
                        if (algorithmType == "FILE_SIZE") {
                            pageCountEstimationAlgorithm = EpubPageCountEstimationAlgorithm.FileSize.parse(algorithmObject)
                        } else {
                            // The message quotes the unrecognised value. For example, a type of
                            // "WORDS" is reported as 'WORDS'.
                            throw IOException("JsonParser: Unknown subtype value when parsing EpubPageCountEstimationAlgorithm: '" + algorithmType + "'")
                        }
                    }
                }

                val preventMediaContextMenuNode: JsonNode? = node.get("preventDefaultContextMenuOnMediaElements")
                val preventDefaultContextMenuOnMediaElements: Boolean = if (preventMediaContextMenuNode == null) false else preventMediaContextMenuNode.asBoolean()
                val reflowOptionsNode: JsonNode? = node.get("reflowOptions")
                val reflowOptions: EpubReflowOptions

                if (reflowOptionsNode == null) {
                    reflowOptions = EpubReflowOptions()
                } else {
                    if (reflowOptionsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubReflowOptions. Actual: $reflowOptionsNode")
                    }

                    reflowOptions = EpubReflowOptions.parse(reflowOptionsNode)
                }

                val nonScriptedDocumentsNode: JsonNode? = node.get("remoteResourcesNonScriptedDocumentsOptions")
                val remoteResourcesNonScriptedDocumentsOptions: EpubRemoteResourceOptions

                // The scripted and non-scripted remote-resource settings use separate keys but
                // share one parser and one error message. The message alone therefore does not say
                // which of the two keys held the bad value.
                if (nonScriptedDocumentsNode == null) {
                    remoteResourcesNonScriptedDocumentsOptions = EpubRemoteResourceOptions()
                } else {
                    if (nonScriptedDocumentsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubRemoteResourceOptions. Actual: $nonScriptedDocumentsNode")
                    }

                    remoteResourcesNonScriptedDocumentsOptions = EpubRemoteResourceOptions.parse(nonScriptedDocumentsNode)
                }

                val scriptedDocumentsNode: JsonNode? = node.get("remoteResourcesScriptedDocumentsOptions")
                val remoteResourcesScriptedDocumentsOptions: EpubRemoteResourceOptions

                if (scriptedDocumentsNode == null) {
                    remoteResourcesScriptedDocumentsOptions = EpubRemoteResourceOptions()
                } else {
                    if (scriptedDocumentsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubRemoteResourceOptions. Actual: $scriptedDocumentsNode")
                    }

                    remoteResourcesScriptedDocumentsOptions = EpubRemoteResourceOptions.parse(scriptedDocumentsNode)
                }

                val textSplitOptionsNode: JsonNode? = node.get("textSplitOptions")
                val textSplitOptions: EpubTextNodeSplitOptions

                if (textSplitOptionsNode == null) {
                    textSplitOptions = EpubTextNodeSplitOptions()
                } else {
                    if (textSplitOptionsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EpubTextNodeSplitOptions. Actual: $textSplitOptionsNode")
                    }

                    textSplitOptions = EpubTextNodeSplitOptions.parse(textSplitOptionsNode)
                }

                // JsonNode is itself Iterable over its children, so the lookup is used directly as
                // the loop source without checking for an array. An array yields its elements in
                // order, an object yields its member values, and a scalar or explicit null yields
                // nothing, which gives an empty list.
                val urlNodes: Iterable<JsonNode>? = node.get("additionalLocatorUrls")
                val additionalLocatorUrls: List<String>

                if (urlNodes == null) {
                    additionalLocatorUrls = listOf()
                } else {
                    val urls = ArrayList<String>()

                    for (urlNode in urlNodes) {
                        // asText turns each element into text. A number such as 3 becomes "3",
                        // while a nested array or object becomes an empty string.
                        urls.add(urlNode.asText())
                    }

                    additionalLocatorUrls = urls
                }

                val clipboardOptionsNode: JsonNode? = node.get("clipboardOptions")
                val clipboardOptions: ReaderPublicationClipboardOptions

                // The clipboard settings come from the shared base package but follow the same
                // object check and nested parse convention as the EPUB-specific settings.
                if (clipboardOptionsNode == null) {
                    clipboardOptions = ReaderPublicationClipboardOptions()
                } else {
                    if (clipboardOptionsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing ReaderPublicationClipboardOptions. Actual: $clipboardOptionsNode")
                    }

                    clipboardOptions = ReaderPublicationClipboardOptions.parse(clipboardOptionsNode)
                }

                val defaultLocatorUrlNode: JsonNode? = node.get("defaultLocatorUrl")
                // Only an absent key restores null; serialize never writes this key for a null
                // value.
                val defaultLocatorUrl: String? = if (defaultLocatorUrlNode == null) null else defaultLocatorUrlNode.asText()
                val preventDefaultContextMenuNode: JsonNode? = node.get("preventDefaultContextMenu")
                val preventDefaultContextMenu: Boolean = if (preventDefaultContextMenuNode == null) false else preventDefaultContextMenuNode.asBoolean()
                val preventDragAndDropActionsNode: JsonNode? = node.get("preventDragAndDropActions")
                // This is one of the two booleans that default to true, matching the constructor,
                // so a missing key leaves drag and drop prevented.
                val preventDragAndDropActions: Boolean = if (preventDragAndDropActionsNode == null) true else preventDragAndDropActionsNode.asBoolean()

                // The arguments are positional and must follow the constructor's parameter order
                // exactly. Several neighbours share a type, such as the Boolean flags or the two
                // EpubRemoteResourceOptions values, so swapping two of them would still compile
                // and silently exchange their values. Adding a property means updating the
                // constructor, this call, the lookup above and serialize together.
                return EpubReaderPublicationOptions(
                    allowDocumentScripting, contentBlockOptions, contentProcessingOptions, customPublicationCss, elementWhitelistOptions, enableMediaStreaming, fixedLayoutStyleOptions,
                    includeContentLocationInPointerMoveEvents, mediaOverlayOptions, pageCountEstimationAlgorithm, preventDefaultContextMenuOnMediaElements, reflowOptions, remoteResourcesNonScriptedDocumentsOptions, remoteResourcesScriptedDocumentsOptions, textSplitOptions, additionalLocatorUrls, clipboardOptions, defaultLocatorUrl, preventDefaultContextMenu, preventDragAndDropActions
                )
        }
    }
}
