package components

/** A component type, optionally qualified by an annotation. */
data class QualifiedKey(val qualifier: Class<*>?, val type: Class<*>)
