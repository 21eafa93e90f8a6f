package app.library2

import com.dorbelia.core.models.ShelfLibraryConfig

/**
 * Adapts the ShelfLibraryConfig companion's fromMap to a two-argument function.
 */
class ShelfLibraryConfigMapper(i: Int, i1: Int, c1: Class<*>, o: Any?, s: String, s1: String) :
    kotlin.jvm.internal.FunctionReferenceImpl(i, o, c1, s, s1, i1), (Map<String, Any>, String) -> Any? {

    override fun invoke(p0: Map<String, Any>, p1: String): Any? {
        return (receiver as ShelfLibraryConfig.Companion).fromMap(p0, p1)
    }
}
