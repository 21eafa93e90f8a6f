/*
 * Draws one item of an avatar option row in a Compose lazy list, with the constructor's variant
 * choosing among six kinds of item. Every branch takes the same path: cast the raw arguments,
 * decide whether the item may be skipped, and compute a scale from listState so the item at the
 * snap position is larger. It then loads a drawable, works out whether the item is selected, and
 * builds a selectable modifier around a GoogleAuthHelper that gets the shared listState,
 * selectedState, onSelect and enabled. HairOptionsRow creates this class with the same variant
 * number and the same shared state, so the two must agree on variant meanings.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.avatar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.scale
import com.dorbelia.core.models.AvatarHairStyle
import kotlin.jvm.internal.Lambda
import app.animation2.V0_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import kotlinx.coroutines.CoroutineScope
import n0.a
import T0.a
import com.dorbelia.library.R

/**
 * Item content for one lazy row of avatar options; variant picks which row it draws (0 hair
 * styles, 1 hair colours, 2 through 5 other option rows), and index is the zero-based item
 * position passed as indexArg.
 */
class HairOptionItem(
    private val listState: LazyListState,
    private val selectedState: MutableState<Any?>,
    private val enabled: Boolean,
    private val onSelect: CoroutineScope,
    private val variant: Int
) : Lambda<Any>(4), Function4<Any?, Any?, Any?, Any?, Any> {

    /**
     * Each branch casts indexArg to the item index, composerArg to the composer and changedArg to the changed flags; a
     * different argument order would fail the casts.
     */
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        // Variant 0 tests firstVisibleItemIndex - 1 and firstVisibleItemIndex for its enlarged
        // item, while every other variant tests firstVisibleItemIndex and the item after it.
        if (variant == 0) {
            val index = (indexArg as Number).toInt()
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()

            // Skip the item when its index is unchanged and the composer allows skipping
            var dirty = changed
            // Bits 16 and 32 describe the index argument: when the caller left them unset, the
            // composer is asked whether index changed, adding 32 if it did and 16 if not.
            if ((changed and 112) == 0)
                dirty = dirty or if (composer.changed(index)) 32 else 16
            // Skipping needs dirty masked by 721 to equal exactly 144, meaning bit 16 (index
            // unchanged) and bit 128 are set and bits 1, 64 and 512 are clear. For example,
            // changed 128 with an unchanged index gives 144 and can skip, while changed 0 gives 16
            // and always redraws.
            if ((dirty and 721) == 144 && composer.skipping)
                composer.skipToGroupEnd()
            else {
                // Enlarge the item sitting at the snap position of the row
                val size = if (index == listState.firstVisibleItemIndex - 1 && listState.firstVisibleItemScrollOffset < 160) 2.5f else 1.71f
                // With firstVisibleItemIndex 4, item 3 gets 2.5 while the scroll offset is below
                // 160, and item 4 gets it once the offset passes 160. At exactly 160 neither test
                // holds and every item stays at 1.71.
                val boostedSize = if (index == listState.firstVisibleItemIndex && listState.firstVisibleItemScrollOffset > 160) 2.5f else size
                // Positions 1 to 3 have their own style drawable and any later position falls back
                // to the default; HairOptionsRow passes a count of 3 with this variant.
                val painterResId = when (index + 1) {
                    1 -> R.drawable.avatar_hair_style_1
                    2 -> R.drawable.avatar_hair_style_2
                    3 -> R.drawable.avatar_hair_style_3
                    else -> R.drawable.avatar_hair_style_default
                }
                val painter = W.e_2.y0(painterResId, composer)
                // This branch compares the one-based position index + 1 with
                // readIndex(selectedState), whereas the other branches compare the zero-based
                // index with selectedState.value directly.
                val isSelected = index + 1 == readIndex(selectedState)
                // A new MutableInteractionSource is created on each redraw of the item, and the
                // GoogleAuthHelper gets this branch's variant number, 0 here, besides the shared
                // state.
                val selectable = Ya.b_2.L(isSelected, MutableInteractionSource(), GoogleAuthHelper(index, enabled, onSelect, selectedState, listState, 0))

                // Here the scale is applied inside the call that adds itemSize, whereas every
                // other variant applies it to the result of that call.
                i4.a_2.f(
                    painter,
                    null,
                    androidx.compose.foundation.layout.c.m(androidx.compose.foundation.layout.a_2.c(selectable, 10f, 0f, 10f).scale(boostedSize), itemSize),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    56,
                    120
                )
            }
        } else if (variant == 1) {
            val index = (indexArg as Number).toInt()
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()

            var dirty = changed
            if ((changed and 112) == 0)
                dirty = dirty or if (composer.changed(index)) 32 else 16
            if ((dirty and 721) == 144 && composer.skipping)
                composer.skipToGroupEnd()
            else {
                // Colour rows switch between 1.4 and 1.0; with firstVisibleItemIndex 2 and offset
                // 200, item 3 is drawn at 1.4 and item 2 at 1.0.
                val size = if (index == listState.firstVisibleItemIndex && listState.firstVisibleItemScrollOffset < 160) 1.4f else 1.0f
                val boostedSize = if (index == listState.firstVisibleItemIndex + 1 && listState.firstVisibleItemScrollOffset > 160) 1.4f else size
                val painter = W.e_2.y0(R.drawable.avatar_hair_color_swatch, composer)
                // hairColors must have an entry for every index this row creates, which is the 6
                // passed with this variant in HairOptionsRow.
                val tint = hairColors[index].a
                // selectedState must hold a Number here, or the cast throws before anything is
                // drawn.
                val isSelected = index == (selectedState.value as Number).toInt()
                val selectable = Ya.b_2.L(isSelected, MutableInteractionSource(), GoogleAuthHelper(index, enabled, onSelect, selectedState, listState, 1))

                V0_2.a(
                    painter,
                    null,
                    androidx.compose.foundation.layout.c.m(androidx.compose.foundation.layout.a_2.c(selectable, 10f, 0f, 10f), itemSize).scale(boostedSize),
                    tint,
                    composer,
                    56,
                    0
                )
            }
        } else if (variant == 2) {
            val index = (indexArg as Number).toInt()
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()

            var dirty = changed
            if ((changed and 112) == 0)
                dirty = dirty or if (composer.changed(index)) 32 else 16
            if ((dirty and 721) == 144 && composer.skipping)
                composer.skipToGroupEnd()
            else {
                // Accessory items use 1.15 and 0.8 with the same 160-pixel switch as the colour
                // rows.
                val size = if (index == listState.firstVisibleItemIndex && listState.firstVisibleItemScrollOffset < 160) 1.15f else 0.8f
                val boostedSize = if (index == listState.firstVisibleItemIndex + 1 && listState.firstVisibleItemScrollOffset > 160) 1.15f else size

                // Position 1 and anything past 6 share the default drawable, so index 0 shows the
                // default accessory and indices 1 to 5 show accessories 2 to 6.
                val painterResId = when (index + 1) {
                    2 -> R.drawable.avatar_accessory_2
                    3 -> R.drawable.avatar_accessory_3
                    4 -> R.drawable.avatar_accessory_4
                    5 -> R.drawable.avatar_accessory_5
                    6 -> R.drawable.avatar_accessory_6
                    else -> R.drawable.avatar_accessory_default
                }
                val painter = W.e_2.y0(painterResId, composer)
                val isSelected = index == (selectedState.value as Number).toInt()
                val selectable = Ya.b_2.L(isSelected, MutableInteractionSource(), GoogleAuthHelper(index, enabled, onSelect, selectedState, listState, 2))

                i4.a_2.f(
                    painter,
                    null,
                    androidx.compose.foundation.layout.c.m(androidx.compose.foundation.layout.a_2.c(selectable, 10f, 0f, 10f), itemSize).scale(boostedSize),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    56,
                    120
                )
            }
        } else if (variant == 3) {
            val index = (indexArg as Number).toInt()
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()

            var dirty = changed
            if ((changed and 112) == 0)
                dirty = dirty or if (composer.changed(index)) 32 else 16
            if ((dirty and 721) == 144 && composer.skipping)
                composer.skipToGroupEnd()
            else {
                val size = if (index == listState.firstVisibleItemIndex && listState.firstVisibleItemScrollOffset < 160) 1.4f else 1.0f
                val boostedSize = if (index == listState.firstVisibleItemIndex + 1 && listState.firstVisibleItemScrollOffset > 160) 1.4f else size
                val painter = W.e_2.y0(R.drawable.avatar_skin_swatch, composer)
                // skinTones must have an entry for each of the 8 indices HairOptionsRow creates
                // for this variant.
                val tint = skinTones[index].a
                val isSelected = index == (selectedState.value as Number).toInt()
                val selectable = Ya.b_2.L(isSelected, MutableInteractionSource(), GoogleAuthHelper(index, enabled, onSelect, selectedState, listState, 3))

                V0_2.a(
                    painter,
                    null,
                    androidx.compose.foundation.layout.c.m(androidx.compose.foundation.layout.a_2.c(selectable, 10f, 0f, 10f), itemSize).scale(boostedSize),
                    tint,
                    composer,
                    56,
                    0
                )
            }
        } else if (variant == 4) {
            val index = (indexArg as Number).toInt()
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()

            var dirty = changed
            if ((changed and 112) == 0)
                dirty = dirty or if (composer.changed(index)) 32 else 16
            if ((dirty and 721) == 144 && composer.skipping)
                composer.skipToGroupEnd()
            else {
                // The hair preview row uses the same 1.4 and 1.0 scaling as the colour rows.
                val size = if (index == listState.firstVisibleItemIndex && listState.firstVisibleItemScrollOffset < 160) 1.4f else 1.0f
                val boostedSize = if (index == listState.firstVisibleItemIndex + 1 && listState.firstVisibleItemScrollOffset > 160) 1.4f else size
                val isSelected = index == (selectedState.value as Number).toInt()
                val selectable = Ya.b_2.L(isSelected, MutableInteractionSource(), GoogleAuthHelper(index, enabled, onSelect, selectedState, listState, 4))
                // The modifier is built before the layout node opens because it is materialized
                // into that node further down.
                val modifier = androidx.compose.foundation.layout.c.m(androidx.compose.foundation.layout.a_2.c(selectable, 10f, 0f, 10f), itemSize).scale(boostedSize)

                // Inlined box layout that stacks the base icon and the hair layers
                composer.startReplaceableGroup(733328855)
                val measurePolicy = n0.p_2.c(Alignment.TopStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val content = materializerOf(modifier)
                // A node is created only while the composer is inserting; on later recompositions
                // the existing node is reused and only its properties are updated.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Updater.set writes the measure policy and the composition locals only on
                // insertion or when the value differs from what the node already holds.
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is remembered in the slot table and applied again only on insertion
                // or when it differs from the remembered value.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)

                // Layers are emitted in the order base, front hair, back hair, and later children
                // of a layout node are drawn over earlier ones.
                V0_2.a(W.e_2.y0(R.drawable.avatar_base, composer), null, null, 0L, composer, 56, 12)

                // Each optional layer sits in its own replaceable group, so a condition that flips
                // between recompositions does not shift the slots of what follows.
                composer.startReplaceableGroup(-591746044)
                val options = hairOptions
                // Front hair is drawn only for Short and Long styles. index stays inside
                // hairOptions because HairOptionsRow sizes this row by hairOptions.size.
                if (options[index].style.equals(AvatarHairStyle.Short) || options[index].style.equals(AvatarHairStyle.Long)) {
                    // Ids 2 to 6 have their own front drawable; every other id falls back to the
                    // default.
                    val painterResId = when (options[index].id) {
                        2 -> R.drawable.avatar_hair_front_2
                        3 -> R.drawable.avatar_hair_front_3
                        4 -> R.drawable.avatar_hair_front_4
                        5 -> R.drawable.avatar_hair_front_5
                        6 -> R.drawable.avatar_hair_front_6
                        else -> R.drawable.avatar_hair_front_default
                    }
                    V0_2.a(W.e_2.y0(painterResId, composer), null, null, 0L, composer, 56, 12)
                }
                composer.endReplaceableGroup()

                composer.startReplaceableGroup(-591732974)
                // Back hair is added only for Long, and only ids 3, 4 and 6 have their own back
                // drawable, so a Long option with id 5 gets front_5 with the default back.
                if (options[index].style.equals(AvatarHairStyle.Long)) {
                    val painterResId = when (options[index].id) {
                        3 -> R.drawable.avatar_hair_back_3
                        4 -> R.drawable.avatar_hair_back_4
                        6 -> R.drawable.avatar_hair_back_6
                        else -> R.drawable.avatar_hair_back_default
                    }
                    V0_2.a(W.e_2.y0(painterResId, composer), null, null, 0L, composer, 56, 12)
                }

                // The end calls run innermost first: this group, the content group, the node, then
                // the two outer layout groups. Reordering them would leave the composer's groups
                // mismatched.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        } else {
            // Every variant outside 0 to 4 lands here; HairOptionsRow passes 5.
            val index = (indexArg as Number).toInt()
            val composer = composerArg as Composer
            val changed = (changedArg as Number).toInt()

            var dirty = changed
            if ((changed and 112) == 0)
                dirty = dirty or if (composer.changed(index)) 32 else 16
            if ((dirty and 721) == 144 && composer.skipping)
                composer.skipToGroupEnd()
            else {
                val size = if (index == listState.firstVisibleItemIndex && listState.firstVisibleItemScrollOffset < 160) 1.4f else 1.0f
                val boostedSize = if (index == listState.firstVisibleItemIndex + 1 && listState.firstVisibleItemScrollOffset > 160) 1.4f else size
                val painter = W.e_2.y0(R.drawable.avatar_body_color_swatch, composer)
                // bodyColors must have an entry for each of the 8 indices HairOptionsRow creates
                // for variant 5.
                val tint = bodyColors[index].a
                val isSelected = index == (selectedState.value as Number).toInt()
                val selectable = Ya.b_2.L(isSelected, MutableInteractionSource(), GoogleAuthHelper(index, enabled, onSelect, selectedState, listState, 5))

                V0_2.a(
                    painter,
                    null,
                    androidx.compose.foundation.layout.c.m(androidx.compose.foundation.layout.a_2.c(selectable, 10f, 0f, 10f), itemSize).scale(boostedSize),
                    tint,
                    composer,
                    56,
                    0
                )
            }
        }
        // Unit is returned on every path, including the skipped one, to satisfy the Any return
        // type.
        return Unit
    }
}
