/*
 * Carries a navigation-started event (the action taken plus two flags) and converts it to and from
 * Jackson JSON. serialize adds its fields after the base class's fields, into an object the caller
 * opens. The companion's parse reads them back; objectType is optional and every other key is
 * required.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class NavigationStartedEngineEventData(objectType: EngineEventDataObjectType = EngineEventDataObjectType.NAVIGATION_STARTED_ENGINE_EVENT, type: EngineEventDataType, val dueToRenderingConfigChanged: Boolean, val navigationAction: NavigationAction, val replacedOngoingNavigation: Boolean) : ReaderViewEngineEventData(objectType, type) {

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Runs first so the base fields come first; the enclosing object is opened and closed by
        // the caller.
        super.serialize(generator)
        generator.writeFieldName("dueToRenderingConfigChanged")
        generator.writeBoolean(dueToRenderingConfigChanged)
        generator.writeFieldName("navigationAction")
        // Not wrapped in start and end object, so NavigationAction.serialize must write a complete
        // value itself; its parse accepts any JsonNode to match.
        navigationAction.serialize(generator)
        generator.writeFieldName("replacedOngoingNavigation")
        generator.writeBoolean(replacedOngoingNavigation)
    }

companion object {
    @Throws(IOException::class)
    fun parse(node: ObjectNode): NavigationStartedEngineEventData {
        // An absent objectType falls back to the navigation-started value instead of throwing.
        val objectType = if (node.get("objectType") == null) EngineEventDataObjectType.NAVIGATION_STARTED_ENGINE_EVENT else EngineEventDataObjectType.parse(node.get("objectType"))
        val type = EngineEventDataType.parse(node.get("type") ?: throw IOException("JsonParser: Property missing when parsing NavigationStartedEngineEventData: 'type'"))
        // A value that is present but not boolean is converted by Jackson's asBoolean, not
        // rejected.
        val dueToRenderingConfigChanged = (node.get("dueToRenderingConfigChanged") ?: throw IOException("JsonParser: Property missing when parsing NavigationStartedEngineEventData: 'dueToRenderingConfigChanged'")).asBoolean()
        val navigationAction = (NavigationAction.parse(node.get("navigationAction") ?: throw IOException("JsonParser: Property missing when parsing NavigationStartedEngineEventData: 'navigationAction'")))
        val replacedOngoingNavigation = (node.get("replacedOngoingNavigation") ?: throw IOException("JsonParser: Property missing when parsing NavigationStartedEngineEventData: 'replacedOngoingNavigation'")).asBoolean()
        return NavigationStartedEngineEventData(objectType, type, dueToRenderingConfigChanged, navigationAction, replacedOngoingNavigation)
    }
}
}
