/*
 * Lists the filter kinds, each paired with the string key it is stored under; MaterialId uses
 * "id".
 */
package com.dorbelia.core.models

enum class FilterType(val key: String) {
    MaterialType("material_type"), Age("age"), Language("language"),
    Genre("genre"), Lix("lix"), Organizations("organizations"), MaterialId("id"),
    GenreKeys("genre_keys"), ThemaCodes("thema_codes"), Selections("selection_ids");
}
