package app.ui.components

/** Which favourite icon a search row or tile draws: a community group's or an entry's. */
enum class FavIconVariant {
    COMMUNITY,
    ENTRY,
}
