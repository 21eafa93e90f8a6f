/*
 * Describes a resource by its path, with optional range support, media type and size, and writes
 * these as JSON fields.
 */
package app.media

import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException

data class ResourceMetadata(
    val acceptsRanges: Boolean?,
    val mediaType: String?,
    val path: String,
    val size: Long?
) {
    /**
     * Writes bare fields, so the caller must open and close the enclosing object; null optionals
     * are skipped, leaving only path when all of them are null.
     */
    @Throws(IOException::class)
    fun writeTo(generator: JsonGenerator) {
        (acceptsRanges)?.let {
            generator.writeFieldName("acceptsRanges")
            generator.writeBoolean(it)
        }
        mediaType?.let {
            generator.writeFieldName("mediaType")
            generator.writeString(it)
        }
        generator.writeFieldName("path")
        generator.writeString(path)
        size?.let {
            generator.writeFieldName("size")
            generator.writeNumber(it)
        }
    }

    companion object {
        /**
         * The copy always has acceptsRanges set to false, whatever the source held.
         */
        @JvmStatic
        fun copyWithSize(metadata: ResourceMetadata, size: Long?) =
            metadata.copy(acceptsRanges = false, size = size)
    }
}
