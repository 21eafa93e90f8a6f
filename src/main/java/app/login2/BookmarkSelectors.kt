package app.login2

import app.util5.CollectionsHelper

/** The selector list of a locator from one CFI (R8 moved this listOf into CollectionsHelper). */
fun CollectionsHelper.Companion.toSelector(cfi: String): List<String> = listOf(cfi)
