/*
 * Defines a sealed set of native bridge notification messages, each passing a fixed type string to
 * NativeBridgeMessage. Every subclass pairs a companion parse, which builds an instance from a
 * Jackson ObjectNode, with a serialize override, which writes the same properties back out. parse
 * throws IOException when a required property is absent or a nested value is not a JSON object.
 * serialize first calls the superclass, then writes field names directly, so the caller must
 * already have opened the enclosing JSON object and must close it afterwards.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SyncMediaPlayerInitOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class ReadingSystemEngineOutgoingNotification(type: String) : NativeBridgeMessage(type) {

    /**
     * Subclasses call this before writing their own fields, so anything the base class writes
     * comes before them.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Carries two nested option objects and one flag, and all three are required by parse.
     */
    class Configuration(
        val licenseOptions: ReadingSystemEngineLicenseOptions,
        val useTouchEventsOnIos: Boolean,
        val webClientOptions: WebClientOptions,
    ) : ReadingSystemEngineOutgoingNotification("IReadingSystemEngineConfigurationNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(rootNode: ObjectNode): Configuration {
                val licenseOptionsNode = rootNode.get("licenseOptions")
                    ?: throw IOException("JsonParser: Property missing when parsing Configuration: 'licenseOptions'")
                // The nested parser takes an ObjectNode, so an array, a scalar or an explicit JSON
                // null (which Jackson returns as a NullNode, not Kotlin null) is rejected here.
                if (licenseOptionsNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ReadingSystemEngineLicenseOptions. Actual: $licenseOptionsNode")
                }
                val licenseOptions = ReadingSystemEngineLicenseOptions.parse(licenseOptionsNode)

                val useTouchEventsOnIosNode = rootNode.get("useTouchEventsOnIos")
                    ?: throw IOException("JsonParser: Property missing when parsing Configuration: 'useTouchEventsOnIos'")
                // asBoolean is lenient: a value that is present but not a boolean, such as the
                // string "yes", yields false rather than an error, while the string "true" yields
                // true.
                val useTouchEventsOnIos = useTouchEventsOnIosNode.asBoolean()

                val webClientOptionsNode = rootNode.get("webClientOptions")
                    ?: throw IOException("JsonParser: Property missing when parsing Configuration: 'webClientOptions'")
                if (webClientOptionsNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing WebClientOptions. Actual: $webClientOptionsNode")
                }
                val webClientOptions = WebClientOptions.parse(webClientOptionsNode)

                return Configuration(
                    licenseOptions = licenseOptions,
                    useTouchEventsOnIos = useTouchEventsOnIos,
                    webClientOptions = webClientOptions,
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("licenseOptions")
            // The braces are written here around the nested call, so
            // ReadingSystemEngineLicenseOptions.serialize is expected to write only its fields,
            // matching the ObjectNode that parse hands to its parse.
            generator.writeStartObject()
            this.licenseOptions.serialize(generator)
            generator.writeEndObject()


            generator.writeFieldName("useTouchEventsOnIos")
            generator.writeBoolean(this.useTouchEventsOnIos)


            // Written in the same wrapped form as licenseOptions, so parse can read it back as an
            // ObjectNode.
            generator.writeFieldName("webClientOptions")
            generator.writeStartObject()
            this.webClientOptions.serialize(generator)
            generator.writeEndObject()

        }
    }

    /**
     * options has a default but comes before the required parameters, so callers that omit it must
     * pass playerId and syncMediaTimelineId by name.
     */
    class CreateSyncMediaPlayer(
        val options: SyncMediaPlayerInitOptions? = null,
        val playerId: Int,
        val syncMediaTimelineId: Int,
    ) : ReadingSystemEngineOutgoingNotification("IReadingSystemEngineCreateSyncMediaPlayerNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(rootNode: ObjectNode): CreateSyncMediaPlayer {
                val optionsNode = rootNode.get("options")
                // A missing "options" key gives null. A key present with a JSON null value is a
                // NullNode, so it falls to the else branch and throws.
                val options = if (optionsNode == null) {
                    null
                } else {
                    if (optionsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SyncMediaPlayerInitOptions. Actual: $optionsNode")
                    }
                    SyncMediaPlayerInitOptions.parse(optionsNode)
                }

                val playerIdNode = rootNode.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateSyncMediaPlayer: 'playerId'")
                // asInt does not fail on a wrong type: 3.9 becomes 3, the text "7" becomes 7, and
                // text that is not a number becomes 0.
                val playerId = playerIdNode.asInt()

                val syncMediaTimelineIdNode = rootNode.get("syncMediaTimelineId")
                    ?: throw IOException("JsonParser: Property missing when parsing CreateSyncMediaPlayer: 'syncMediaTimelineId'")
                val syncMediaTimelineId = syncMediaTimelineIdNode.asInt()

                return CreateSyncMediaPlayer(
                    options = options,
                    playerId = playerId,
                    syncMediaTimelineId = syncMediaTimelineId,
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            // The property is left out entirely when null, which parse turns back into null, so a
            // round trip keeps the value absent.
            if (this.options != null) {
                generator.writeFieldName("options")
                generator.writeStartObject()
                this.options.serialize(generator)
                generator.writeEndObject()
            }


            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)


            generator.writeFieldName("syncMediaTimelineId")
            generator.writeNumber(this.syncMediaTimelineId)

        }
    }

    /**
     * Identifies the player to destroy only by the integer id that CreateSyncMediaPlayer carries.
     */
    class DestroySyncMediaPlayer(
        val playerId: Int,
    ) : ReadingSystemEngineOutgoingNotification("IReadingSystemEngineDestroySyncMediaPlayerNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(rootNode: ObjectNode): DestroySyncMediaPlayer {
                val playerIdNode = rootNode.get("playerId")
                    ?: throw IOException("JsonParser: Property missing when parsing DestroySyncMediaPlayer: 'playerId'")
                // As in CreateSyncMediaPlayer, a value that is not numeric becomes 0 rather than
                // an error.
                val playerId = playerIdNode.asInt()

                return DestroySyncMediaPlayer(
                    playerId = playerId,
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("playerId")
            generator.writeNumber(this.playerId)

        }
    }

    /**
     * Carries only a publication id and has no nested objects.
     */
    class UnloadPublication(
        val publicationId: Int,
    ) : ReadingSystemEngineOutgoingNotification("IReadingSystemEngineUnloadPublicationNotification") {
        companion object {
            @Throws(IOException::class)
            fun parse(rootNode: ObjectNode): UnloadPublication {
                val publicationIdNode = rootNode.get("publicationId")
                    ?: throw IOException("JsonParser: Property missing when parsing UnloadPublication: 'publicationId'")
                // Uses the same lenient asInt conversion, so a value that is not a number yields
                // 0.
                val publicationId = publicationIdNode.asInt()

                return UnloadPublication(
                    publicationId = publicationId,
                )
            }
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

        }
    }

}
