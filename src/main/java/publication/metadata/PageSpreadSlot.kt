package publication.metadata

import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/** Which side of a spread a page goes in (EPUB page-spread-*). Each constant's [value] is its wire string. */
enum class PageSpreadSlot(val value: String) {
    AUTO("AUTO"),
    CENTER("CENTER"),
    LEFT("LEFT"),
    RIGHT("RIGHT");

    companion object {
        /** The constant whose wire string [node] holds; any other string is rejected. */
        @Throws(IOException::class)
        fun parse(node: JsonNode): PageSpreadSlot = entries.firstOrNull { it.value == node.asText() }
            ?: throw IOException("JsonParser: Unexpected enum value for PageSpreadSlot: '$node'")
    }
}
