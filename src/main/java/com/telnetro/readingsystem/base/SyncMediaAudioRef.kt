/*
 * Describes an audio sound marker by the index of its audio object and its start and optional end
 * times in milliseconds, and maps it to and from JSON. The base class is fixed to the type
 * "AUDIO", so parse reads only this class's three keys and never a type.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** Entry referencing a sound marker in an audio file. */
public class SyncMediaAudioRef(
    /** When the sound marker ends (in milliseconds). */
    public val endMs: Int?,
    /** The object index of the referenced audio file. */
    public val objectIndex: Int,
    /** When the sound marker starts (in milliseconds). */
    public val startMs: Int,
) : SyncMediaObjectRef(type = "AUDIO") {
    @Throws(IOException::class)
    public override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

        // A null endMs is written as JSON null rather than omitted, because parse throws when the
        // key is missing.
        if (this.endMs != null) {
            generator.writeFieldName("endMs")
            generator.writeNumber(this.endMs)
        } else {
            generator.writeNullField("endMs")
        }

        generator.writeFieldName("objectIndex")
        generator.writeNumber(this.objectIndex)

        generator.writeFieldName("startMs")
        generator.writeNumber(this.startMs)

    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): SyncMediaAudioRef {
            // For example, {"endMs": null, "objectIndex": 2, "startMs": 1500} yields endMs null,
            // objectIndex 2 and startMs 1500, while dropping the endMs key entirely throws an
            // IOException.
            val endMs: Int? = node.get("endMs").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SyncMediaAudioRef: 'endMs'")
                } else if (it.isNull) {
                    null
                } else {
                    it.asInt()
                }
            }

            val objectIndex: Int = node.get("objectIndex").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SyncMediaAudioRef: 'objectIndex'")
                } else {
                    it.asInt()
                }
            }

            val startMs: Int = node.get("startMs").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SyncMediaAudioRef: 'startMs'")
                } else {
                    it.asInt()
                }
            }

            // The three values are stored exactly as read, with no comparison between startMs and
            // endMs.
            return SyncMediaAudioRef(
                endMs = endMs,
                objectIndex = objectIndex,
                startMs = startMs,
            )
        }
    }
}
