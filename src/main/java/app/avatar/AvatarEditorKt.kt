/*
 * Renders horizontal carousel pickers for an avatar's skin tone, hair style, hair colour, face,
 * body colour and glasses, plus a white surface that hosts ProfileContent. Each picker remembers a
 * starting list position derived from the current avatar. It pads the row so an item sits at
 * screen centre. On each recomposition it reads the row's first visible item and scroll offset to
 * decide which option is chosen, and reports a new Avatar through onAvatarChange. An offset above
 * 160 counts as the next item being chosen, and once scrolling stops a coroutine snaps the row to
 * that same item.
 */
package app.avatar

import android.content.res.Resources
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.AvatarAccessories
import com.dorbelia.core.models.AvatarBodyOptions
import com.dorbelia.core.models.AvatarHairOptions
import com.dorbelia.core.models.AvatarHairStyle
import com.dorbelia.core.models.AvatarPartOptions
import com.dorbelia.core.models.AvatarSkinOptions
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Item width in dp; the pickers subtract half of it from half the screen width to get the row
 * padding. For example, 1080 px at density 2.75 gives 392.7 dp, and 392.7 / 2 − 35 = 161.4 dp on
 * each side.
 */
val itemSize: Float = 70f

/**
 * Array order is carousel order, so an entry's index is its list position. Ids repeat across
 * styles (2 and 3 exist as both Short and Long), so lookups must match id and style together.
 * Index 4 is NoHair with id 0, and the last index is 8, which the "+ 1 <= 8" bound in
 * HairStylePicker relies on.
 */
val hairOptions: Array<AvatarHairOptions> = arrayOf(
	AvatarHairOptions(1, null, AvatarHairStyle.Short),
	AvatarHairOptions(2, null, AvatarHairStyle.Short),
	AvatarHairOptions(3, null, AvatarHairStyle.Short),
	AvatarHairOptions(4, null, AvatarHairStyle.Long),
	AvatarHairOptions(0, null, AvatarHairStyle.NoHair),
	AvatarHairOptions(2, null, AvatarHairStyle.Long),
	AvatarHairOptions(3, null, AvatarHairStyle.Long),
	AvatarHairOptions(5, null, AvatarHairStyle.Short),
	AvatarHairOptions(6, null, AvatarHairStyle.Long)
)

fun readIndex(indexState: MutableState<Int>): Int {
    return indexState.value
}

/**
 * Divides by the system display density, not the current activity's configuration; the !! throws
 * NullPointerException on null. Example: 1080 / 2.75 = 392.7.
 */
fun pixelsToDp(pixels: Int?): Float {
	return pixels!!.toFloat() / Resources.getSystem().displayMetrics.density
}

@Composable
fun SkinTonePicker(avatar: Avatar, onAvatarChange: (Avatar) -> Unit, scroll: Boolean) {
	// Falls back to 0 when the tone is not found (-1), so the row opens on its first item. Because
	// this sits in remember, later avatar changes do not move the starting position.
	val index = remember { SKIN_TONES.indexOf(avatar.skin.skinTone).let { if(it == -1)0 else it } }
	// The row starts with the chosen item first visible; the content padding then places that item
	// at the centre.
	val state_page = rememberLazyListState(index)
	val coroutine_scope = rememberCoroutineScope()
	// Starting index held as observable state and handed to skinToneItems together with the list
	// state, scroll flag and scope.
	val items = remember { mutableStateOf(index) }
	val horizontalPadding = (pixelsToDp(Resources.getSystem().displayMetrics.widthPixels) / 2 - itemSize / 2).dp

	LazyRow(
		state = state_page,
		contentPadding = PaddingValues(horizontalPadding, 20.dp, horizontalPadding, 20.dp)
	) {
		skinToneItems(state_page, items, scroll, coroutine_scope)
	}

	// An offset of 160 px or less selects the first visible tone, and a larger offset selects the
	// following one. For example, index 3 at offset 170 reports SKIN_TONES[4]. The first branch
	// fires only when the tone differs, while the second fires on every recomposition while the
	// offset stays above 160.
	if (avatar.skin.skinTone != SKIN_TONES[state_page.firstVisibleItemIndex] && state_page.firstVisibleItemScrollOffset <= 160) {
		onAvatarChange(avatar.setSkin(AvatarSkinOptions(SKIN_TONES[state_page.firstVisibleItemIndex])))
	} else if (state_page.firstVisibleItemScrollOffset > 160) {
		onAvatarChange(avatar.setSkin(AvatarSkinOptions(SKIN_TONES[state_page.firstVisibleItemIndex + 1])))
	}

	// Snap to the nearest item once scrolling has stopped, at offset 25 like a tapped item
	// (ScrollToSelectedValue), where the check stops; every picker below snaps the same way.
	if (!state_page.isScrollInProgress && state_page.firstVisibleItemScrollOffset != 25) {
		// Uses the same 160 threshold as the selection rule, so the snap target is the option
		// already reported.
		if (state_page.firstVisibleItemScrollOffset <= 160) {
			coroutine_scope.launch { ScrollToCurrentEntry(state_page) }
		} else {
			coroutine_scope.launch { ScrollToNextEntry(state_page) }
		}
	}
}

@Composable
fun HairStylePicker(avatar: Avatar, onAvatarChange: (Avatar) -> Unit, scroll: Boolean
) {
	// indexOf compares with equals; the probe uses a null colour, as every entry does. If no entry
	// matches, the row starts at 0.
	val index = remember {
		hairOptions.indexOf(AvatarHairOptions(avatar.hair.id, null, avatar.hair.style)).let { if(it == -1)0 else it }
	}
	val state_page = rememberLazyListState(index)
	val coroutine_scope = rememberCoroutineScope()
	val items = remember { mutableStateOf(index) }
	val horizontalPadding = (pixelsToDp(Resources.getSystem().displayMetrics.widthPixels) / 2 - itemSize / 2).dp

	LazyRow(
		state = state_page,
		contentPadding = PaddingValues(horizontalPadding, 20.dp, horizontalPadding, 20.dp)
	) {
		hairStyleItems(state_page, items, scroll, coroutine_scope)
	}

	// Only the offset-above-160 case acts inside this branch: it picks the next entry, clamped at
	// index 8 so a tenth entry is never read. For example, index 8 at offset 200 stays on 8. The
	// else branch covers a different entry at offset 160 or less. Both branches carry the avatar's
	// current hair colour into the new style via setColor.
	if (avatar.hair.id == hairOptions[state_page.firstVisibleItemIndex].id && avatar.hair.style == hairOptions[state_page.firstVisibleItemIndex].style || state_page.firstVisibleItemScrollOffset > 160) {
		if (state_page.firstVisibleItemScrollOffset > 160) onAvatarChange(
			avatar.setHair(hairOptions[(if (state_page.firstVisibleItemIndex + 1 <= 8) state_page.firstVisibleItemIndex + 1 else state_page.firstVisibleItemIndex)].setColor(avatar.hair.color))
		)
	} else {
		onAvatarChange(avatar.setHair(hairOptions[state_page.firstVisibleItemIndex].setColor(avatar.hair.color)))
	}

	// Snap to the nearest item once scrolling has stopped
	if (!state_page.isScrollInProgress && state_page.firstVisibleItemScrollOffset != 25) {
		if (state_page.firstVisibleItemScrollOffset <= 160) {
			coroutine_scope.launch { ScrollToCurrentItem(state_page) }
		} else {
			// Same clamp as the selection above, so the snap and the reported style agree at the
			// last entry.
			val targetIndex = if (state_page.firstVisibleItemIndex + 1 <= 8) state_page.firstVisibleItemIndex + 1 else state_page.firstVisibleItemIndex
			coroutine_scope.launch { ScrollToFixedIndex(state_page, targetIndex) }
		}
	}
}

@Composable
fun HairColorPicker(avatar: Avatar, onAvatarChange: (Avatar) -> Unit, scroll: Boolean) {
	val index = remember {
		HAIR_COLORS.indexOf(avatar.hair.color).let { if(it == -1)0 else it }
	}
	val state_page = rememberLazyListState(index)
	val coroutine_scope = rememberCoroutineScope()
	val items = remember { mutableStateOf(index) }
	val horizontalPadding = (pixelsToDp(Resources.getSystem().displayMetrics.widthPixels) / 2 - itemSize / 2).dp

	LazyRow(
		state = state_page,
		contentPadding = PaddingValues(horizontalPadding, 20.dp, horizontalPadding, 20.dp)
	) {
		hairColorItems(state_page, items, scroll, coroutine_scope)
	}

	// Same rule as the skin picker. For example, index 2 at offset 100 reports HAIR_COLORS[2] if
	// it differs, and at offset 200 it reports HAIR_COLORS[3].
	if (avatar.hair.color != HAIR_COLORS[state_page.firstVisibleItemIndex] && state_page.firstVisibleItemScrollOffset <= 160) {
		onAvatarChange(avatar.setHairColor(HAIR_COLORS[state_page.firstVisibleItemIndex]))
	} else if (state_page.firstVisibleItemScrollOffset > 160) {
		onAvatarChange(avatar.setHairColor(HAIR_COLORS[state_page.firstVisibleItemIndex + 1]))
	}

	// Snap to the nearest item once scrolling has stopped
	if (!state_page.isScrollInProgress && state_page.firstVisibleItemScrollOffset != 25) {
		if (state_page.firstVisibleItemScrollOffset <= 160) {
			coroutine_scope.launch { ScrollToCurrentPage(state_page) }
		} else {
			coroutine_scope.launch { ScrollToNextPage(state_page) }
		}
	}
}

@Composable
fun FacePicker(avatar: Avatar, onAvatarChange: (Avatar) -> Unit, scroll: Boolean) {
	// Face ids are taken as 1-based, with list position = id − 1 (id 1 → position 0). Unlike the
	// other pickers, there is no fallback for an unexpected id.
	val index = remember { avatar.face.id - 1 }
	val state_page = rememberLazyListState(index)
	val coroutine_scope = rememberCoroutineScope()
	val items = remember { mutableStateOf(index) }
	val horizontalPadding = (pixelsToDp(Resources.getSystem().displayMetrics.widthPixels) / 2 - itemSize / 2).dp

	LazyRow(
		state = state_page,
		contentPadding = PaddingValues(horizontalPadding, 30.dp, horizontalPadding, 30.dp)
	) {
		faceItems(state_page, items, scroll, coroutine_scope)
	}

	// Position p maps back to face p + 1, or p + 2 past the 160 threshold. For example, position 2
	// at offset 200 reports face 4.
	if (avatar.face.id != state_page.firstVisibleItemIndex + 1 && state_page.firstVisibleItemScrollOffset <= 160) {
		onAvatarChange(avatar.setFace(state_page.firstVisibleItemIndex + 1))
	} else if (state_page.firstVisibleItemScrollOffset > 160) onAvatarChange(avatar.setFace(state_page.firstVisibleItemIndex + 2))

	// Snap to the nearest item once scrolling has stopped
	if (!state_page.isScrollInProgress && state_page.firstVisibleItemScrollOffset != 25) {
		if (state_page.firstVisibleItemScrollOffset <= 160) {
			coroutine_scope.launch { ScrollToCurrentRow(state_page) }
		} else {
			coroutine_scope.launch { ScrollToNextItem(state_page) }
		}
	}
}

@Composable
fun BodyPicker(
	avatar: Avatar, onAvatarChange: (Avatar) -> Unit, scroll: Boolean
) {
	val index = remember {
		// Unknown body colours fall back to position 0.
		BODY_COLORS.indexOf(avatar.body.color).let { if(it == -1)0 else it }
	}
	val state_page = rememberLazyListState(index)
	val coroutine_scope = rememberCoroutineScope()
	val items = remember { mutableStateOf(index) }
	val horizontalPadding = (pixelsToDp(Resources.getSystem().displayMetrics.widthPixels) / 2 - itemSize / 2).dp

	LazyRow(
		state = state_page,
		contentPadding = PaddingValues(horizontalPadding, 20.dp, horizontalPadding, 20.dp)
	) {
		bodyColorItems(state_page, items, scroll, coroutine_scope)
	}

	// Same threshold rule as the other colour pickers, wrapping the colour in new
	// AvatarBodyOptions.
	if (avatar.body.color != BODY_COLORS[state_page.firstVisibleItemIndex] && state_page.firstVisibleItemScrollOffset <= 160) {
		onAvatarChange(avatar.setBody(AvatarBodyOptions(BODY_COLORS[state_page.firstVisibleItemIndex])))
	} else if (state_page.firstVisibleItemScrollOffset > 160) onAvatarChange(
		avatar.setBody(AvatarBodyOptions(BODY_COLORS[state_page.firstVisibleItemIndex + 1]))
	)

	// Snap to the nearest item once scrolling has stopped
	if (!state_page.isScrollInProgress && state_page.firstVisibleItemScrollOffset != 25) {
		if (state_page.firstVisibleItemScrollOffset <= 160) {
			coroutine_scope.launch { ScrollToCurrentSlot(state_page) }
		} else {
			coroutine_scope.launch { ScrollToNextSlot(state_page) }
		}
	}
}


@Composable
fun GlassesPicker(avatar: Avatar, onAvatarChange: (Avatar) -> Unit, scroll: Boolean) {
	val index = remember {
		// The glasses id is used directly as the list position, and -1 maps to position 0, so
		// position 0 stands for id -1.
		avatar.accessories.glasses.id.let { if(it == -1)0 else it }
	}
	val horizontalPadding = (pixelsToDp(Resources.getSystem().displayMetrics.widthPixels) / 2 - itemSize / 2).dp
	val state_page = rememberLazyListState(index)
	val coroutine_scope = rememberCoroutineScope()
	val items = remember { mutableStateOf(index) }

	LazyRow(
		state = state_page,
		contentPadding = PaddingValues(horizontalPadding, 20.dp, horizontalPadding, 20.dp)
	) {
		glassesItems(state_page, items, scroll, coroutine_scope)
	}

	// At position 0, an id other than -1 is reset to -1; an avatar already at -1 triggers no call,
	// so nothing is re-sent on each recomposition. Any other position p reports glasses id p, or p
	// + 1 past the 160 threshold. Each change builds AvatarAccessories from the glasses part
	// alone.
	if (avatar.accessories.glasses.id != state_page.firstVisibleItemIndex && state_page.firstVisibleItemScrollOffset <= 160) {
		if (state_page.firstVisibleItemIndex == 0 && avatar.accessories.glasses.id != -1) {
			onAvatarChange(avatar.setAccessories(AvatarAccessories(AvatarPartOptions(-1))))
		} else if (state_page.firstVisibleItemIndex != 0) {
			onAvatarChange(avatar.setAccessories(AvatarAccessories(AvatarPartOptions(state_page.firstVisibleItemIndex))))
		}
	} else if (state_page.firstVisibleItemScrollOffset > 160) onAvatarChange(
		avatar.setAccessories(AvatarAccessories(AvatarPartOptions(state_page.firstVisibleItemIndex + 1)))
	)

	// Snap to the nearest item once scrolling has stopped
	if (!state_page.isScrollInProgress && state_page.firstVisibleItemScrollOffset != 25) {
		if (state_page.firstVisibleItemScrollOffset <= 160) {
			coroutine_scope.launch { ScrollToSelectedItem(state_page) }
		} else {
			coroutine_scope.launch { ScrollToNextGlassesItem(state_page) }
		}
	}
}

@Composable
fun SurfaceContainer(avatar: Avatar, onAvatarChange: (Avatar) -> Unit, isPaused: Boolean) {
	// Fills the full height when isPaused is true and 30% of it otherwise. Arguments are passed to
	// ProfileContent in the order isPaused, avatar, callback.
	Surface(
		modifier = Modifier
			.fillMaxHeight(if (isPaused) (1).toFloat() else  (0.3).toFloat())
			.fillMaxWidth(),
		color = Color.White
	) {
		ProfileContent(isPaused,avatar,onAvatarChange)
	}
}
