/*
 * Describes one font face by its family, optional stretch, style and weight descriptors, media
 * type, and an optional inline source or source URL, and converts it to and from JSON. Unlike the
 * font defaults, serialize skips unset optional fields instead of writing nulls. parse treats an
 * absent optional key as null. The media type travels as its MIME type string and is mapped back
 * through MediaType.byMimeType.
 */
package com.telnetro.readingsystem.base

import app.media.MediaType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class PublicationStyleFontFace(
	val family: String,
	val fontStretch: String? = null,
	val fontStyle: String? = null,
	val fontWeight: String? = null,
	val mediaType: MediaType,
	val src: String? = null,
	val srcUrl: String? = null
) {
	fun serialize(generator: JsonGenerator) {
		generator.writeFieldName("family")
		generator.writeString(family)

		if (fontStretch != null) {
			generator.writeFieldName("fontStretch")
			generator.writeString(fontStretch)
		}

		if (fontStyle != null) {
			generator.writeFieldName("fontStyle")
			generator.writeString(fontStyle)
		}

		if (fontWeight != null) {
			generator.writeFieldName("fontWeight")
			generator.writeString(fontWeight)
		}

		generator.writeFieldName("mediaType")
		// The media type is stored as its MIME type text so that parse can look it up again by
		// that string.
		generator.writeString(mediaType.mimeType)

		if (src != null) {
			generator.writeFieldName("src")
			generator.writeString(src)
		}

		if (srcUrl != null) {
			generator.writeFieldName("srcUrl")
			generator.writeString(srcUrl)
		}
	}

	companion object {
		fun parse(node: ObjectNode): PublicationStyleFontFace {
			val family = if (node["family"] == null) {
				throw IOException("JsonParser: Property missing when parsing PublicationStyleFontFace: 'family'")
			} else {
				node["family"].asText()
			}

			// An optional descriptor becomes null only when its key is absent.
			val fontStretch = node["fontStretch"]?.asText()
			val fontStyle = node["fontStyle"]?.asText()
			val fontWeight = node["fontWeight"]?.asText()

			val mediaType = if (node["mediaType"] == null) {
				throw IOException("JsonParser: Property missing when parsing PublicationStyleFontFace: 'mediaType'")
			} else {
				// An unrecognised MIME type throws IOException, and the message shows the raw JSON
				// node.
				when (val value = MediaType.byMimeType.value[node["mediaType"].asText()]) {
					null -> {
						throw IOException("JsonParser: Unexpected enum value for MediaType: \'${node["mediaType"]}\'")
					}
					else -> value
				}
			}

			val src = node["src"]?.asText()
			val srcUrl = node["srcUrl"]?.asText()

			return PublicationStyleFontFace(family, fontStretch, fontStyle, fontWeight, mediaType, src, srcUrl)
		}
	}
}
