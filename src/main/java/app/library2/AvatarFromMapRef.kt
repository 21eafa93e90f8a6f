package app.library2

import com.dorbelia.core.models.Avatar

/**
 * Exposes Avatar.fromMap as a function of field map and id.
 */
class AvatarFromMapRef(
  private val receiver: Avatar.Companion
) : Function2<Map<String, Any?>, String, Avatar> {
  override fun invoke(p1: Map<String, Any?>, p2: String): Avatar = receiver.fromMap(p1, p2)
}
