/*
 * Models five renderer setups that travel as JSON, each pairing a fixed RendererType with an
 * integer renderer id and an optional options object. Each subclass's parse reads rendererId and
 * options from an ObjectNode but never reads a type property, because the subclass itself supplies
 * the type, so the caller must already know which subclass applies. Serialization runs the base
 * first, writing type then rendererId, and each subclass then appends options only when present.
 * Like the base, it writes bare fields and leaves the enclosing object's start and end to the
 * caller.
 */
package com.telnetro.nativebridge.message.view

/**
 * Subclasses pass their own RendererType constant here, so callers choose the type by choosing the
 * subclass and supply only rendererId.
 */
sealed class RendererConfiguration(
    val type: RendererType,
    val rendererId: Int
) {
    @Throws(java.io.IOException::class)
    open fun serialize(generator: com.fasterxml.jackson.core.JsonGenerator) {
            // Writes type before rendererId. Every override below calls this first, so options, if
            // any, come after these two fields.
            generator.writeFieldName("type")
            type.serialize(generator)
            generator.writeFieldName("rendererId")
            generator.writeNumber(rendererId)
        }
    /**
     * Passing no options is legal and round-trips: parse leaves options null when the key is
     * absent, and serialize then omits the key.
     */
    class FlipBook (
        rendererId: Int,
        val options: com.telnetro.readingsystem.renderer.FlipBookRendererOptions? = null
    ): RendererConfiguration(RendererType.FLIP_BOOK, rendererId) {
        companion object {
            @Throws(java.io.IOException::class)
            fun parse(node: com.fasterxml.jackson.databind.node.ObjectNode): RendererConfiguration.FlipBook {
                // Declared nullable only so the branch below can assign it. Since the else branch
                // throws, the compiler smart-casts it to Int at the constructor call.
                var rendererId: Int? = null
                var options: com.telnetro.readingsystem.renderer.FlipBookRendererOptions? = null

                val rendererIdProperty = node.get("rendererId")
                if (rendererIdProperty != null) {
                    // asInt does not check the JSON type, so a string like "7" becomes 7, and a
                    // non-numeric or null value becomes 0 instead of failing.
                    rendererId = rendererIdProperty.asInt()
                } else {
                    throw java.io.IOException(
                        "JsonParser: Property missing when parsing FlipBook: 'rendererId'"
                    )
                }

                val optionsProperty = node.get("options")
                // Only a missing key means no options. An explicit JSON null is a NullNode rather
                // than an ObjectNode, so it falls through to the throwing branch.
                if (optionsProperty == null) {
                    // Ignore, this property is optional.
                } else if (optionsProperty is com.fasterxml.jackson.databind.node.ObjectNode) {
                    // Hands only the options sub-object, not the whole renderer node, to the
                    // options type's own parser.
                    options = com.telnetro.readingsystem.renderer.FlipBookRendererOptions.parse(optionsProperty)
                } else {
                   throw java.io.IOException(
                       optionsProperty.toString() + "JsonParser: Expected an " +
                       "object when parsing FlipBookRendererOptions. Actual: "
                   )
                }

                return RendererConfiguration.FlipBook(
                    rendererId,
                    options = options
                )
            }
        }

        @Throws(java.io.IOException::class)
        override fun serialize(generator: com.fasterxml.jackson.core.JsonGenerator) {
                super.serialize(generator)

                if (options != null) {
                    generator.writeFieldName("options")
                    // The start and end markers are written here rather than by the options'
                    // serialize, mirroring how this class writes bare fields into an object its
                    // caller opened.
                    generator.writeStartObject()
                    options.serialize(generator)
                    generator.writeEndObject()
                }
            }
    }

    /**
     * Follows the same parse and serialize contract as FlipBook, differing only in the fixed
     * SINGLE_DOCUMENT_SCROLL type and the options class it reads and writes.
     */
    class SingleDocumentScroll (
        rendererId: Int,
        val options: com.telnetro.readingsystem.renderer.SingleDocumentScrollRendererOptions? = null
    ): RendererConfiguration(RendererType.SINGLE_DOCUMENT_SCROLL, rendererId) {
        companion object {
            @Throws(java.io.IOException::class)
            fun parse(node: com.fasterxml.jackson.databind.node.ObjectNode): RendererConfiguration.SingleDocumentScroll {
                var rendererId: Int? = null
                var options:
                        com.telnetro.readingsystem.renderer.SingleDocumentScrollRendererOptions? = null

                val rendererIdProperty = node.get("rendererId")
                if (rendererIdProperty != null) {
                    // As in every variant, the id comes from asInt, so {"rendererId": 3} gives 3
                    // and {"rendererId": true} gives 1 rather than an error.
                    rendererId = rendererIdProperty.asInt()
                } else {
                    throw java.io.IOException(
                        "JsonParser: Property missing when parsing SingleDocumentScroll: 'rendererId'"
                    )
                }

                val optionsProperty = node.get("options")
                // The missing-key case is the only one left as null. Any non-object value, such as
                // a number or an array, aborts the whole parse with an IOException.
                if (optionsProperty == null) {
                    // Ignore, this property is optional.
                } else if (optionsProperty is com.fasterxml.jackson.databind.node.ObjectNode) {
                    options = com.telnetro.readingsystem.renderer.SingleDocumentScrollRendererOptions.parse(optionsProperty)
                } else {
                   throw java.io.IOException(
                       optionsProperty.toString() + "JsonParser: Expected an " +
                       "object when parsing SingleDocumentScrollRendererOptions. Actual: "
                   )
                }

                return RendererConfiguration.SingleDocumentScroll(
                    rendererId,
                    options = options
                )
            }
        }

        @Throws(java.io.IOException::class)
        override fun serialize(generator: com.fasterxml.jackson.core.JsonGenerator) {
                // Options, when written, follow type and rendererId inside the same object.
                // Jackson rejects field names outside an object, so the caller must call
                // writeStartObject before this and writeEndObject after it.
                super.serialize(generator)

                if (options != null) {
                    generator.writeFieldName("options")
                    generator.writeStartObject()
                    options.serialize(generator)
                    generator.writeEndObject()
                }
            }
    }

    /**
     * Fixes the type to SINGLE_PAGE_SWIPE. parse checks no type property in the node, so a node
     * written by another variant still parses here as long as rendererId is present.
     */
    class SinglePageSwipe (
        rendererId: Int,
        val options: com.telnetro.readingsystem.renderer.SinglePageSwipeRendererOptions? = null
    ): RendererConfiguration(RendererType.SINGLE_PAGE_SWIPE, rendererId) {
        companion object {
            @Throws(java.io.IOException::class)
            fun parse(node: com.fasterxml.jackson.databind.node.ObjectNode): RendererConfiguration.SinglePageSwipe {
                var rendererId: Int? = null
                var options: com.telnetro.readingsystem.renderer.SinglePageSwipeRendererOptions? = null

                val rendererIdProperty = node.get("rendererId")
                if (rendererIdProperty != null) {
                    rendererId = rendererIdProperty.asInt()
                } else {
                    throw java.io.IOException(
                        "JsonParser: Property missing when parsing SinglePageSwipe: 'rendererId'"
                    )
                }

                val optionsProperty = node.get("options")
                if (optionsProperty == null) {
                    // Ignore, this property is optional.
                } else if (optionsProperty is com.fasterxml.jackson.databind.node.ObjectNode) {
                    // Any IOException from the nested options parser is not caught here, so a bad
                    // options object fails the whole renderer parse.
                    options = com.telnetro.readingsystem.renderer.SinglePageSwipeRendererOptions.parse(optionsProperty)
                } else {
                   throw java.io.IOException(
                       optionsProperty.toString() + "JsonParser: Expected an " +
                       "object when parsing SinglePageSwipeRendererOptions. Actual: "
                   )
                }

                return RendererConfiguration.SinglePageSwipe(
                    rendererId,
                    options = options
                )
            }
        }

        @Throws(java.io.IOException::class)
        override fun serialize(generator: com.fasterxml.jackson.core.JsonGenerator) {
                super.serialize(generator)

                if (options != null) {
                    generator.writeFieldName("options")
                    generator.writeStartObject()
                    options.serialize(generator)
                    generator.writeEndObject()
                }
            }
    }

    /**
     * Carries SPREAD_SWIPE as its type and SpreadSwipeRendererOptions as its optional payload,
     * with the same required-rendererId and optional-options rules as the other variants.
     */
    class SpreadSwipe (
        rendererId: Int,
        val options: com.telnetro.readingsystem.renderer.SpreadSwipeRendererOptions? = null
    ): RendererConfiguration(RendererType.SPREAD_SWIPE, rendererId) {
        companion object {
            @Throws(java.io.IOException::class)
            fun parse(node: com.fasterxml.jackson.databind.node.ObjectNode): RendererConfiguration.SpreadSwipe {
                var rendererId: Int? = null
                var options: com.telnetro.readingsystem.renderer.SpreadSwipeRendererOptions? = null

                val rendererIdProperty = node.get("rendererId")
                if (rendererIdProperty != null) {
                    rendererId = rendererIdProperty.asInt()
                } else {
                    throw java.io.IOException(
                        "JsonParser: Property missing when parsing SpreadSwipe: 'rendererId'"
                    )
                }

                // Example: {"rendererId": 2} parses to id 2 with null options, while
                // {"rendererId": 2, "options": "x"} throws because a text node is not an
                // ObjectNode.
                val optionsProperty = node.get("options")
                if (optionsProperty == null) {
                    // Ignore, this property is optional.
                } else if (optionsProperty is com.fasterxml.jackson.databind.node.ObjectNode) {
                    options = com.telnetro.readingsystem.renderer.SpreadSwipeRendererOptions.parse(optionsProperty)
                } else {
                   throw java.io.IOException(
                       optionsProperty.toString() + "JsonParser: Expected an " +
                       "object when parsing SpreadSwipeRendererOptions. Actual: "
                   )
                }

                return RendererConfiguration.SpreadSwipe(
                    rendererId,
                    options = options
                )
            }
        }

        @Throws(java.io.IOException::class)
        override fun serialize(generator: com.fasterxml.jackson.core.JsonGenerator) {
                // For id 2 and no options, this writes the fields type "SPREAD_SWIPE" and
                // rendererId 2 and nothing more.
                super.serialize(generator)

                if (options != null) {
                    generator.writeFieldName("options")
                    generator.writeStartObject()
                    options.serialize(generator)
                    generator.writeEndObject()
                }
            }
    }

    /**
     * Uses the STACK type with StackRendererOptions. Its parse and serialize follow the same
     * required-id, optional-object pattern as the other variants.
     */
    class Stack (
        rendererId: Int,
        val options: com.telnetro.readingsystem.renderer.StackRendererOptions? = null
    ): RendererConfiguration(RendererType.STACK, rendererId) {
        companion object {
            @Throws(java.io.IOException::class)
            fun parse(node: com.fasterxml.jackson.databind.node.ObjectNode): RendererConfiguration.Stack {
                var rendererId: Int? = null
                var options: com.telnetro.readingsystem.renderer.StackRendererOptions? = null

                // The lookup is by exact key, so a misspelled or differently cased rendererId
                // counts as missing and throws.
                val rendererIdProperty = node.get("rendererId")
                if (rendererIdProperty != null) {
                    rendererId = rendererIdProperty.asInt()
                } else {
                    throw java.io.IOException(
                        "JsonParser: Property missing when parsing Stack: 'rendererId'"
                    )
                }

                val optionsProperty = node.get("options")
                if (optionsProperty == null) {
                    // Ignore, this property is optional.
                } else if (optionsProperty is com.fasterxml.jackson.databind.node.ObjectNode) {
                    options = com.telnetro.readingsystem.renderer.StackRendererOptions.parse(optionsProperty)
                } else {
                   throw java.io.IOException(
                       optionsProperty.toString() + "JsonParser: Expected an " +
                       "object when parsing StackRendererOptions. Actual: "
                   )
                }

                return RendererConfiguration.Stack(
                    rendererId,
                    options = options
                )
            }
        }

        @Throws(java.io.IOException::class)
        override fun serialize(generator: com.fasterxml.jackson.core.JsonGenerator) {
                super.serialize(generator)

                // Because serialize writes options only when they are non-null, and parse accepts
                // their absence, a Stack built without options serializes and parses back to the
                // same id and null options.
                if (options != null) {
                    generator.writeFieldName("options")
                    generator.writeStartObject()
                    options.serialize(generator)
                    generator.writeEndObject()
                }
            }
    }
}
