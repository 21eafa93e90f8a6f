package app.json

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.databind.ObjectMapper

/** The Jackson factory and mapper shared by the reading engine's message bridge. */
object JsonFactoryHolder {
    @JvmField
    val mapper: ObjectMapper = ObjectMapper()

    @JvmField
    val json: JsonFactory = mapper.factory
}
