/*
 * Carries a navigation-intent event (a locator, optional spine indices and an optional related
 * mouse event) and converts it to and from Jackson JSON. serialize writes its fields after the
 * base class's fields, into an object the caller has already opened. parse in the companion reads
 * the same keys back from an ObjectNode. The two match: nullable values are written as explicit
 * JSON null, and parse requires every key except objectType to be present, whether null or not.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import locator.SimpleLocatorData
import locatordata.LocatorParser
import java.io.IOException

/**
 * objectType defaults to NAVIGATION_INTENT_ENGINE_EVENT. The nullable indices and relatedEvent
 * have no default, so callers must pass null explicitly.
 */
class NavigationIntentEngineEventData(objectType: EngineEventDataObjectType = EngineEventDataObjectType.NAVIGATION_INTENT_ENGINE_EVENT, type: EngineEventDataType, val internalNavigation: Boolean, val locator: SimpleLocatorData, val readerDocumentIndexInSpine: Int?, val relatedEvent: MouseEngineEventData?, val sourceReaderDocumentIndexInSpine: Int?) : ReaderViewEngineEventData(objectType, type) {

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Runs first so the base class's fields come before these in the same JSON object. No
        // start or end object is written here; the caller opens and closes it.
        super.serialize(generator)
        generator.writeFieldName("internalNavigation")
        generator.writeBoolean(internalNavigation)
        generator.writeFieldName("locator")
        // SimpleLocatorData.serialize is wrapped in start and end object here, so it writes only
        // the locator's fields; parse below expects an ObjectNode under this key.
        generator.writeStartObject()
        locator.serialize(generator)
        generator.writeEndObject()
        if (readerDocumentIndexInSpine != null) {
        generator.writeFieldName("readerDocumentIndexInSpine")
generator.writeNumber(readerDocumentIndexInSpine)
        } else {
            // Null is written as an explicit field rather than left out, because parse throws
            // IOException when the key is absent.
            generator.writeNullField("readerDocumentIndexInSpine")
        }
        if (relatedEvent != null) {
        generator.writeFieldName("relatedEvent")
            // Wrapped the same way as the locator, because MouseEngineEventData.parse is handed an
            // ObjectNode.
            generator.writeStartObject()
            relatedEvent.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("relatedEvent")
        }
        if (sourceReaderDocumentIndexInSpine != null) {
        generator.writeFieldName("sourceReaderDocumentIndexInSpine")
generator.writeNumber(sourceReaderDocumentIndexInSpine)
        } else {
            generator.writeNullField("sourceReaderDocumentIndexInSpine")
        }
    }

companion object {
    @Throws(IOException::class)
    fun parse(node: ObjectNode): NavigationIntentEngineEventData {
        // Only objectType may be absent, and then it falls back to the navigation-intent value;
        // every other key below throws IOException when missing.
        val objectType = if (node.get("objectType") == null) EngineEventDataObjectType.NAVIGATION_INTENT_ENGINE_EVENT else EngineEventDataObjectType.parse(node.get("objectType"))
        val type = EngineEventDataType.parse(node.get("type") ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'type'"))
        // asBoolean does not reject a non-boolean value; Jackson converts it instead.
        val internalNavigation = (node.get("internalNavigation") ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'internalNavigation'")).asBoolean()
        val locator = (LocatorParser.parse((node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'locator'")) as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${node.get("locator")}")))
        // The key must exist. JSON null maps to null, and any other value goes through asInt, so 3
        // gives 3, while a non-numeric value is converted by Jackson instead of throwing.
        val readerDocumentIndexInSpine = (node.get("readerDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'readerDocumentIndexInSpine'")).let { if (it.isNull) {
            null
        } else {
        it.asInt()
        } }
        val relatedEvent = (node.get("relatedEvent") ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'relatedEvent'")).let { if (it.isNull) {
            null
        } else {
        // A value that is neither null nor an object throws, and the message quotes the value
        // found.
        MouseEngineEventData.parse(it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing MouseEngineEventData. Actual: ${node.get("relatedEvent")}"))
        } }
        val sourceReaderDocumentIndexInSpine = (node.get("sourceReaderDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing NavigationIntentEngineEventData: 'sourceReaderDocumentIndexInSpine'")).let { if (it.isNull) {
            null
        } else {
        it.asInt()
        } }
        return NavigationIntentEngineEventData(objectType, type, internalNavigation, locator, readerDocumentIndexInSpine, relatedEvent, sourceReaderDocumentIndexInSpine)
    }
}
}
