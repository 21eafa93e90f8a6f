package app.reader2

import xmlmodel.LocalizableString

/** The same string (direction and language kept) with [value] as its text. */
internal fun LocalizableString.withValue(value: String): LocalizableString = copy(value = value)
