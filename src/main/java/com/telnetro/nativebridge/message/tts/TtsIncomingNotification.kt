/*
 * Models the notifications that drive a text-to-speech synthesizer as a closed set of message
 * types, every one of which names its target by an integer ttsSynthesizerId. Each subclass pairs a
 * companion parse, which reads its fields from an already-decoded JSON ObjectNode, with a
 * serialize override that writes the same field names back out, so a message can round-trip. parse
 * rejects a missing property with an IOException naming the class and the field. serialize calls
 * the base serialize first and then appends its own fields, so the caller must have opened the
 * enclosing JSON object and must close it afterwards.
 */
package com.telnetro.nativebridge.message.tts

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.TtsUtteranceData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * Incoming TTS notifications.
 */
sealed class TtsIncomingNotification(type: String) : NativeBridgeMessage(type) {
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Queues one utterance for a synthesizer; it is the only incoming notification here that
     * carries a nested object rather than plain scalar fields.
     */
    class AddUtterance(
        val ttsSynthesizerId: Int,
        val utteranceData: TtsUtteranceData
    ) : TtsIncomingNotification("ITtsAddUtteranceNotification") {
        companion object {
            fun parse(node: ObjectNode): AddUtterance {
                // Only an absent key throws; a present but non-numeric value does not, because
                // Jackson's asInt() falls back to 0, so {"ttsSynthesizerId":"abc"} parses as 0
                // while {"ttsSynthesizerId":"7"} parses as 7.
                val ttsSynthesizerId =
                    node.get("ttsSynthesizerId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing AddUtterance: 'ttsSynthesizerId'")
                val utteranceDataNode =
                    node.get("utteranceData") ?: throw IOException("JsonParser: Property missing when parsing AddUtterance: 'utteranceData'")
                // The type check is needed before delegating, since TtsUtteranceData.parse takes
                // an ObjectNode; an array, a string or a JSON null under utteranceData is rejected
                // here, and the check also lets the compiler smart-cast the node for the call
                // below.
                if (utteranceDataNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing TtsUtteranceData. Actual: $utteranceDataNode")
                }
                val utteranceData = TtsUtteranceData.parse(utteranceDataNode)
                return AddUtterance(ttsSynthesizerId, utteranceData)
            }
        }

        /**
         * Writes ttsSynthesizerId first and then utteranceData as a nested object; this method
         * itself opens and closes that object around the utteranceData.serialize call, so whatever
         * pairs that call writes land inside utteranceData.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)

            generator.writeFieldName("utteranceData")
            generator.writeStartObject()
            utteranceData.serialize(generator)
            generator.writeEndObject()
        }
    }

    /**
     * ClearAndPause, Destroy, Pause and Play share the same single-field shape and differ only in
     * the type string passed to the base constructor.
     */
    class ClearAndPause(
        val ttsSynthesizerId: Int
    ) : TtsIncomingNotification("ITtsClearAndPauseNotification") {
        companion object {
            fun parse(node: ObjectNode): ClearAndPause {
                val ttsSynthesizerId =
                    node.get("ttsSynthesizerId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing ClearAndPause: 'ttsSynthesizerId'")
                return ClearAndPause(ttsSynthesizerId)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
        }
    }

    class Destroy(
        val ttsSynthesizerId: Int
    ) : TtsIncomingNotification("ITtsDestroyNotification") {
        companion object {
            fun parse(node: ObjectNode): Destroy {
                val ttsSynthesizerId =
                    node.get("ttsSynthesizerId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing Destroy: 'ttsSynthesizerId'")
                return Destroy(ttsSynthesizerId)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
        }
    }

    class Pause(
        val ttsSynthesizerId: Int
    ) : TtsIncomingNotification("ITtsPauseNotification") {
        companion object {
            fun parse(node: ObjectNode): Pause {
                val ttsSynthesizerId = node.get("ttsSynthesizerId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing Pause: 'ttsSynthesizerId'")
                return Pause(ttsSynthesizerId)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
        }
    }

    class Play(
        val ttsSynthesizerId: Int
    ) : TtsIncomingNotification("ITtsPlayNotification") {
        companion object {
            fun parse(node: ObjectNode): Play {
                val ttsSynthesizerId = node.get("ttsSynthesizerId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing Play: 'ttsSynthesizerId'")
                return Play(ttsSynthesizerId)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
        }
    }

    class SetMuted(
        val ttsSynthesizerId: Int,
        val muted: Boolean
    ) : TtsIncomingNotification("ITtsSetMutedNotification") {
        companion object {
            fun parse(node: ObjectNode): SetMuted {
                val ttsSynthesizerId =
                    node.get("ttsSynthesizerId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SetMuted: 'ttsSynthesizerId'")
                // muted must be present, but like the id a wrongly typed value is not rejected:
                // Jackson's asBoolean() converts it, so the text "true" gives true while an
                // unrecognised string gives false.
                val muted = node.get("muted")?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing SetMuted: 'muted'")
                return SetMuted(ttsSynthesizerId, muted)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
            generator.writeFieldName("muted")
            generator.writeBoolean(muted)
        }
    }

    class SetPlaybackRate(
        val ttsSynthesizerId: Int,
        val playbackRate: Double
    ) : TtsIncomingNotification("ITtsSetPlaybackRateNotification") {
        companion object {
            fun parse(node: ObjectNode): SetPlaybackRate {
                val ttsSynthesizerId =
                    node.get("ttsSynthesizerId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRate: 'ttsSynthesizerId'")
                // playbackRate is read as a Double with no range check, so 0 or a negative rate
                // passes through unchanged, and an integer such as 2 becomes 2.0.
                val playbackRate = node.get("playbackRate")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing SetPlaybackRate: 'playbackRate'")
                return SetPlaybackRate(ttsSynthesizerId, playbackRate)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
            generator.writeFieldName("playbackRate")
            // writeNumber(Double) emits a plain JSON number, so a rate of 1.5 parses back as 1.5.
            generator.writeNumber(playbackRate)
        }
    }

    class SetVolume(
        val ttsSynthesizerId: Int,
        val volume: Double
    ) : TtsIncomingNotification("ITtsSetVolumeNotification") {
        companion object {
            fun parse(node: ObjectNode): SetVolume {
                val ttsSynthesizerId =
                    node.get("ttsSynthesizerId")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SetVolume: 'ttsSynthesizerId'")
                // No range check is applied to volume here, so any limits on it are left to
                // whatever consumes this message.
                val volume = node.get("volume")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing SetVolume: 'volume'")
                return SetVolume(ttsSynthesizerId, volume)
            }
        }

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(ttsSynthesizerId)
            generator.writeFieldName("volume")
            generator.writeNumber(volume)
        }
    }
}
