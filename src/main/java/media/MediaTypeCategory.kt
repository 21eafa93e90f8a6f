package media

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

/**
 * The category of a media resource's type as the reading engine names it in engine events
 * (EngineEventMediaResourceData). Carried as the engine's own string, read and written unchanged.
 */
data class MediaTypeCategory(val value: String) {
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        fun parse(node: JsonNode): MediaTypeCategory = MediaTypeCategory(node.asText())
    }
}
