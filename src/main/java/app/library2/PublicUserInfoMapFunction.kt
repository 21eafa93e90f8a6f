/*
 * Adapts PublicUserInfo.fromMap to a (document data, document id) mapping function for query
 * streams.
 */
package app.library2

import com.dorbelia.core.models.PublicUserInfo

internal class PublicUserInfoMapFunction : (Map<String, Any?>, String) -> PublicUserInfo {
    override operator fun invoke(data: Map<String, Any?>, anonymousParameter1: String): PublicUserInfo = PublicUserInfo.fromMap(data, anonymousParameter1)
}
