/*
 * Adds an id to an autocomplete suggestion and hands text, score and snippet to the base.
 */
package com.dorbelia.core.models

class AutoCompleteOrganization(
    val id: String,
    override val text: String,
    override val score: Double = 0.0,
    override val snippet: String? = null
) : AutoCompleteItemBase(
    text = text,
    score = score,
    snippet = snippet
)
