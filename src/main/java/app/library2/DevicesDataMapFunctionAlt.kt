/*
 * Adapts DevicesData.fromMap to a (data, id) mapping function; the id argument is ignored.
 */
package app.library2

import com.dorbelia.core.models.DevicesData

internal object DevicesDataMapFunctionAlt : (Map<String, Any?>, String) -> DevicesData {
    override operator fun invoke(data: Map<String, Any?>, anonymousParameter1: String): DevicesData = DevicesData.fromMap(data)
}
