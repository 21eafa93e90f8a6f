/*
 * Exposes the AppThemeData companion's fromMap as a Function2 object, forwarding the map and key
 * unchanged.
 */
package app.library2

import com.dorbelia.core.models.AppThemeData

class AppThemeFromMapRef(
  private val receiver: AppThemeData.Companion
) : Function2<Map<String, Any?>, String, AppThemeData> {
  override fun invoke(data: Map<String, Any?>, key: String): AppThemeData = receiver.fromMap(data, key)
}
