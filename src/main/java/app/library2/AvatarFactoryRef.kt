package app.library2

import com.dorbelia.core.models.Avatar

/**
 * Same adapter as AvatarFromMapRef, delegating straight to Avatar.fromMap.
 */
class AvatarFactoryRef(
  private val receiver: Avatar.Companion
) : Function2<Map<String, Any?>, String, Avatar> {
  override fun invoke(p1: Map<String, Any?>, p2: String): Avatar = receiver.fromMap(p1, p2)
}
