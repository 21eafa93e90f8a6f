/*
 * Wraps a single CSS processing switch for EPUB content and reads and writes it as one JSON
 * boolean field.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

public data class EpubContentProcessingOptions(
    public val skipUnusedImagesInScriptedPublicationCss: Boolean = false
) {

    /**
     * Writes only the field pair; the caller opens and closes the enclosing object.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("skipUnusedImagesInScriptedPublicationCss")
        generator.writeBoolean(skipUnusedImagesInScriptedPublicationCss)
    }

    public companion object {
        /**
         * A missing key gives false, the same value as the constructor default.
         */
        public fun parse(node: ObjectNode): EpubContentProcessingOptions {
            return EpubContentProcessingOptions(
                skipUnusedImagesInScriptedPublicationCss = node["skipUnusedImagesInScriptedPublicationCss"]?.asBoolean() ?: false
            )
        }
    }
}
