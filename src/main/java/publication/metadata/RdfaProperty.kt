/*
 * An RDFa property name with an optional namespace. It writes both as fields of an object opened
 * by the caller.
 */
package publication.metadata

import com.fasterxml.jackson.core.JsonGenerator

data class RdfaProperty(val name: String, val namespace: String?) {
    internal fun writeJson(generator: JsonGenerator) {
        generator.writeFieldName("name")
        generator.writeString(name)
        if (namespace != null) {
            generator.writeFieldName("namespace")
            generator.writeString(namespace)
        } else {
            // A null namespace is written as an explicit JSON null, not left out.
            generator.writeNullField("namespace")
        }
    }
}
