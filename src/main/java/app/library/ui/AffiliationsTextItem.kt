/*
 * Holds three Int values for one text item; extra may be null.
 */
package app.library.ui

data class AffiliationsTextItem(
    val title: Int,
    val description: Int,
    val extra: Int?,
)
