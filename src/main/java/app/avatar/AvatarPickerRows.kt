package app.avatar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.dorbelia.core.models.Avatar
import kotlinx.coroutines.CoroutineScope

/*
 * The rows of the avatar editor's pickers. Each picker's LazyRow content is the compiled row
 * lambda HairOptionsRow, whose variant picks the row: 0 glasses, 1 hair colours, 2 faces,
 * 3 skin tones, 4 hair styles, 5 body colours (HairOptionItem draws one item of each).
 */

@Suppress("UNCHECKED_CAST")
private fun LazyListScope.pickerRow(
    listState: LazyListState,
    selected: MutableState<Int>,
    enabled: Boolean,
    scope: CoroutineScope,
    variant: Int,
) {
    HairOptionsRow(listState, selected as MutableState<Any?>, enabled, scope, variant).invoke(this)
}

fun LazyListScope.glassesItems(listState: LazyListState, selected: MutableState<Int>, enabled: Boolean, scope: CoroutineScope) =
    pickerRow(listState, selected, enabled, scope, 0)

fun LazyListScope.hairColorItems(listState: LazyListState, selected: MutableState<Int>, enabled: Boolean, scope: CoroutineScope) =
    pickerRow(listState, selected, enabled, scope, 1)

fun LazyListScope.faceItems(listState: LazyListState, selected: MutableState<Int>, enabled: Boolean, scope: CoroutineScope) =
    pickerRow(listState, selected, enabled, scope, 2)

fun LazyListScope.skinToneItems(listState: LazyListState, selected: MutableState<Int>, enabled: Boolean, scope: CoroutineScope) =
    pickerRow(listState, selected, enabled, scope, 3)

fun LazyListScope.hairStyleItems(listState: LazyListState, selected: MutableState<Int>, enabled: Boolean, scope: CoroutineScope) =
    pickerRow(listState, selected, enabled, scope, 4)

fun LazyListScope.bodyColorItems(listState: LazyListState, selected: MutableState<Int>, enabled: Boolean, scope: CoroutineScope) =
    pickerRow(listState, selected, enabled, scope, 5)

/**
 * The editor panel inside SurfaceContainer: the pickers, one row each, every one editing [avatar]
 * through [onAvatarChange]; [enabled] is passed on as the pickers' scroll flag.
 */
@Composable
fun ProfileContent(enabled: Boolean, avatar: Avatar, onAvatarChange: (Avatar) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        SkinTonePicker(avatar, onAvatarChange, enabled)
        HairStylePicker(avatar, onAvatarChange, enabled)
        HairColorPicker(avatar, onAvatarChange, enabled)
        FacePicker(avatar, onAvatarChange, enabled)
        BodyPicker(avatar, onAvatarChange, enabled)
        GlassesPicker(avatar, onAvatarChange, enabled)
    }
}
