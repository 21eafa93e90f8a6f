/*
 * Holds one keyboard event from the reader view engine, with key identity, composing and repeat
 * flags, modifier states, document event state and an optional target, and converts it to and from
 * JSON. serialize lets the ReaderViewEngineEventData base write its fields first and then appends
 * its own, inside an object the caller has opened. parse rebuilds the event from an object node.
 * It defaults objectType when absent, requires every other property, and picks the target's
 * concrete class from the target's own objectType string.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * objectType defaults to KEYBOARD_ENGINE_EVENT and is passed with type to the base class, which
 * holds both values.
 */
class KeyboardEngineEventData (
  objectType: EngineEventDataObjectType = EngineEventDataObjectType.KEYBOARD_ENGINE_EVENT,
  type: EngineEventDataType,
  val code: String,
  val isComposing: Boolean,
  val key: String,
  val keyCode: Int,
  val location: Int,
  val modifiers: KeyboardModifierStates,
  val readerDocumentEventState: ReaderDocumentEventState,
  val repeated: Boolean,
  val target: EngineEventTargetData?,
  val userGenerated: Boolean
) : ReaderViewEngineEventData (
  objectType,
  type,
  ) {

  override fun serialize(generator: JsonGenerator) {
    // The base class writes its fields first, so in the output they come before code and the
    // fields after it.
    super.serialize(generator)
    generator.writeFieldName("code")
    generator.writeString(code)
    generator.writeFieldName("isComposing")
    generator.writeBoolean(isComposing)
    generator.writeFieldName("key")
    generator.writeString(key)
    generator.writeFieldName("keyCode")
    generator.writeNumber(keyCode)
    generator.writeFieldName("location")
    generator.writeNumber(location)
    generator.writeFieldName("modifiers")
    // modifiers is framed in its own object here around its serialize call.
    // readerDocumentEventState below gets no framing, so its serialize has to write a complete
    // JSON value by itself, and parse likewise hands it the raw node.
    generator.writeStartObject()
    modifiers.serialize(generator)
    generator.writeEndObject()
    generator.writeFieldName("readerDocumentEventState")
    readerDocumentEventState.serialize(generator)
    generator.writeFieldName("repeated")
    generator.writeBoolean(repeated)
    run {
      // A null target is written as an explicit null field rather than left out, because parse
      // throws on a missing target property but accepts a null value.
      if (target != null) {
        generator.writeFieldName("target")
        generator.writeStartObject()
        target.serialize(generator)
        generator.writeEndObject()
      } else {
        generator.writeNullField("target")
      }
    }
    generator.writeFieldName("userGenerated")
    generator.writeBoolean(userGenerated)
  }

  companion object {

    fun parse(node: ObjectNode): KeyboardEngineEventData {
      val objectTypeNode = node.get("objectType")
      // Only a missing objectType falls back to the default; any present value, even JSON null,
      // goes to EngineEventDataObjectType.parse.
      val objectType = when (objectTypeNode == null) {
        true -> EngineEventDataObjectType.KEYBOARD_ENGINE_EVENT
        else -> EngineEventDataObjectType.parse(objectTypeNode)
      }
      val typeNode = node.get("type")
        ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'type'")
      val type = EngineEventDataType.parse(typeNode)
      val codeNode = node.get("code")
        ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'code'")
      val code = codeNode.asText()
      val isComposingNode = node.get("isComposing")
        ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'isComposing'")
      val isComposing = isComposingNode.asBoolean()
      val keyNode = node.get("key")
        ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'key'")
      val key = keyNode.asText()
      val keyCodeNode = node.get("keyCode")
        ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'keyCode'")
      // asInt does not reject non-numbers: a numeric string such as "65" gives 65, and other text
      // or null gives 0, so keyCode and location are only checked for presence.
      val keyCode = keyCodeNode.asInt()
      val locationNode = node.get("location")
        ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'location'")
      val location = locationNode.asInt()
      val modifiersNode = node.get("modifiers")
        ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'modifiers'")
      val modifiers = when (modifiersNode is ObjectNode) {
        true -> KeyboardModifierStates.parse(modifiersNode)
        else -> throw IOException("JsonParser: Expected an object when " +
            "parsing KeyboardModifierStates. Actual: ${modifiersNode.toString()}")
      }
      val readerDocumentEventStateNode = node.get("readerDocumentEventState")
        ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'readerDocumentEventState'")
      val readerDocumentEventState = ReaderDocumentEventState.parse(readerDocumentEventStateNode)
      val repeatedNode = node.get("repeated")
        ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'repeated'")
      val repeated = repeatedNode.asBoolean()
      val targetNode = node.get("target")
        ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'target'")
      // A JSON null gives a null target. An object is dispatched on its objectType text:
      // "ENGINE_EVENT_TARGET" builds an EngineEventTargetData and "SYNC_MEDIA_SEGMENT_TARGET"
      // builds a SyncMediaSegmentTargetData. Any other text, or a node that is not an object,
      // throws IOException.
      val target = when (targetNode.isNull()) {
        true -> null
        else -> {
          when (targetNode is ObjectNode) {
            true -> when ((targetNode.get("objectType") ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'objectType'")).asText()) {
              "ENGINE_EVENT_TARGET" -> EngineEventTargetData.parse(targetNode)
              "SYNC_MEDIA_SEGMENT_TARGET" -> SyncMediaSegmentTargetData.parse(targetNode)
              else -> throw IOException("JsonParser: Unknown subtype value when parsing EngineEventTargetData: '${targetNode.get("objectType").asText()}'")
            }
            else -> throw IOException("JsonParser: Expected an object when " +
                "parsing EngineEventTargetData. Actual: ${targetNode.toString()}")
          }
        }
      }
      val userGeneratedNode = node.get("userGenerated")
        ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'userGenerated'")
      val userGenerated = userGeneratedNode.asBoolean()
      return KeyboardEngineEventData(objectType, type, code, isComposing, key, keyCode,
          location, modifiers, readerDocumentEventState, repeated, target, userGenerated)
    }

  }
}
