/*
 * Wraps the Avatar companion's fromMap in a Function2 that passes the map and key straight
 * through.
 */
package app.library2

import com.dorbelia.core.models.Avatar

class AvatarFactoryRef(
  private val receiver: Avatar.Companion
) : Function2<Map<String, Any?>, String, Avatar> {
  override fun invoke(data: Map<String, Any?>, key: String): Avatar = receiver.fromMap(data, key)
}
