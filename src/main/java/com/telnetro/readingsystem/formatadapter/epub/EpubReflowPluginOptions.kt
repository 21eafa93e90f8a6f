package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for the reflow plugins of the EPUB format adapter ([EpubReflowOptions.plugins]). The app
 * only ever builds the default and reads or writes it back; no file names a plugin field or its
 * wire key, so none is declared: the object is written empty and the reading engine keeps its own
 * plugin defaults. All instances are equal, as default options are.
 */
class EpubReflowPluginOptions {

    /**
     * @suppress
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Writes only fields (none); the caller opens and closes the enclosing object.
    }

    override fun equals(other: Any?): Boolean = other is EpubReflowPluginOptions

    override fun hashCode(): Int = 0

    override fun toString(): String = "EpubReflowPluginOptions()"

    /**
     * @suppress
     */
    companion object {

        /**
         * @suppress
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EpubReflowPluginOptions = EpubReflowPluginOptions()
    }
}
