/*
 * Models the engine event sent when a navigation finishes, recording which NavigationAction ran.
 * parse reads the type and action from a JSON object, defaulting objectType to
 * NAVIGATION_ENDED_ENGINE_EVENT when it is absent. serialize writes the base fields and then the
 * action as a string.
 */
package com.telnetro.readingsystem.base

import java.io.IOException

class NavigationEndedEngineEventData (
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.NAVIGATION_ENDED_ENGINE_EVENT,
    type: EngineEventDataType,
    val navigationAction: NavigationAction
) : ReaderViewEngineEventData(
    objectType,
    type
) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: com.fasterxml.jackson.databind.node.ObjectNode): NavigationEndedEngineEventData {
            val objectType: com.telnetro.readingsystem.base.EngineEventDataObjectType = run {
                val fieldNode = node["objectType"] ?: return@run com.telnetro.readingsystem.base.EngineEventDataObjectType.NAVIGATION_ENDED_ENGINE_EVENT
                com.telnetro.readingsystem.base.EngineEventDataObjectType.parse(fieldNode)
            }
            val type: com.telnetro.readingsystem.base.EngineEventDataType = com.telnetro.readingsystem.base.EngineEventDataType.parse(node["type"] ?: throw java.io.IOException("JsonParser: Property missing when parsing NavigationEndedEngineEventData: 'type'"))
            // navigationAction is required; a missing key throws here, and unrecognised text such
            // as "NEXT_PAGE" throws from NavigationAction.parse.
            val navigationAction: com.telnetro.readingsystem.base.NavigationAction = com.telnetro.readingsystem.base.NavigationAction.parse(node["navigationAction"] ?: throw java.io.IOException("JsonParser: Property missing when parsing NavigationEndedEngineEventData: 'navigationAction'"))
            return NavigationEndedEngineEventData(
                objectType,
                type,
                navigationAction
            )
        }
    }

    @Throws(java.io.IOException::class)
    override fun serialize(generator: com.fasterxml.jackson.core.JsonGenerator) {
        // The inherited fields are written first; as with the mouse event, only fields are
        // written, so the caller opens and closes the object.
        super.serialize(generator)
        generator.writeFieldName("navigationAction")
        navigationAction.serialize(generator)
    }
}
