package xmlmodel

import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * A keyword option value of the renderers, such as a swipe direction.
 */
enum class Keyword(val lookupKey: String) {
    DEFAULT("default"),
    X("x");

    companion object {
        fun serializeToValue(keyword: Keyword): String = keyword.lookupKey

        @Throws(IOException::class)
        fun parse(node: JsonNode): Keyword =
            KEYWORD_INDEX()[node.asText()]
                ?: throw IOException("JsonParser: Unknown value when parsing Keyword: $node")
    }
}
