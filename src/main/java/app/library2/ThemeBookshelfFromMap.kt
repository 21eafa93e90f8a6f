package app.library2

import com.dorbelia.core.models.ThemeBookshelf

internal class ThemeBookshelfFromMap : (Map<String, Any>, String) -> ThemeBookshelf {
    override fun invoke(p1: Map<String, Any>, p2: String) = ThemeBookshelf.fromMap(p1, p2)
}
