/*
 * Carries a selection-change event from the reader view engine and moves it to and from JSON:
 * whether the selection is a range, plus its optional locator, spine index and selected text.
 * serialize lets the base class write its part first and then appends this class's four fields, so
 * it runs inside an object the caller has opened. parse mirrors it. objectType falls back to the
 * selection-changed value, type and isRange must be present, and the three optional values must
 * appear as keys but may hold JSON null.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import locator.SimpleLocatorData
import locatordata.LocatorParser

/**
 * The objectType default lets callers leave it out. parse passes along whatever value it reads, so
 * a JSON objectType other than the default is kept as given.
 */
public class SelectionChangedEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SELECTION_CHANGED_ENGINE_EVENT,
    type: EngineEventDataType,
    public val isRange: Boolean,
    public val locator: SimpleLocatorData?,
    public val readerDocumentIndexInSpine: Int?,
    public val selectionText: String?,
) : ReaderViewEngineEventData(objectType = objectType, type = type) {
    @Throws(IOException::class)
    public override fun serialize(generator: JsonGenerator) {
        // Runs first so the base-class fields land in the same object, ahead of this class's own
        // fields.
        super.serialize(generator)

        generator.writeFieldName("isRange")
        generator.writeBoolean(this.isRange)

        // A missing value is written as an explicit JSON null rather than skipped, because parse
        // rejects an absent key for each of these three. The spine index and the text below follow
        // the same pattern.
        if (this.locator != null) {
            generator.writeFieldName("locator")
            generator.writeStartObject()
            this.locator.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("locator")
        }

        if (this.readerDocumentIndexInSpine != null) {
            generator.writeFieldName("readerDocumentIndexInSpine")
            generator.writeNumber(this.readerDocumentIndexInSpine)
        } else {
            generator.writeNullField("readerDocumentIndexInSpine")
        }

        if (this.selectionText != null) {
            generator.writeFieldName("selectionText")
            generator.writeString(this.selectionText)
        } else {
            generator.writeNullField("selectionText")
        }

    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): SelectionChangedEngineEventData {
            // Unlike the other keys, an absent objectType is not an error and falls back to
            // SELECTION_CHANGED_ENGINE_EVENT.
            val objectType: EngineEventDataObjectType = node.get("objectType").let {
                if (it == null) {
                    EngineEventDataObjectType.SELECTION_CHANGED_ENGINE_EVENT
                } else {
                    EngineEventDataObjectType.parse(it)
                }
            }

            val type: EngineEventDataType = node.get("type").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'type'")
                } else {
                    EngineEventDataType.parse(it)
                }
            }

            val isRange: Boolean = node.get("isRange").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'isRange'")
                } else {
                    // asBoolean coerces instead of checking the type, so a value that is not a
                    // JSON boolean is converted by Jackson's rules rather than rejected.
                    it.asBoolean()
                }
            }

            // There are three outcomes: an absent key throws, a JSON null gives a null locator,
            // and an object is handed to LocatorParser. For example, a number here throws the
            // "Expected an object" IOException.
            val locator: SimpleLocatorData? = node.get("locator").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'locator'")
                } else if (it.isNull) {
                    null
                } else if (it !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $it")
                } else {
                    LocatorParser.parse(it)
                }
            }

            val readerDocumentIndexInSpine: Int? = node.get("readerDocumentIndexInSpine").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'readerDocumentIndexInSpine'")
                } else if (it.isNull) {
                    null
                } else {
                    it.asInt()
                }
            }

            val selectionText: String? = node.get("selectionText").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SelectionChangedEngineEventData: 'selectionText'")
                } else if (it.isNull) {
                    null
                } else {
                    it.asText()
                }
            }

            return SelectionChangedEngineEventData(
                objectType = objectType,
                type = type,
                isRange = isRange,
                locator = locator,
                readerDocumentIndexInSpine = readerDocumentIndexInSpine,
                selectionText = selectionText,
            )
        }
    }
}
