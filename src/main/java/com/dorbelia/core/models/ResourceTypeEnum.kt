/*
 * Two enum constants, each carrying a lowercase string key.
 */
package com.dorbelia.core.models

enum class ResourceTypeEnum(val key: String) {
    _String("string"),
    _Drawable("drawable"),
}
