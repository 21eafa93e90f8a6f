/*
 * Models the notifications a text-to-speech synthesizer reports back about its utterances, such as
 * a boundary reached, completion, an error or a pause, each tagged with both ttsSynthesizerId and
 * utteranceId. As with the incoming set, every subclass has a companion parse from a decoded
 * ObjectNode that throws IOException when a required key is absent, and a serialize override that
 * calls the base serialize before writing its own fields into an object the caller has already
 * opened. OnUtteranceBoundary is the one type with an optional value, its length, which is always
 * present as a key but may hold JSON null.
 */
package com.telnetro.nativebridge.message.tts

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * Outgoing TTS notifications.
 */
sealed class TtsOutgoingNotification(type: String) : NativeBridgeMessage(type) {
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * length is the only nullable field in these notifications; parse and serialize both keep it
     * as a key that may hold null rather than dropping it.
     */
    class OnUtteranceBoundary(
        val ttsSynthesizerId: Int,
        val utteranceId: Int,
        val startOffset: Int,
        val length: Int?
    ) : TtsOutgoingNotification("ITtsOnUtteranceBoundaryNotification") {
        companion object {
            fun parse(node: ObjectNode): OnUtteranceBoundary {
                val ttsSynthesizerId =
                    node.get("ttsSynthesizerId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceBoundary: 'ttsSynthesizerId'")
                // utteranceId and startOffset follow the same rule as the synthesizer id: only a
                // missing key throws, and a non-numeric value becomes 0 via asInt().
                val utteranceId = node.get("utteranceId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceBoundary: 'utteranceId'")
                val startOffset = node.get("startOffset")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceBoundary: 'startOffset'")
                // A missing length key still throws, so a sender must always include it:
                // {"length":null} parses to null, {"length":12} to 12, and an object without the
                // key fails.
                val lengthNode = node.get("length") ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceBoundary: 'length'")
                // An explicit JSON null means no length
                val length = if (lengthNode.isNull) null else lengthNode.asInt()
                return OnUtteranceBoundary(ttsSynthesizerId, utteranceId, startOffset, length)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)

            generator.writeFieldName("utteranceId")
            generator.writeNumber(utteranceId)

            generator.writeFieldName("startOffset")
            generator.writeNumber(startOffset)

            // Mirrors parse: a null length is written as an explicit null field rather than
            // omitted, since parse would reject the message if the key were absent.
            if (length != null)
                with(generator) {
                    writeFieldName("length")
                    writeNumber(length)
                }
            else
                generator.writeNullField("length")
        }
    }

    /**
     * OnUtteranceEnd and OnUtterancePaused have identical fields and differ only in the type
     * string given to the base constructor.
     */
    class OnUtteranceEnd(
        val ttsSynthesizerId: Int,
        val utteranceId: Int
    ) : TtsOutgoingNotification("ITtsOnUtteranceEndNotification") {
        companion object {
            fun parse(node: ObjectNode): OnUtteranceEnd {
                val ttsSynthesizerId =
                    node.get("ttsSynthesizerId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceEnd: 'ttsSynthesizerId'")
                val utteranceId = node.get("utteranceId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceEnd: 'utteranceId'")
                return OnUtteranceEnd(ttsSynthesizerId, utteranceId)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
            generator.writeFieldName("utteranceId")
            generator.writeNumber(utteranceId)
        }
    }

    class OnUtteranceError(
        val ttsSynthesizerId: Int,
        val utteranceId: Int,
        val error: String
    ) : TtsOutgoingNotification("ITtsOnUtteranceErrorNotification") {
        companion object {
            fun parse(node: ObjectNode): OnUtteranceError {
                val ttsSynthesizerId =
                    node.get("ttsSynthesizerId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceError: 'ttsSynthesizerId'")
                val utteranceId = node.get("utteranceId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceError: 'utteranceId'")
                // asText() yields a textual form for a scalar node, so a numeric error such as 5
                // arrives as the string "5" instead of failing.
                val error = node.get("error")?.asText() ?: throw IOException("JsonParser: Property missing when parsing OnUtteranceError: 'error'")
                return OnUtteranceError(ttsSynthesizerId, utteranceId, error)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
            generator.writeFieldName("utteranceId")
            generator.writeNumber(utteranceId)
            generator.writeFieldName("error")
            // writeString escapes the text as JSON requires, so an error message containing quotes
            // or newlines still produces valid output.
            generator.writeString(error)
        }
    }

    class OnUtterancePaused(
        val ttsSynthesizerId: Int,
        val utteranceId: Int
    ) : TtsOutgoingNotification("ITtsOnUtterancePausedNotification") {
        companion object {
            fun parse(node: ObjectNode): OnUtterancePaused {
                val ttsSynthesizerId =
                    node.get("ttsSynthesizerId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing OnUtterancePaused: 'ttsSynthesizerId'")
                val utteranceId = node.get("utteranceId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing OnUtterancePaused: 'utteranceId'")
                return OnUtterancePaused(ttsSynthesizerId, utteranceId)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
            generator.writeFieldName("utteranceId")
            generator.writeNumber(utteranceId)
        }
    }
}
