/*
 * Carries three boolean options and moves them to and from JSON: serialize writes them as boolean
 * fields into an object the caller has opened, and parse requires each property to be present.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class FocusOnReadingPositionOptions (
  val focusOnPageContainer: Boolean,
  val focusOnPageBodyElement: Boolean,
  val focusNearContentLocation: Boolean
) {

  /**
   * The field order matches the constructor, and no object framing is written, so the caller
   * supplies it.
   */
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("focusOnPageContainer")
    generator.writeBoolean(focusOnPageContainer)
    generator.writeFieldName("focusOnPageBodyElement")
    generator.writeBoolean(focusOnPageBodyElement)
    generator.writeFieldName("focusNearContentLocation")
    generator.writeBoolean(focusNearContentLocation)
  }

  companion object {

    fun parse(node: ObjectNode): FocusOnReadingPositionOptions {
      val focusOnPageContainerNode = node.get("focusOnPageContainer")
        ?: throw IOException("JsonParser: Property missing when parsing FocusOnReadingPositionOptions: 'focusOnPageContainer'")
      // asBoolean converts the node rather than checking its type: JSON null or unrecognised text
      // gives false, the text "true" gives true and a nonzero number gives true, so only a missing
      // property is an error.
      val focusOnPageContainer = focusOnPageContainerNode.asBoolean()
      val focusOnPageBodyElementNode = node.get("focusOnPageBodyElement")
        ?: throw IOException("JsonParser: Property missing when parsing FocusOnReadingPositionOptions: 'focusOnPageBodyElement'")
      val focusOnPageBodyElement = focusOnPageBodyElementNode.asBoolean()
      val focusNearContentLocationNode = node.get("focusNearContentLocation")
        ?: throw IOException("JsonParser: Property missing when parsing FocusOnReadingPositionOptions: 'focusNearContentLocation'")
      val focusNearContentLocation = focusNearContentLocationNode.asBoolean()
      return FocusOnReadingPositionOptions(focusOnPageContainer, focusOnPageBodyElement,
          focusNearContentLocation)
    }

  }
}
