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
    layer(2131231009, avatar.skin.skinTone, size, "avatar skin", composer)
    layer(2131231012, avatar.body.color, size, "avatar body", composer)
    val face = when (avatar.face.id) { 2 -> 2131230980; 3 -> 2131230981; 4 -> 2131230982; 5 -> 2131230983; 6 -> 2131230984; else -> 2131230979 }
    layer(face, null, size, "avatar face ${avatar.face.id}", composer)
}

/** The back layer of long hair. */
fun m0_2.h(avatar: Avatar, size: Float, composer: Composer, changed: Int) {
    val id = when (avatar.hair.id) { 3 -> 2131230990; 4 -> 2131230991; 6 -> 2131230992; else -> 2131230989 }
    layer(id, avatar.hair.color, size, "avatar hair back ${avatar.hair.id}", composer)
}

/** The front layer of short and long hair. */
fun m0_2.i(avatar: Avatar, size: Float, composer: Composer, changed: Int) {
    val id = when (avatar.hair.id) {
        2 -> 2131230994; 3 -> 2131230995; 4 -> 2131230996; 5 -> 2131230997; 6 -> 2131230998; else -> 2131230993
    }
    layer(id, avatar.hair.color, size, "avatar hair ${avatar.hair.id}", composer)
}

/** The glasses (the glasses row's item of that id: id 1 is its first item, after the "none" item). */
fun m0_2.e(avatar: Avatar, size: Float, composer: Composer, changed: Int) {
    val glasses = avatar.accessories.glasses.id
    val id = when (glasses) { 1 -> 2131230985; 2 -> 2131230986; 3 -> 2131230987; else -> 2131231010 }
    layer(id, null, size, "avatar glasses $glasses", composer)
}
