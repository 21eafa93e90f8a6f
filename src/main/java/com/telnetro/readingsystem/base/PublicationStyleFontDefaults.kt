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
	 * A null optional font is written as an explicit JSON null rather than left out, so parse
	 * receives every key.
	 */
	fun serialize(g: JsonGenerator) {
		if (cursive != null) {
			g.writeFieldName("cursive")
			g.writeString(cursive)
		} else {
			// writeNullField writes the name and the null together; the non-null branch needs a
			// separate writeFieldName.
			g.writeNullField("cursive")
		}

		g.writeFieldName("fallback")
		g.writeString(fallback)

		if (fantasy != null) {
			g.writeFieldName("fantasy")
			g.writeString(fantasy)
		} else {
			g.writeNullField("fantasy")
		}

		if (monospace != null) {
			g.writeFieldName("monospace")
			g.writeString(monospace)
		} else {
			g.writeNullField("monospace")
		}

		if (sansSerif != null) {
			g.writeFieldName("sansSerif")
			g.writeString(sansSerif)
		} else {
			g.writeNullField("sansSerif")
		}

		if (serif != null) {
			g.writeFieldName("serif")
			g.writeString(serif)
		} else {
			g.writeNullField("serif")
		}
	}

	companion object {
		fun parse(node: ObjectNode): PublicationStyleFontDefaults {
			// Absent and explicit-null fields both become null, so serialize followed by parse
			// gives back the same values.
			val cursive = if (node["cursive"] == null || node["cursive"].isNull) {
				null
			} else {
				node["cursive"].asText()
			}

			val fallback = if (node["fallback"] == null) {
				throw IOException("JsonParser: Property missing when parsing PublicationStyleFontDefaults: 'fallback'")
			} else {
				// fallback is the one required family; a JSON null here turns into the text "null"
				// instead of being rejected.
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
