package xmlmodel

import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * The unit of a Length, written as its CSS unit string.
 */
enum class LengthUnit(val lookupKey: String) {
    PX("px"),
    PERCENT("%"),
    EM("em"),
    REM("rem"),
    VW("vw"),
    VH("vh");

    companion object {
        @Throws(IOException::class)
        fun parse(node: JsonNode): LengthUnit =
            UNIT_INDEX()[node.asText()]
                ?: throw IOException("JsonParser: Unknown value when parsing LengthUnit: $node")
    }
}
