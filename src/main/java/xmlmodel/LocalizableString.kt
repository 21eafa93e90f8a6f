/*
 * Holds a text value with an optional direction and language, and writes them as JSON fields.
 */
package xmlmodel

import com.fasterxml.jackson.core.JsonGenerator

data class LocalizableString(
    val dir: Direction?,
    val lang: String?,
    val value: String
) {
    /**
     * A missing dir or lang becomes an explicit JSON null. dir is written by its lookupKey, and
     * the caller opens and closes the object.
     */
    internal fun writeJson(generator: JsonGenerator) {
        if (dir != null) {
            generator.writeFieldName("dir")
            generator.writeString(dir.lookupKey)
        } else {
            generator.writeNullField("dir")
        }
        if (lang != null) {
            generator.writeFieldName("lang")
            generator.writeString(lang)
        } else {
            generator.writeNullField("lang")
        }
        generator.writeFieldName("value")
        generator.writeString(value)
    }
}
