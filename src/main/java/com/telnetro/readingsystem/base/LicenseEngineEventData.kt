/*
 * Carries a license-related engine event's publication token, optional reason and user token on
 * top of the base event data, and converts it to and from JSON through Jackson. serialize writes
 * the base fields first through super, then the three properties. parse reads an ObjectNode and
 * builds the event: a missing objectType falls back to LICENSE_ENGINE_EVENT, while any other
 * missing key raises an IOException.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class LicenseEngineEventData : EngineEventData {
    val publicationToken: String
    val reason: String?
    val userToken: String
    /**
     * objectType defaults to LICENSE_ENGINE_EVENT, so callers usually pass only the type and the
     * three values; the superclass constructor receives objectType and type.
     */
    internal constructor(objectType: EngineEventDataObjectType = EngineEventDataObjectType.LICENSE_ENGINE_EVENT, type: EngineEventDataType, publicationToken: String, reason: String?, userToken: String) : super(objectType = objectType, type = type) {
        this.publicationToken = publicationToken
        this.reason = reason
        this.userToken = userToken
    }

    @kotlin.Throws(java.io.IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("publicationToken")
        generator.writeString(this.publicationToken)
        // reason is written in both branches, as a string or as an explicit JSON null, so output
        // of serialize always contains the key that parse requires.
        if (null != this.reason) {
            generator.writeFieldName("reason")
            generator.writeString(this.reason)
        } else {
            generator.writeNullField("reason")
        }
        generator.writeFieldName("userToken")
        generator.writeString(this.userToken)
    }

    companion object {
        //noinspection Duplicates
        @kotlin.Throws(java.io.IOException::class)
        fun parse(node: ObjectNode): LicenseEngineEventData {
            val _objectTypeProp: EngineEventDataObjectType = run {
                var _objectTypeNode = node.get("objectType")
                if (_objectTypeNode == null) {
                    // NOTE: A missing data type falls back to the default value.
                    EngineEventDataObjectType.LICENSE_ENGINE_EVENT
                } else {
                    EngineEventDataObjectType.parse(_objectTypeNode)
                }
            }
            val _typeProp: EngineEventDataType = run {
                var _typeNode = node.get("type")
                if (_typeNode == null) {
                    throw IOException("JsonParser: Property missing when parsing LicenseEngineEventData: 'type'")
                } else {
                    EngineEventDataType.parse(_typeNode)
                }
            }
            // asText does not check the node type, so a numeric value such as 5 becomes the string
            // "5" instead of failing.
            val publicationTokenProp = run { node.get("publicationToken") ?: throw IOException("JsonParser: Property missing when parsing LicenseEngineEventData: 'publicationToken'") }.asText()
            // The key must be present, but its value may be JSON null: {"reason": null} yields a
            // Kotlin null, while an absent reason throws.
            val _reasonProp: String? = run {
                var _reasonNode = node.get("reason")
                if (_reasonNode == null) {
                    throw IOException("JsonParser: Property missing when parsing LicenseEngineEventData: 'reason'")
                } else {
                    if (_reasonNode.isNull) null else _reasonNode.asText()
                }
            }
            val userTokenProp = run { node.get("userToken") ?: throw IOException("JsonParser: Property missing when parsing LicenseEngineEventData: 'userToken'") }.asText()
            return LicenseEngineEventData(
                objectType = _objectTypeProp,
                type = _typeProp,
                publicationToken = publicationTokenProp,
                reason = _reasonProp,
                userToken = userTokenProp
            )
        }
    }
}
