/*
 * Names the page count estimation algorithms and maps each one to the JSON string it uses in
 * serialization.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class EpubPageCountEstimationAlgorithmType(val value: String) {
    FILE_SIZE("FILE_SIZE"),
    CHARACTERS("CHARACTERS");

    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    companion object {
        /**
         * Built once on first use, keyed by each constant's value string.
         */
        private val valueMapper: Map<String, EpubPageCountEstimationAlgorithmType> by lazy { values().associateBy { it.value } }

        fun parse(node: JsonNode): EpubPageCountEstimationAlgorithmType {
            // Matching is exact on the node's text, so "characters" or any other unknown text
            // throws IOException.
            val algorithmType = valueMapper[node.asText()]
                ?: throw IOException("JsonParser: Unexpected enum value for EpubPageCountEstimationAlgorithmType: '$node'")
            return algorithmType
        }
    }
}
