/*
 * Lists the book genres, each paired with the lowercase, underscore-separated string kept as its
 * genreName.
 */
package com.dorbelia.core.models

enum class Genre(val genreName: String) {
    Adventure("adventure"),
    Biography("biography"),
    Crime("crime"),
    ChickLit("chick_lit"),
    Fantasy("fantasy"),
    History("history"),
    Humor("humor"),
    Horror("horror"),
    Love("love"),
    Nonfiction("nonfiction"),
    Novel("novel"),
    Scifi("scifi"),
    Sport("sport"),
    ShortStories("short_stories"),
    Poetry("poetry"),
    Thrill("thrill");
}
