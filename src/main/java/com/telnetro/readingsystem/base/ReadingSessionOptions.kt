/*
 * Carries the tokens needed to start a reading session, and reads and writes them as fields of a
 * JSON object with Jackson.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options used to initialize a new reading session.
 */
public data class ReadingSessionOptions(
    /**
     * @property publicationToken The publication token. Only written when set.
     */
    val publicationToken: String? = null,
    /**
     * @property userToken A token that identifies the user.
     */
    val userToken: String,
) {
    override fun toString(): String {
        return "ReadingSessionOptions(" +
            "publicationToken=" + publicationToken + ", " +
            "userToken=" + userToken +
            ")"
    }

    public companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReadingSessionOptions {
            // userToken is required, and its absence throws IOException; publicationToken is
            // optional, though a JSON null there becomes the text "null" through asText rather
            // than null.
            return ReadingSessionOptions(
                publicationToken = node["publicationToken"]?.asText(),
                userToken = (node["userToken"]
                    ?: throw IOException("JsonParser: Property missing when parsing ReadingSessionOptions: 'userToken'"))
                    .asText()
            )
        }
    }

    /**
     * Writes fields only, into an object the caller opened; publicationToken is left out when
     * null, so parse later sees it as absent and restores null.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        if (publicationToken != null) {
            generator.writeFieldName("publicationToken")
            generator.writeString(publicationToken)
        }
        generator.writeFieldName("userToken")
        generator.writeString(userToken)
    }
}
