/*
 * Composable content with two modes, chosen by the constructor used. Mode 0 fills its space with a
 * placeholder image when useIcon is set. Otherwise it passes the stored AsyncImagePainter, size
 * and text to G.c.h. Mode 1 emits one layout node whose modifier is clipped to the stored shape
 * and given white or Y5.d_2.l with RectangleShape. Inside that node it draws either an icon sized
 * by size or the calls for the stored Avatar's parts. The fields are typed loosely, so every cast
 * in invoke depends on kind matching the constructor. Every group and node opened must be closed
 * in reverse order.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.components

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.AvatarHairStyle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import com.dorbelia.library.R

class AvatarIconContent : (Composer, Int) -> Unit {
    // 0: image or labelled item, 1: avatar badge drawn on a clipped background
    private val kind: Int
    /**
     * In mode 0, true picks the placeholder over the painter. In mode 1, true picks the icon over
     * the avatar parts, and Y5.d_2.l over white.
     */
    private val useIcon: Boolean
    /**
     * Holds an AsyncImagePainter in mode 0 and a CornerBasedShape in mode 1. invoke casts it back
     * according to kind.
     */
    private val content: Any
    private val size: Float
    /**
     * Holds a String in mode 0 and a possibly null Avatar in mode 1.
     */
    private val extra: Any?

    constructor(
        useIcon: Boolean,
        content: AsyncImagePainter,
        size: Float,
        extra: String,
    ) {
        this.kind = 0
        this.useIcon = useIcon
        this.content = content
        this.size = size
        this.extra = extra
    }

    constructor(
        shape: CornerBasedShape,
        useIcon: Boolean,
        enabled: Boolean,
        holder: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
        size: Float,
        avatar: Avatar?,
    ) {
        this.kind = 1
        // The shape is kept in content and read back in invoke as the clip shape of the background
        // node.
        this.content = shape
        this.useIcon = useIcon
        this.size = size
        this.extra = avatar
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Skips the whole body only when the masked changed flags equal 2 and the composer
                // reports that it may skip. Any other flag value composes the content again.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (useIcon) {
                    // Each branch opens its own keyed group. Switching useIcon therefore replaces
                    // the previous branch's content instead of updating it in place.
                    composer.startReplaceableGroup(-117082368)
                    i4.a_2.f(
                        W.e_2.y0(R.drawable.img_avatar_placeholder, composer),
                        null,
                        Modifier.fillMaxSize(1.0f),
                        null,
                        ContentScale.Crop,
                        0.0f,
                        null,
                        composer,
                        25016,
                        104,
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-116789356)
                    // These casts hold because only the mode-0 constructor sets kind to 0, and it
                    // always stores a painter and a String.
                    G.c.h(
                        content as AsyncImagePainter,
                        true,
                        null,
                        size,
                        size,
                        true,
                        extra as String,
                        composer,
                        196664,
                        4,
                    )
                    composer.endReplaceableGroup()
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // The stored shape is applied with clip first. The colour step is chained onto
                    // the clipped modifier, not onto the bare one.
                    val clipped = modifier.clip(content as CornerBasedShape)
                    val background = androidx.compose.foundation.a_2.c(
                        clipped,
                        if (useIcon) Y5.d_2.l else Color.White,
                        RectangleShape,
                    )
                    composer.startReplaceableGroup(733328855)
                    // The measure policy is built before the node is started, because the updater
                    // sets it on the node right after creation.
                    val measurePolicy = n0.p_2.c(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val boxContent = materializerOf(background)
                    // On first composition a new node is created from the factory. On later passes
                    // the existing node is reused, and the updaters below refresh its measure
                    // policy and locals.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written only on insertion or when the remembered
                    // value differs. Recompositions with an unchanged hash skip that apply.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (boxContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    if (useIcon) {
                        composer.startReplaceableGroup(-1916019862)
                        // Only the icon is sized in Dp, so size 40f gives a 40 dp icon. The avatar
                        // part calls receive size as a raw Float.
                        val iconModifier = modifier.size(androidx.compose.ui.unit.Dp(size))
                        app.animation2.V0_2.a(W.e_2.y0(R.drawable.ic_avatar, composer), "avatar", iconModifier, Y5.d_2.q, composer, 3128, 0)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1915719007)
                        // A null avatar leaves the background node with no children in this
                        // branch.
                        val avatar = extra as Avatar?
                        if (avatar != null) {
                            // Each style runs a fixed call sequence. NoHair calls only f, Short
                            // calls f then i, and Long calls h, f, then i. Any other style runs an
                            // empty group. Distinct group keys keep the composer from reusing one
                            // style's content for another.
                            when (avatar.hair.style) {
                                AvatarHairStyle.NoHair -> {
                                    composer.startReplaceableGroup(303107203)
                                    s9.m0_2.f(avatar, size, composer, 8)
                                    composer.endReplaceableGroup()
                                }
                                AvatarHairStyle.Long -> {
                                    composer.startReplaceableGroup(303253368)
                                    s9.m0_2.h(avatar, size, composer, 8)
                                    s9.m0_2.f(avatar, size, composer, 8)
                                    s9.m0_2.i(avatar, size, composer, 8)
                                    composer.endReplaceableGroup()
                                }
                                AvatarHairStyle.Short -> {
                                    composer.startReplaceableGroup(303531965)
                                    s9.m0_2.f(avatar, size, composer, 8)
                                    s9.m0_2.i(avatar, size, composer, 8)
                                    composer.endReplaceableGroup()
                                }
                                else -> {
                                    // Opens and closes an empty group, so every style branch emits
                                    // exactly one group.
                                    composer.startReplaceableGroup(303710432)
                                    composer.endReplaceableGroup()
                                }
                            }
                            // The glasses group sits outside the style switch, so glasses are
                            // checked for every hair style, including styles that emit nothing
                            // above.
                            composer.startReplaceableGroup(353868075)
                            // An id of -1 means no glasses are worn
                            if (avatar.accessories.glasses.id != -1) {
                                s9.m0_2.e(avatar, size, composer, 8)
                            }
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    }
                    // Closing mirrors opening: the content group first, then the node, the inner
                    // group keyed -1323940314 and finally the outer layout group.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
