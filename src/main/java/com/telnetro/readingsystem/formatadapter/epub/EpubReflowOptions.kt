/*
 * Converts EPUB reflow options to and from JSON with Jackson. serialize writes the two fields into
 * an object that the caller has already opened. parse rebuilds the options from a parsed tree and
 * uses defaults for absent fields, passing plugin options to EpubReflowPluginOptions.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for the reflow mode of the EPUB format adapter.
 *
 * @property plugins Options for reflow plugins.
 * @property removeTopMarginsOnFragmentedElements Whether top margins are removed on fragmented elements.
 *     By default, this is set to `false`.
 */
data class EpubReflowOptions(
    val plugins: EpubReflowPluginOptions = EpubReflowPluginOptions(),
    val removeTopMarginsOnFragmentedElements: Boolean = false,
) {

    /**
     * @suppress
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("plugins")
        // The plugin fields go in a nested object that this method opens and closes itself.
        generator.writeStartObject()
        plugins.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("removeTopMarginsOnFragmentedElements")
        generator.writeBoolean(removeTopMarginsOnFragmentedElements)
    }

    /**
     * @suppress
     */
    companion object {

        /**
         * @suppress
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EpubReflowOptions {
            val pluginsNode = node.get("plugins")
            val plugins = if (pluginsNode == null) {
                EpubReflowPluginOptions()
            } else {
                // A value that is present but is not an object, such as an array, fails instead of
                // falling back to defaults.
                if (pluginsNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing EpubReflowPluginOptions. Actual: $pluginsNode")
                }
                EpubReflowPluginOptions.parse(pluginsNode)
            }
            val removeTopMarginsOnFragmentedElementsNode = node.get("removeTopMarginsOnFragmentedElements")
            // A missing field gives false. Jackson's lenient asBoolean also turns the text "true"
            // or the number 1 into true.
            val removeTopMarginsOnFragmentedElements = removeTopMarginsOnFragmentedElementsNode?.asBoolean() ?: false

            return EpubReflowOptions(
                plugins = plugins,
                removeTopMarginsOnFragmentedElements = removeTopMarginsOnFragmentedElements
            )
        }
    }
}
