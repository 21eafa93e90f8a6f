/*
 * Models the ways of estimating page counts as a sealed hierarchy whose variants each carry a type
 * discriminator. Each subclass's serialize calls the base version first, which writes the "type"
 * field, and then appends its own fields. Character nests its options as a JSON object, while
 * FileSize carries no data. Each variant has its own parse in its companion.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class EpubPageCountEstimationAlgorithm(val type: EpubPageCountEstimationAlgorithmType) {
    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("type")
        this.type.serialize(generator = generator)
    }

    class FileSize :
        EpubPageCountEstimationAlgorithm(type = EpubPageCountEstimationAlgorithmType.FILE_SIZE) {

        /**
         * Adds nothing beyond the "type" field, because this variant has no settings.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }

        companion object {
            fun parse(node: ObjectNode): FileSize {
                // The node is ignored, since there is no data to read.
                return FileSize()
            }
        }
    }

    class Character(
        val options: EpubCharacterPageCountEstimationOptions = EpubCharacterPageCountEstimationOptions()
    ) : EpubPageCountEstimationAlgorithm(type = EpubPageCountEstimationAlgorithmType.CHARACTERS) {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("options")
            // The options go into a nested object that is opened and closed here around the fields
            // options.serialize writes.
            generator.writeStartObject()
            this.options.serialize(generator = generator)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): Character {
                val optionsNode = node.get("options")
                // A missing "options" key gives default options, while a non-object value such as
                // "options": 5 throws IOException.
                val options = if (optionsNode == null) {
                    EpubCharacterPageCountEstimationOptions()
                } else {
                    val objectNode = optionsNode as? ObjectNode
                        ?: throw IOException("JsonParser: Expected an object when parsing EpubCharacterPageCountEstimationOptions. Actual: $optionsNode")
                    EpubCharacterPageCountEstimationOptions.parse(node = objectNode)
                }
                return Character(options = options)
            }
        }
    }
}
