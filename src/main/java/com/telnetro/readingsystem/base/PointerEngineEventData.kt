/*
 * Carries a pointer event as a MouseEngineEventData subclass that adds whether the pointer is
 * primary, its numeric id and its type string. serialize lets the superclass write its fields
 * first and then appends the three pointer fields to the same generator. The companion parse reads
 * those same property names back from a Jackson ObjectNode, checks each one, and builds a new
 * instance through the full constructor. Writing and reading therefore share one set of property
 * names, and a change to a name on one side must be made on the other as well.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * objectType defaults to POINTER_ENGINE_EVENT. Every parameter except the last three goes
 * unchanged and in the same order to the MouseEngineEventData constructor, so only isPrimary,
 * pointerId and pointerType are stored as properties here.
 */
public class PointerEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.POINTER_ENGINE_EVENT,
    type: EngineEventDataType,
    button: Int,
    buttons: Int,
    clientX: Double,
    clientY: Double,
    ctrlKey: Boolean,
    mediaResource: EngineEventMediaResourceData?,
    metaKey: Boolean,
    pageX: Double,
    pageY: Double,
    readerDocumentEventState: ReaderDocumentEventState,
    relativeClientX: Double,
    relativeClientY: Double,
    relativeScreenX: Double,
    relativeScreenY: Double,
    screenX: Double,
    screenY: Double,
    target: EngineEventTargetData?,
    userGenerated: Boolean,
    public val isPrimary: Boolean,
    public val pointerId: Int,
    public val pointerType: String
) : MouseEngineEventData(objectType, type, button, buttons, clientX, clientY, ctrlKey, mediaResource, metaKey, pageX, pageY, readerDocumentEventState, relativeClientX, relativeClientY, relativeScreenX, relativeScreenY, screenX, screenY, target, userGenerated) {

    /**
     * The output holds the superclass fields followed by isPrimary, pointerId and pointerType. No
     * start-object or end-object marks are written here, so the generator must already be inside
     * an object when this is called.
     */
    public override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("isPrimary")
        generator.writeBoolean(isPrimary)
        generator.writeFieldName("pointerId")
        generator.writeNumber(pointerId)
        generator.writeFieldName("pointerType")
        generator.writeString(pointerType)
    }

    public companion object {
        /**
         * Every property except objectType must be present, or an IOException naming the missing
         * key is thrown. Primitive values use Jackson's lenient asInt, asDouble, asBoolean and
         * asText, so a value of the wrong JSON type is coerced rather than rejected; for example,
         * the string "abc" for clientX becomes 0.0.
         */
        public fun parse(node: ObjectNode): PointerEngineEventData {
            val objectTypeNode = node.get("objectType")
            // A missing objectType falls back to POINTER_ENGINE_EVENT, the same value as the
            // constructor default, so input written without that property still parses.
            val objectType = if (objectTypeNode == null) EngineEventDataObjectType.POINTER_ENGINE_EVENT else EngineEventDataObjectType.parse(objectTypeNode)
            val typeNode = node.get("type") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'type'")
            val type = EngineEventDataType.parse(typeNode)
            val buttonNode = node.get("button") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'button'")
            val button: Int = buttonNode.asInt()
            val buttonsNode = node.get("buttons") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'buttons'")
            val buttons: Int = buttonsNode.asInt()
            val clientXNode = node.get("clientX") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'clientX'")
            val clientX: Double = clientXNode.asDouble()
            val clientYNode = node.get("clientY") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'clientY'")
            val clientY: Double = clientYNode.asDouble()
            val ctrlKeyNode = node.get("ctrlKey") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'ctrlKey'")
            val ctrlKey: Boolean = ctrlKeyNode.asBoolean()
            val mediaResourceNode = node.get("mediaResource") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'mediaResource'")
            // The key must exist, but a JSON null becomes a Kotlin null. Any other value that is
            // not an object, such as a string or an array, throws.
            val mediaResource = if (mediaResourceNode.isNull) null else {
                if (mediaResourceNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing EngineEventMediaResourceData. Actual: ${mediaResourceNode}")
                EngineEventMediaResourceData.parse(mediaResourceNode)
            }
            val metaKeyNode = node.get("metaKey") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'metaKey'")
            val metaKey: Boolean = metaKeyNode.asBoolean()
            val pageXNode = node.get("pageX") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'pageX'")
            val pageX: Double = pageXNode.asDouble()
            val pageYNode = node.get("pageY") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'pageY'")
            val pageY: Double = pageYNode.asDouble()
            val readerDocumentEventStateNode = node.get("readerDocumentEventState") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'readerDocumentEventState'")
            val readerDocumentEventState = ReaderDocumentEventState.parse(readerDocumentEventStateNode)
            val relativeClientXNode = node.get("relativeClientX") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'relativeClientX'")
            val relativeClientX: Double = relativeClientXNode.asDouble()
            val relativeClientYNode = node.get("relativeClientY") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'relativeClientY'")
            val relativeClientY: Double = relativeClientYNode.asDouble()
            val relativeScreenXNode = node.get("relativeScreenX") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'relativeScreenX'")
            val relativeScreenX: Double = relativeScreenXNode.asDouble()
            val relativeScreenYNode = node.get("relativeScreenY") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'relativeScreenY'")
            val relativeScreenY: Double = relativeScreenYNode.asDouble()
            val screenXNode = node.get("screenX") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'screenX'")
            val screenX: Double = screenXNode.asDouble()
            val screenYNode = node.get("screenY") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'screenY'")
            val screenY: Double = screenYNode.asDouble()
            val targetNode = node.get("target") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'target'")
            val target = if (targetNode.isNull) null else {
                if (targetNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing EngineEventTargetData. Actual: ${targetNode}")
                // The target is polymorphic, so its own objectType text picks the parser; for
                // example, "SYNC_MEDIA_SEGMENT_TARGET" goes to SyncMediaSegmentTargetData.parse. A
                // missing objectType or any other text, including "null" from a JSON null, throws.
                when (val targetNodeSubclass = (targetNode.get("objectType") ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'objectType'")).asText()) {
                    "ENGINE_EVENT_TARGET" -> EngineEventTargetData.parse(targetNode)
                    "SYNC_MEDIA_SEGMENT_TARGET" -> SyncMediaSegmentTargetData.parse(targetNode)
                    else -> throw IOException("JsonParser: Unknown subtype value when parsing EngineEventTargetData: '${targetNodeSubclass}'")
                }
            }
            val userGeneratedNode = node.get("userGenerated") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'userGenerated'")
            val userGenerated: Boolean = userGeneratedNode.asBoolean()
            val isPrimaryNode = node.get("isPrimary") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'isPrimary'")
            val isPrimary: Boolean = isPrimaryNode.asBoolean()
            val pointerIdNode = node.get("pointerId") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'pointerId'")
            // asInt truncates a fractional number, so 2.9 in the input becomes pointer id 2.
            val pointerId: Int = pointerIdNode.asInt()
            val pointerTypeNode = node.get("pointerType") ?: throw IOException("JsonParser: Property missing when parsing PointerEngineEventData: 'pointerType'")
            val pointerType: String = pointerTypeNode.asText()
            
            // The arguments are positional, so their order must match the constructor exactly.
            // Swapping two Doubles such as clientX and clientY would still compile but would
            // silently exchange the two values.
            return PointerEngineEventData(objectType, type, button, buttons, clientX, clientY, ctrlKey, mediaResource, metaKey, pageX, pageY, readerDocumentEventState, relativeClientX, relativeClientY, relativeScreenX, relativeScreenY, screenX, screenY, target, userGenerated, isPrimary, pointerId, pointerType)
        }
    }
}
