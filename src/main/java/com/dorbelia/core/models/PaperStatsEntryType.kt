package com.dorbelia.core.models

/**
 * Kinds of paper stat entry, each paired with its stored string value.
 */
enum class PaperStatsEntryType(val value: String) {
    Normal("normal"),
    Override("override"),
}
