package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A reference to an object in a specific format using a ref.
 *
 * @property type The object type
 */
open class SyncMediaObjectRef(
  val type: String
) {
  companion object {
    /**
     * Only type is read; any other keys in the node are ignored.
     */
    fun parse(node: ObjectNode): SyncMediaObjectRef {
      return SyncMediaObjectRef(
        type = (node.get("type") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaObjectRef: 'type'")).asText()
      )
    }
  }

  /**
   * Open so subclasses can append their own fields; the caller supplies the enclosing object
   * braces.
   */
  open fun serialize(generator: JsonGenerator) {
    // type
    generator.writeFieldName("type")
    generator.writeString(type)
  }
}
