/*
 * Pairs each hair style with the lowercase string stored in maps; from ignores case and falls back
 * to Long.
 */
package com.dorbelia.core.models

enum class AvatarHairStyle(
    val value: String,
) {
    NoHair("no_hair"),
    Short("short"),
    Long("long");

    companion object {
        fun from(value: String?): AvatarHairStyle {
            return AvatarHairStyle.values().find { it.value.equals(value, true) } ?: Long
        }
    }
}
