/*
 * Describes the target of an engine event and writes or reads it as JSON object fields. It records
 * the framework component, optional locator and XML node data, media type, object type and spine
 * index. serialize and parse mirror each other: nullable fields are always written, as JSON null
 * when unset, and parse demands that those keys be present. objectType is the exception, because
 * it defaults to ENGINE_EVENT_TARGET both in the constructor and when its key is absent. The class
 * is open and serialize is open, so subclasses can add or change fields.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import locator.SimpleLocatorData
import locatordata.LocatorParser

open class EngineEventTargetData(
  val frameworkComponent: EngineEventTargetFrameworkComponent,

  val locator: SimpleLocatorData?,

  val mediaType: String,

  val nodeData: EngineEventTargetXmlElementNodeData?,

  val objectType: EngineEventTargetObjectType = EngineEventTargetObjectType.ENGINE_EVENT_TARGET,

  val readerDocumentIndexInSpine: Int?
) {
  /**
   * The caller opens and closes the outer object. The nested locator and nodeData each get their
   * own start and end object around their serialize calls, so they appear as nested JSON objects.
   */
  @Throws(IOException::class)
  open fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("frameworkComponent")
    frameworkComponent.serialize(generator)
    if (locator != null) {
      generator.writeFieldName("locator")
      generator.writeStartObject()
      locator.serialize(generator)
      generator.writeEndObject()
    } else {
      generator.writeNullField("locator")
    }
    generator.writeFieldName("mediaType")
    generator.writeString(mediaType)
    if (nodeData != null) {
      generator.writeFieldName("nodeData")
      generator.writeStartObject()
      nodeData.serialize(generator)
      generator.writeEndObject()
    } else {
      generator.writeNullField("nodeData")
    }
    generator.writeFieldName("objectType")
    objectType.serialize(generator)
    if (readerDocumentIndexInSpine != null) {
      generator.writeFieldName("readerDocumentIndexInSpine")
      generator.writeNumber(readerDocumentIndexInSpine)
    } else {
      generator.writeNullField("readerDocumentIndexInSpine")
    }
  }

  companion object {
    @Throws(IOException::class)
    fun parse(node: ObjectNode): EngineEventTargetData {
      val frameworkComponent = node.get("frameworkComponent")?.let { EngineEventTargetFrameworkComponent.parse(it) } ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'frameworkComponent'")
      // A present, non-null locator must be a JSON object; a string or number there throws instead
      // of reaching LocatorParser.
      val locator = (node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'locator'")).let { locatorNode -> if (locatorNode.isNull) null else LocatorParser.parse(locatorNode as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode")) }
      val mediaType = node.get("mediaType")?.asText() ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'mediaType'")
      val nodeData = (node.get("nodeData") ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'nodeData'")).let { nodeDataNode -> if (nodeDataNode.isNull) null else EngineEventTargetXmlElementNodeData.parse(nodeDataNode as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing EngineEventTargetXmlElementNodeData. Actual: $nodeDataNode")) }
      // This is the only key that may be absent; a missing objectType falls back to the same
      // default the constructor uses.
      val objectType = node.get("objectType")?.let { objectTypeNode -> EngineEventTargetObjectType.parse(objectTypeNode) } ?: EngineEventTargetObjectType.ENGINE_EVENT_TARGET
      // A missing key throws and JSON null gives null. Otherwise Jackson's asInt does not fail on
      // bad input: text "12" gives 12, while "abc" silently gives 0.
      val readerDocumentIndexInSpine = (node.get("readerDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'readerDocumentIndexInSpine'")).let { readerDocumentIndexInSpineNode -> if (readerDocumentIndexInSpineNode.isNull) null else readerDocumentIndexInSpineNode.asInt() }
      // objectType is passed explicitly, so a parsed value overrides the constructor default.
      return EngineEventTargetData(frameworkComponent, locator, mediaType, nodeData, objectType, readerDocumentIndexInSpine)
    }
  }
}
