/*
 * Forwards the map and key to Avatar's companion fromMap, exactly as AvatarFactoryRef does.
 */
package app.library2

import com.dorbelia.core.models.Avatar

class AvatarFromMapRef(
  private val receiver: Avatar.Companion
) : Function2<Map<String, Any?>, String, Avatar> {
  override fun invoke(data: Map<String, Any?>, key: String): Avatar = receiver.fromMap(data, key)
}
