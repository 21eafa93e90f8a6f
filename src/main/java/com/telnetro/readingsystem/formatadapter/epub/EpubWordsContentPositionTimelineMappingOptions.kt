/*
 * Holds four integer weights for audio, iframe, image and video elements, each defaulting to 10.
 * parse reads them from a JSON object node, and serialize writes them back under the same field
 * names.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class EpubWordsContentPositionTimelineMappingOptions (
	val audioElementWeight: Int = 10,
	val iframeElementWeight: Int = 10,
	val imageElementWeight: Int = 10,
	val videoElementWeight: Int = 10,
) {
	companion object {
		fun parse(node: ObjectNode): EpubWordsContentPositionTimelineMappingOptions {
			// A missing property falls back to 10, but a present JSON null or a non-numeric value
			// goes through asInt and becomes 0 instead.
			return EpubWordsContentPositionTimelineMappingOptions(
				audioElementWeight = node.get("audioElementWeight")?.asInt() ?: 10,
				iframeElementWeight = node.get("iframeElementWeight")?.asInt() ?: 10,
				imageElementWeight = node.get("imageElementWeight")?.asInt() ?: 10,
				videoElementWeight = node.get("videoElementWeight")?.asInt() ?: 10,
			)
		}
	}

	@Throws(IOException::class)
	fun serialize(generator: JsonGenerator) {
		generator.writeFieldName("audioElementWeight")
		generator.writeNumber(audioElementWeight)

		generator.writeFieldName("iframeElementWeight")
		generator.writeNumber(iframeElementWeight)

		generator.writeFieldName("imageElementWeight")
		generator.writeNumber(imageElementWeight)

		generator.writeFieldName("videoElementWeight")
		generator.writeNumber(videoElementWeight)
	}
}
