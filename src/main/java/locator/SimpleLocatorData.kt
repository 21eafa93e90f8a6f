package locator

import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException

/**
 * A location in a publication: the href of a resource, and selectors (such as EPUB CFIs) that narrow
 * it down within that resource.
 */
data class SimpleLocatorData(
    val href: String,
    val selectors: List<String> = emptyList(),
) {
    /**
     * Writes the fields only; the caller opens and closes the enclosing object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("href")
        generator.writeString(href)
        generator.writeFieldName("selectors")
        generator.writeStartArray()
        for (selector in selectors) {
            generator.writeString(selector)
        }
        generator.writeEndArray()
    }
}
