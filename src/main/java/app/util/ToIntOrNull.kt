package app.util

/** [value] as an Int, or null when there is none. */
fun toIntOrNull(value: Long?): Int? = value?.toInt()
