/*
 * Holds how context around a search hit is built: an expand mode plus how many characters to keep
 * after and before the hit. serialize writes the three fields into an object the caller has
 * already opened. parse reads them back and uses the constructor's defaults for any field that is
 * absent.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class TextSearchResultOptions(
    public val expandMode: TextSearchResultExpandMode =
            TextSearchResultExpandMode.EXPAND_TO_WORD_BOUNDARY,
    public val numberOfCharactersAfter: Int = 40,
    public val numberOfCharactersBefore: Int = 40,
) {
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("expandMode")
        this.expandMode.serialize(generator)
        generator.writeFieldName("numberOfCharactersAfter")
        generator.writeNumber(this.numberOfCharactersAfter)
        generator.writeFieldName("numberOfCharactersBefore")
        generator.writeNumber(this.numberOfCharactersBefore)
    }

    public companion object {
        public fun parse(node: ObjectNode): TextSearchResultOptions {
            // An expandMode that is present but has unknown text throws IOException from
            // TextSearchResultExpandMode.parse instead of falling back to the default.
            val expandMode: TextSearchResultExpandMode =
                    node.get("expandMode")?.let { TextSearchResultExpandMode.parse(it) } ?:
                            TextSearchResultExpandMode.EXPAND_TO_WORD_BOUNDARY
            val numberOfCharactersAfter: Int = node.get("numberOfCharactersAfter")?.asInt() ?: 40
            val numberOfCharactersBefore: Int = node.get("numberOfCharactersBefore")?.asInt() ?: 40
            return TextSearchResultOptions(
            expandMode=expandMode, numberOfCharactersAfter=numberOfCharactersAfter,
                    numberOfCharactersBefore=numberOfCharactersBefore)
        }
    }
}
