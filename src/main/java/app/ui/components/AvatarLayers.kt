package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.Avatar
import com.dorbelia.library.R
import s9.m0_2

/*
 * The avatar's layers that AvatarIconContent stacks (s9.m0_2.f/h/i/e: app composables R8 merged into
 * s9.m0_2, standing nowhere), written from those calls (avatar, size in dp, composer, changed) with
 * the editor's own layer drawables (HairOptionItem: the base, the hair's front and back layers by
 * hair id, the face row, the glasses row) in the avatar's colours. Each layer is tagged with what it draws.
 */

@Suppress("UNCHECKED_CAST")
private fun layer(painterId: Int, color: String?, size: Float, tag: String, composer: Composer) {
    val content: @Composable () -> Unit = {
        val tint = if (color == null) Color.Unspecified else Color(android.graphics.Color.parseColor(color))
        Icon(painterResource(painterId), null, Modifier.size(size.dp).testTag(tag), tint)
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/** The base: body in the skin tone, then the body colour, then the face (the face row's item of that id). */
fun m0_2.f(avatar: Avatar, size: Float, composer: Composer, changed: Int) {
    layer(R.drawable.avatar_base, avatar.skin.skinTone, size, "avatar skin", composer)
    layer(R.drawable.avatar_body_color_swatch, avatar.body.color, size, "avatar body", composer)
    val face = when (avatar.face.id) { 2 -> R.drawable.avatar_accessory_2; 3 -> R.drawable.avatar_accessory_3; 4 -> R.drawable.avatar_accessory_4; 5 -> R.drawable.avatar_accessory_5; 6 -> R.drawable.avatar_accessory_6; else -> R.drawable.avatar_accessory_default }
    layer(face, null, size, "avatar face ${avatar.face.id}", composer)
}

/** The back layer of long hair. */
fun m0_2.h(avatar: Avatar, size: Float, composer: Composer, changed: Int) {
    val id = when (avatar.hair.id) { 3 -> R.drawable.avatar_hair_back_3; 4 -> R.drawable.avatar_hair_back_4; 6 -> R.drawable.avatar_hair_back_6; else -> R.drawable.avatar_hair_back_default }
    layer(id, avatar.hair.color, size, "avatar hair back ${avatar.hair.id}", composer)
}

/** The front layer of short and long hair. */
fun m0_2.i(avatar: Avatar, size: Float, composer: Composer, changed: Int) {
    val id = when (avatar.hair.id) {
        2 -> R.drawable.avatar_hair_front_2; 3 -> R.drawable.avatar_hair_front_3; 4 -> R.drawable.avatar_hair_front_4; 5 -> R.drawable.avatar_hair_front_5; 6 -> R.drawable.avatar_hair_front_6; else -> R.drawable.avatar_hair_front_default
    }
    layer(id, avatar.hair.color, size, "avatar hair ${avatar.hair.id}", composer)
}

/** The glasses (the glasses row's item of that id: id 1 is its first item, after the "none" item). */
fun m0_2.e(avatar: Avatar, size: Float, composer: Composer, changed: Int) {
    val glasses = avatar.accessories.glasses.id
    val id = when (glasses) { 1 -> R.drawable.avatar_hair_style_1; 2 -> R.drawable.avatar_hair_style_2; 3 -> R.drawable.avatar_hair_style_3; else -> R.drawable.avatar_hair_style_default }
    layer(id, null, size, "avatar glasses $glasses", composer)
}
