/*
 * Holds default font family names for the generic families plus a required fallback, and maps them
 * to and from JSON fields. serialize always writes all six fields and emits an explicit JSON null
 * for each unset optional name. parse reads that null back as null, so a round trip keeps unset
 * entries unset.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class PublicationStyleFontDefaults(
	val cursive: String? = null,
	val fallback: String,
	val fantasy: String? = null,
	val monospace: String? = null,
	val sansSerif: String? = null,
	val serif: String? = null
) {
	/**
	 * Writes fields only, so the caller must already have started the enclosing JSON object.
	 */
	fun serialize(generator: JsonGenerator) {
		if (cursive != null) {
			generator.writeFieldName("cursive")
			generator.writeString(cursive)
		} else {
			generator.writeNullField("cursive")
		}

		generator.writeFieldName("fallback")
		generator.writeString(fallback)

		if (fantasy != null) {
			generator.writeFieldName("fantasy")
			generator.writeString(fantasy)
		} else {
			generator.writeNullField("fantasy")
		}

		if (monospace != null) {
			generator.writeFieldName("monospace")
			generator.writeString(monospace)
		} else {
			generator.writeNullField("monospace")
		}

		if (sansSerif != null) {
			generator.writeFieldName("sansSerif")
			generator.writeString(sansSerif)
		} else {
			generator.writeNullField("sansSerif")
		}

		if (serif != null) {
			generator.writeFieldName("serif")
			generator.writeString(serif)
		} else {
			generator.writeNullField("serif")
		}
	}

	companion object {
		fun parse(node: ObjectNode): PublicationStyleFontDefaults {
			// An absent key and an explicit JSON null both yield null, which matches what
			// serialize writes.
			val cursive = if (node["cursive"] == null || node["cursive"].isNull) {
				null
			} else {
				node["cursive"].asText()
			}

			// fallback is the only required property, and parsing stops with an IOException when
			// it is absent.
			val fallback = if (node["fallback"] == null) {
				throw IOException("JsonParser: Property missing when parsing PublicationStyleFontDefaults: 'fallback'")
			} else {
				node["fallback"].asText()
			}

			val fantasy = if (node["fantasy"] == null || node["fantasy"].isNull) {
				null
			} else {
				node["fantasy"].asText()
			}

			val monospace = if (node["monospace"] == null || node["monospace"].isNull) {
				null
			} else {
				node["monospace"].asText()
			}

			val sansSerif = if (node["sansSerif"] == null || node["sansSerif"].isNull) {
				null
			} else {
				node["sansSerif"].asText()
			}

			val serif = if (node["serif"] == null || node["serif"].isNull) {
				null
			} else {
				node["serif"].asText()
			}

			return PublicationStyleFontDefaults(cursive, fallback, fantasy, monospace, sansSerif, serif)
		}
	}
}
