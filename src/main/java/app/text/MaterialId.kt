package app.text

import app.velbezo.isValidIsbn

/** Whether [text] is a material id: the books' material ids are their ISBNs. */
fun isMaterialId(text: String): Boolean = isValidIsbn(text)
