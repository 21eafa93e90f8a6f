package style

/** An inline CSS style of one property, as the annotation options take it (property name to value). */
fun cssStyleOf(property: String, value: String): Map<String, String> = mapOf(property to value)
