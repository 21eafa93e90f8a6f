/*
 * Turns view commands into JSON and back again, as a sealed set of messages that each hand a fixed
 * type string to NativeBridgeMessage and hold their own payload. When sending, serialize first
 * calls the parent's serialize and then adds the subclass's fields to a JSON object the caller has
 * already opened. Nested values such as renderer configurations and view options get their own
 * start and end object calls. When reading, each companion parse takes fields from an ObjectNode,
 * throws IOException for a missing required key and builds a new instance. Nullable fields must
 * still be present as keys, may hold JSON null, and are written back as an explicit null.
 */
package com.telnetro.nativebridge.message.view

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ReaderViewGestureType
import com.telnetro.readingsystem.base.ReaderViewOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Each subclass passes its own fixed type string to the NativeBridgeMessage constructor. Because
 * the class is sealed, a when over ViewOutgoingNotification can be exhaustive across the
 * subclasses declared here.
 */
sealed class ViewOutgoingNotification(type: String) : NativeBridgeMessage(type) {

    /**
     * Only forwards to the parent. Subclass overrides call super.serialize before writing their
     * own fields, so the parent's output always comes first. The generator must already be inside
     * an object, because JsonGenerator only accepts writeFieldName in an object context.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    

    /**
     * Holds a raw CSS string. Nothing here checks it; writeString only applies JSON string
     * escaping.
     */
    class AddCustomCss(
        val css: String
    ) : ViewOutgoingNotification("IViewAddCustomCssNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // The field name written here must match the key that parse reads, or a round trip
            // fails with a missing-property IOException.
            generator.writeFieldName("css")
            generator.writeString(css)
        }

        companion object {
            fun parse(node: ObjectNode): AddCustomCss {
                // "css" is required, so a missing key throws before anything is built. asText on a
                // non-string node returns its text form; a numeric 12, for example, becomes "12".
                val cssNode = node.get("css") ?: throw IOException("JsonParser: Property missing when parsing AddCustomCss: 'css'")
                val css = cssNode.asText()
                return AddCustomCss(
                    css
                )
            }
        }
    }

    /**
     * configuration is required, while mediaQueryRule defaults to null and is the only field in
     * this file that may be left out of the JSON entirely.
     */
    class AddRenderer(
        val configuration: RendererConfiguration,
        val mediaQueryRule: String? = null
    ) : ViewOutgoingNotification("IViewAddRendererNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("configuration")
            // Opens a nested object so configuration.serialize writes its fields inside it, under
            // the same contract as the outer message. The matching writeEndObject must follow, or
            // the generator's object nesting is left unbalanced.
            generator.writeStartObject()
            configuration.serialize(generator)
            generator.writeEndObject()
            // Unlike the nullable fields of other subclasses, a null mediaQueryRule is left out
            // rather than written as JSON null, so parse treats the key as optional.
            if (mediaQueryRule != null) {
                generator.writeFieldName("mediaQueryRule")
                generator.writeString(mediaQueryRule)
            }
        }

        companion object {
            fun parse(node: ObjectNode): AddRenderer {
                val configurationNode = node.get("configuration") ?: throw IOException("JsonParser: Property missing when parsing AddRenderer: 'configuration'")
                // Rejects arrays and scalars early, so the `as ObjectNode` casts in the branches
                // below cannot fail.
                if (configurationNode is ObjectNode === false) throw IOException("JsonParser: Expected an object when parsing RendererConfiguration. Actual: ${configurationNode.toString()}")
                // The "type" key inside the configuration object picks which RendererConfiguration
                // subclass parses the rest of it.
                val configurationNodetypeValue = configurationNode.get("type").asText()
                // Five known values map to subclasses. Any other string, such as "GRID", throws
                // IOException and includes the value in the message. SetRendererOptions.parse
                // repeats this table, so the two must be kept in step when a configuration kind is
                // added.
                val configuration = when (configurationNodetypeValue) {
                    "STACK" -> RendererConfiguration.Stack.parse(configurationNode as ObjectNode)
                    "FLIP_BOOK" -> RendererConfiguration.FlipBook.parse(configurationNode as ObjectNode)
                    "SINGLE_DOCUMENT_SCROLL" -> RendererConfiguration.SingleDocumentScroll.parse(configurationNode as ObjectNode)
                    "SPREAD_SWIPE" -> RendererConfiguration.SpreadSwipe.parse(configurationNode as ObjectNode)
                    "SINGLE_PAGE_SWIPE" -> RendererConfiguration.SinglePageSwipe.parse(configurationNode as ObjectNode)
                    else -> throw IOException("JsonParser: Unknown subtype value when parsing RendererConfiguration: '${configurationNodetypeValue}'")
                }
                // get returns null when the key is absent, and the safe call below then leaves
                // mediaQueryRule null instead of throwing.
                val mediaQueryRuleNode = node.get("mediaQueryRule")
                val mediaQueryRule = mediaQueryRuleNode?.asText()
                return AddRenderer(
                    configuration,
                    mediaQueryRule
                )
            }
        }
    }

    /**
     * Has no payload, so the JSON holds only what the parent's serialize writes.
     */
    class ClearContentSelection(

    ) : ViewOutgoingNotification("IViewClearContentSelectionNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            /**
             * Ignores the node's contents, so any extra keys are dropped without error.
             */
            fun parse(node: ObjectNode): ClearContentSelection {
                return ClearContentSelection(
                )
            }
        }
    }

    /**
     * layerId is a plain Int with no range check; any value, including negatives, is written and
     * read back unchanged.
     */
    class CreateAnnotationLayer(
        val layerId: Int
    ) : ViewOutgoingNotification("IViewCreateAnnotationLayerNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)
        }

        companion object {
            fun parse(node: ObjectNode): CreateAnnotationLayer {
                val layerIdNode = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing CreateAnnotationLayer: 'layerId'")
                // asInt converts loosely: the text "7" gives 7, while a non-numeric value gives 0
                // instead of failing. A malformed layerId therefore looks the same as layer 0.
                val layerId = layerIdNode.asInt()
                return CreateAnnotationLayer(
                    layerId
                )
            }
        }
    }

    /**
     * Has the same single int field and the same parse rules as CreateAnnotationLayer; only the
     * type string differs.
     */
    class DestroyAnnotationLayer(
        val layerId: Int
    ) : ViewOutgoingNotification("IViewDestroyAnnotationLayerNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)
        }

        companion object {
            fun parse(node: ObjectNode): DestroyAnnotationLayer {
                val layerIdNode = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing DestroyAnnotationLayer: 'layerId'")
                val layerId = layerIdNode.asInt()
                return DestroyAnnotationLayer(
                    layerId
                )
            }
        }
    }

    /**
     * forced is a required boolean; it is always written, so the key is present in every
     * serialized Refresh.
     */
    class Refresh(
        val forced: Boolean
    ) : ViewOutgoingNotification("IViewRefreshNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("forced")
            generator.writeBoolean(forced)
        }

        companion object {
            fun parse(node: ObjectNode): Refresh {
                val forcedNode = node.get("forced") ?: throw IOException("JsonParser: Property missing when parsing Refresh: 'forced'")
                // asBoolean returns true only for boolean true, the text "true" or a non-zero
                // number. Anything else, such as "yes" or 0, parses as false.
                val forced = forcedNode.asBoolean()
                return Refresh(
                    forced
                )
            }
        }
    }

    /**
     * rendererId is required and not nullable here, unlike SetActiveRenderer where the same key
     * may be null.
     */
    class RemoveRenderer(
        val rendererId: Int
    ) : ViewOutgoingNotification("IViewRemoveRendererNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("rendererId")
            generator.writeNumber(rendererId)
        }

        companion object {
            fun parse(node: ObjectNode): RemoveRenderer {
                val rendererIdNode = node.get("rendererId") ?: throw IOException("JsonParser: Property missing when parsing RemoveRenderer: 'rendererId'")
                // Uses the same loose asInt conversion as the annotation layers, so a non-numeric
                // id becomes 0.
                val rendererId = rendererIdNode.asInt()
                return RemoveRenderer(
                    rendererId
                )
            }
        }
    }

    /**
     * rendererId is nullable. The JSON still always has the key, holding either a number or null.
     */
    class SetActiveRenderer(
        val rendererId: Int?
    ) : ViewOutgoingNotification("IViewSetActiveRendererNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // A null id is written as an explicit "rendererId": null rather than left out, which
            // matches parse requiring the key to exist.
            if (rendererId !== null) {
                generator.writeFieldName("rendererId")
                generator.writeNumber(rendererId)
            } else {
                generator.writeNullField("rendererId")
            }
        }

        companion object {
            fun parse(node: ObjectNode): SetActiveRenderer {
                // The key must exist even when it is null: {} throws, {"rendererId": null} gives
                // null, and {"rendererId": 3} gives 3.
                val rendererIdNode = node.get("rendererId") ?: throw IOException("JsonParser: Property missing when parsing SetActiveRenderer: 'rendererId'")
                val rendererId = if (rendererIdNode.isNull == true) null else rendererIdNode.asInt()
                return SetActiveRenderer(
                    rendererId
                )
            }
        }
    }

    /**
     * The list order is kept both ways: serialize writes the elements in order, and parse maps
     * them in array order.
     */
    class SetAllowedGestureTypes(
        val allowedGestureTypes: List<ReaderViewGestureType>
    ) : ViewOutgoingNotification("IViewSetAllowedGestureTypesNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("allowedGestureTypes")
            // Elements go straight into the array with no wrapping object, so each
            // ReaderViewGestureType.serialize call must write one complete JSON value by itself.
            generator.writeStartArray()
            allowedGestureTypes.forEach { value ->
                value.serialize(generator)
            }
            generator.writeEndArray()
        }

        companion object {
            fun parse(node: ObjectNode): SetAllowedGestureTypes {
                val allowedGestureTypesNode = node.get("allowedGestureTypes") ?: throw IOException("JsonParser: Property missing when parsing SetAllowedGestureTypes: 'allowedGestureTypes'")
                // map walks the node's children, so an empty array gives an empty list. Each child
                // goes to ReaderViewGestureType.parse as a plain JsonNode, and no object check is
                // made here.
                val allowedGestureTypes = allowedGestureTypesNode.map { value ->
                    ReaderViewGestureType.parse(value)
                }
                return SetAllowedGestureTypes(
                    allowedGestureTypes
                )
            }
        }
    }

    /**
     * enabled is required. Parsing follows the same asBoolean rules as Refresh.forced, so
     * non-boolean values usually read as false.
     */
    class SetContentDocumentEventHandlersEnabled(
        val enabled: Boolean
    ) : ViewOutgoingNotification("IViewSetContentDocumentEventHandlersEnabledNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("enabled")
            generator.writeBoolean(enabled)
        }

        companion object {
            fun parse(node: ObjectNode): SetContentDocumentEventHandlersEnabled {
                val enabledNode = node.get("enabled") ?: throw IOException("JsonParser: Property missing when parsing SetContentDocumentEventHandlersEnabled: 'enabled'")
                val enabled = enabledNode.asBoolean()
                return SetContentDocumentEventHandlersEnabled(
                    enabled
                )
            }
        }
    }

    /**
     * Follows the nullable-string pattern: null is written as an explicit JSON null, and parse
     * needs the key but accepts null.
     */
    class SetContentOnActiveRendererMissing(
        val html: String?
    ) : ViewOutgoingNotification("IViewSetContentOnActiveRendererMissingNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            if (html !== null) {
                generator.writeFieldName("html")
                generator.writeString(html)
            } else {
                generator.writeNullField("html")
            }
        }

        companion object {
            fun parse(node: ObjectNode): SetContentOnActiveRendererMissing {
                // A missing "html" throws, while {"html": null} gives a message whose html is
                // null.
                val htmlNode = node.get("html") ?: throw IOException("JsonParser: Property missing when parsing SetContentOnActiveRendererMissing: 'html'")
                val html = if (htmlNode.isNull == true) null else htmlNode.asText()
                return SetContentOnActiveRendererMissing(
                    html
                )
            }
        }
    }

    /**
     * Has the same shape and rules as SetContentOnActiveRendererMissing; only the type string
     * differs.
     */
    class SetContentOnEmptyPage(
        val html: String?
    ) : ViewOutgoingNotification("IViewSetContentOnEmptyPageNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            if (html !== null) {
                generator.writeFieldName("html")
                generator.writeString(html)
            } else {
                generator.writeNullField("html")
            }
        }

        companion object {
            fun parse(node: ObjectNode): SetContentOnEmptyPage {
                val htmlNode = node.get("html") ?: throw IOException("JsonParser: Property missing when parsing SetContentOnEmptyPage: 'html'")
                val html = if (htmlNode.isNull == true) null else htmlNode.asText()
                return SetContentOnEmptyPage(
                    html
                )
            }
        }
    }

    /**
     * Has the same single nullable html field as the other SetContentOn subclasses, with identical
     * serialize and parse logic.
     */
    class SetContentOnLicenseGracePeriodExpired(
        val html: String?
    ) : ViewOutgoingNotification("IViewSetContentOnLicenseGracePeriodExpiredNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            if (html !== null) {
                generator.writeFieldName("html")
                generator.writeString(html)
            } else {
                generator.writeNullField("html")
            }
        }

        companion object {
            fun parse(node: ObjectNode): SetContentOnLicenseGracePeriodExpired {
                val htmlNode = node.get("html") ?: throw IOException("JsonParser: Property missing when parsing SetContentOnLicenseGracePeriodExpired: 'html'")
                val html = if (htmlNode.isNull == true) null else htmlNode.asText()
                return SetContentOnLicenseGracePeriodExpired(
                    html
                )
            }
        }
    }

    /**
     * Holds two nullable strings that are handled independently, so any mix of null and non-null
     * values round-trips.
     */
    class SetContentOnLoadError(
        val html: String?,
        val buttonText: String?
    ) : ViewOutgoingNotification("IViewSetContentOnLoadErrorNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // Each field is checked separately. For example, html null with buttonText "Retry"
            // writes "html": null followed by "buttonText": "Retry".
            if (html !== null) {
                generator.writeFieldName("html")
                generator.writeString(html)
            } else {
                generator.writeNullField("html")
            }
            if (buttonText !== null) {
                generator.writeFieldName("buttonText")
                generator.writeString(buttonText)
            } else {
                generator.writeNullField("buttonText")
            }
        }

        companion object {
            fun parse(node: ObjectNode): SetContentOnLoadError {
                // html is read before buttonText. If both keys are missing, the IOException names
                // only 'html', because parsing stops at the first failure.
                val htmlNode = node.get("html") ?: throw IOException("JsonParser: Property missing when parsing SetContentOnLoadError: 'html'")
                val html = if (htmlNode.isNull == true) null else htmlNode.asText()
                val buttonTextNode = node.get("buttonText") ?: throw IOException("JsonParser: Property missing when parsing SetContentOnLoadError: 'buttonText'")
                val buttonText = if (buttonTextNode.isNull == true) null else buttonTextNode.asText()
                return SetContentOnLoadError(
                    html,
                    buttonText
                )
            }
        }
    }

    /**
     * Has the same single nullable html field and the same serialize and parse rules as the other
     * SetContentOn subclasses.
     */
    class SetContentOnLoading(
        val html: String?
    ) : ViewOutgoingNotification("IViewSetContentOnLoadingNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            if (html !== null) {
                generator.writeFieldName("html")
                generator.writeString(html)
            } else {
                generator.writeNullField("html")
            }
        }

        companion object {
            fun parse(node: ObjectNode): SetContentOnLoading {
                val htmlNode = node.get("html") ?: throw IOException("JsonParser: Property missing when parsing SetContentOnLoading: 'html'")
                val html = if (htmlNode.isNull == true) null else htmlNode.asText()
                return SetContentOnLoading(
                    html
                )
            }
        }
    }

    /**
     * Same shape as SetContentDocumentEventHandlersEnabled: one required boolean, always written
     * and loosely parsed with asBoolean.
     */
    class SetContentSelectionEnabled(
        val enabled: Boolean
    ) : ViewOutgoingNotification("IViewSetContentSelectionEnabledNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("enabled")
            generator.writeBoolean(enabled)
        }

        companion object {
            fun parse(node: ObjectNode): SetContentSelectionEnabled {
                val enabledNode = node.get("enabled") ?: throw IOException("JsonParser: Property missing when parsing SetContentSelectionEnabled: 'enabled'")
                val enabled = enabledNode.asBoolean()
                return SetContentSelectionEnabled(
                    enabled
                )
            }
        }
    }

    /**
     * Holds four integer margins with no range or sign checks; negative values pass through
     * unchanged in both directions.
     */
    class SetMargins(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int
    ) : ViewOutgoingNotification("IViewSetMarginsNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // Fields are written in the order left, top, right and bottom; JSON objects are keyed,
            // so parse does not rely on this order.
            generator.writeFieldName("left")
            generator.writeNumber(left)
            generator.writeFieldName("top")
            generator.writeNumber(top)
            generator.writeFieldName("right")
            generator.writeNumber(right)
            generator.writeFieldName("bottom")
            generator.writeNumber(bottom)
        }

        companion object {
            fun parse(node: ObjectNode): SetMargins {
                // Each side is required on its own, and the first missing key in the order left,
                // top, right, bottom is the one reported. For example,
                // {"left":1,"top":2,"right":3} throws naming 'bottom'.
                val leftNode = node.get("left") ?: throw IOException("JsonParser: Property missing when parsing SetMargins: 'left'")
                val left = leftNode.asInt()
                val topNode = node.get("top") ?: throw IOException("JsonParser: Property missing when parsing SetMargins: 'top'")
                val top = topNode.asInt()
                val rightNode = node.get("right") ?: throw IOException("JsonParser: Property missing when parsing SetMargins: 'right'")
                val right = rightNode.asInt()
                val bottomNode = node.get("bottom") ?: throw IOException("JsonParser: Property missing when parsing SetMargins: 'bottom'")
                val bottom = bottomNode.asInt()
                return SetMargins(
                    left,
                    top,
                    right,
                    bottom
                )
            }
        }
    }

    /**
     * Holds a list of objects, unlike SetAllowedGestureTypes, whose elements are written as bare
     * values.
     */
    class SetReaderDocuments(
        val readerPublicationDocumentIndexes: List<ReaderPublicationDocumentIndexes>
    ) : ViewOutgoingNotification("IViewSetReaderDocumentsNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("readerPublicationDocumentIndexes")
            generator.writeStartArray()
            // Each entry is wrapped in its own start and end object here, so
            // ReaderPublicationDocumentIndexes.serialize is called inside an object that is
            // already open, the same contract as the message itself.
            readerPublicationDocumentIndexes.forEach { value ->
                generator.writeStartObject()
                value.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        companion object {
            fun parse(node: ObjectNode): SetReaderDocuments {
                val readerPublicationDocumentIndexesNode = node.get("readerPublicationDocumentIndexes") ?: throw IOException("JsonParser: Property missing when parsing SetReaderDocuments: 'readerPublicationDocumentIndexes'")
                // Every element must be an object. One non-object element, such as a bare number,
                // stops the whole list with an IOException, while an empty array gives an empty
                // list.
                val readerPublicationDocumentIndexes = readerPublicationDocumentIndexesNode.map { value ->
                    if (value is ObjectNode === false) throw IOException("JsonParser: Expected an object when parsing ReaderPublicationDocumentIndexes. Actual: ${value.toString()}")
                    ReaderPublicationDocumentIndexes.parse(value as ObjectNode)
                }
                return SetReaderDocuments(
                    readerPublicationDocumentIndexes
                )
            }
        }
    }

    /**
     * One required boolean, with the same serialize and asBoolean parse rules as the other enabled
     * flags.
     */
    class SetRefreshOnResizeEnabled(
        val enabled: Boolean
    ) : ViewOutgoingNotification("IViewSetRefreshOnResizeEnabledNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("enabled")
            generator.writeBoolean(enabled)
        }

        companion object {
            fun parse(node: ObjectNode): SetRefreshOnResizeEnabled {
                val enabledNode = node.get("enabled") ?: throw IOException("JsonParser: Property missing when parsing SetRefreshOnResizeEnabled: 'enabled'")
                val enabled = enabledNode.asBoolean()
                return SetRefreshOnResizeEnabled(
                    enabled
                )
            }
        }
    }

    /**
     * Holds only a renderer configuration. It is serialized and parsed the same way as in
     * AddRenderer, without the optional media query.
     */
    class SetRendererOptions(
        val configuration: RendererConfiguration
    ) : ViewOutgoingNotification("IViewSetRendererOptionsNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("configuration")
            // The configuration goes into its own nested object; the writeStartObject and
            // writeEndObject pair must stay balanced around configuration.serialize.
            generator.writeStartObject()
            configuration.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): SetRendererOptions {
                val configurationNode = node.get("configuration") ?: throw IOException("JsonParser: Property missing when parsing SetRendererOptions: 'configuration'")
                // A non-object configuration is rejected before the casts in the branches below.
                if (configurationNode is ObjectNode === false) throw IOException("JsonParser: Expected an object when parsing RendererConfiguration. Actual: ${configurationNode.toString()}")
                val configurationNodetypeValue = configurationNode.get("type").asText()
                // Uses the same five-value type table as AddRenderer.parse; an unrecognised value
                // throws IOException naming it.
                val configuration = when (configurationNodetypeValue) {
                    "STACK" -> RendererConfiguration.Stack.parse(configurationNode as ObjectNode)
                    "FLIP_BOOK" -> RendererConfiguration.FlipBook.parse(configurationNode as ObjectNode)
                    "SINGLE_DOCUMENT_SCROLL" -> RendererConfiguration.SingleDocumentScroll.parse(configurationNode as ObjectNode)
                    "SPREAD_SWIPE" -> RendererConfiguration.SpreadSwipe.parse(configurationNode as ObjectNode)
                    "SINGLE_PAGE_SWIPE" -> RendererConfiguration.SinglePageSwipe.parse(configurationNode as ObjectNode)
                    else -> throw IOException("JsonParser: Unknown subtype value when parsing RendererConfiguration: '${configurationNodetypeValue}'")
                }
                return SetRendererOptions(
                    configuration
                )
            }
        }
    }

    /**
     * Has no payload. Like ClearContentSelection, it writes only the parent's output, and parse
     * ignores the node.
     */
    class SetResponsive(

    ) : ViewOutgoingNotification("IViewSetResponsiveNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            fun parse(node: ObjectNode): SetResponsive {
                return SetResponsive(
                )
            }
        }
    }

    /**
     * playerId is nullable and always written as a key, either as a number or as an explicit JSON
     * null.
     */
    class SetSyncMediaPlayer(
        val playerId: Int?
    ) : ViewOutgoingNotification("IViewSetSyncMediaPlayerNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            if (playerId !== null) {
                generator.writeFieldName("playerId")
                generator.writeNumber(playerId)
            } else {
                generator.writeNullField("playerId")
            }
        }

        companion object {
            fun parse(node: ObjectNode): SetSyncMediaPlayer {
                val playerIdNode = node.get("playerId") ?: throw IOException("JsonParser: Property missing when parsing SetSyncMediaPlayer: 'playerId'")
                // {} throws for the missing key, {"playerId": null} gives null, and a numeric
                // value is read with the same loose asInt conversion.
                val playerId = if (playerIdNode.isNull == true) null else playerIdNode.asInt()
                return SetSyncMediaPlayer(
                    playerId
                )
            }
        }
    }

    /**
     * options holds a ReaderViewOptions, which is serialized as a nested object and parsed only
     * from an object node.
     */
    class SetViewOptions(
        val options: ReaderViewOptions
    ) : ViewOutgoingNotification("IViewSetViewOptionsNotification") {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("options")
            // The nested object opened here must be closed right after options.serialize so that
            // later fields, if any, land back in the outer message object.
            generator.writeStartObject()
            options.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): SetViewOptions {
                val optionsNode = node.get("options") ?: throw IOException("JsonParser: Property missing when parsing SetViewOptions: 'options'")
                // Arrays and scalars are rejected with an IOException that includes the offending
                // node's text, before the cast below.
                if (optionsNode is ObjectNode === false) throw IOException("JsonParser: Expected an object when parsing ReaderViewOptions. Actual: ${optionsNode.toString()}")
                val options = ReaderViewOptions.parse(optionsNode as ObjectNode)
                return SetViewOptions(
                    options
                )
            }
        }
    }
}
