package app.ui.components

import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.AvatarHairStyle

/**
 * Holds one of two composable bodies, chosen by which constructor built it. The fields are typed
 * loosely and cast back in invoke according to kind.
 */
class AvatarIconContent : (A0.p_2, Int) -> Unit {
    // 0: image or labelled item, 1: avatar badge drawn on a clipped background
    private val kind: Int
    private val useIcon: Boolean
    private val content: Any
    private val size: Float
    private val extra: Any?

    constructor(
        useIcon: Boolean,
        content: t7.r_2,
        size: Float,
        extra: String,
    ) {
        this.kind = 0
        this.useIcon = useIcon
        this.content = content
        this.size = size
        this.extra = extra
    }

    /**
     * The enabled and holder arguments are not stored, so this variant's output does not depend on
     * them.
     */
    constructor(
        shape: u0.i_2,
        useIcon: Boolean,
        enabled: Boolean,
        holder: kotlin.jvm.internal.G_2,
        size: Float,
        avatar: Avatar?,
    ) {
        this.kind = 1
        this.content = shape
        this.useIcon = useIcon
        this.size = size
        this.extra = avatar
    }

    override fun invoke(composer: A0.p_2, changed: Int) {
        when (kind) {
            0 -> {
                // When the changed bits report no change and the composer allows skipping, the
                // whole body is skipped and the previous output is kept.
                if ((changed and 0xb) == 2 && composer.D()) {
                    composer.P()
                } else if (useIcon) {
                    // Each V call opens a group that the following r(false) must close. Keeping
                    // these pairs balanced on every branch keeps the composer's slot table
                    // consistent.
                    composer.V(-117082368)
                    i4.a_2.f(
                        W.e_2.y0(2131231436, composer),
                        null,
                        androidx.compose.foundation.layout.c.d(N0.j_2.a, 1.0f),
                        null,
                        g1.i_2.a,
                        0.0f,
                        null,
                        composer,
                        25016,
                        104,
                    )
                    composer.r(false)
                } else {
                    composer.V(-116789356)
                    G.c.h(
                        content as t7.r_2,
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
                    composer.r(false)
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.D()) {
                    composer.P()
                } else {
                    val modifier = N0.j_2.a
                    // The background is applied after clipping, so the fill follows the given
                    // shape instead of the full bounds.
                    val clipped = Z8.b_2.p(modifier, content as u0.i_2)
                    val background = androidx.compose.foundation.a_2.c(
                        clipped,
                        if (useIcon) Y5.d_2.l else T0.s_2.c,
                        T0.L_2.a,
                    )
                    composer.V(733328855)
                    val measurePolicy = n0.p_2.c(N0.a_2.a, false, composer)
                    composer.V(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val factory = i1.i_2.b
                    val boxContent = util.delegate.W_2.j(background)
                    composer.Y()
                    // A new node is created only while inserting. On recomposition the existing
                    // node is reused and its properties are updated below.
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.r_2.T(composer, measurePolicy, i1.i_2.f)
                    A0.r_2.T(composer, localMap, i1.i_2.e)
                    val setKeyHash = i1.i_2.h
                    // The key hash is written again only on insert or when it differs from the
                    // stored value, which avoids redundant updates.
                    if (composer.O || composer.L() != keyHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, boxContent, A0.K0_2(composer), composer, 2058660585)
                    if (useIcon) {
                        composer.V(-1916019862)
                        val iconModifier = androidx.compose.foundation.layout.c.q(modifier, size)
                        app.animation2.V0_2.a(W.e_2.y0(2131231437, composer), "avatar", iconModifier, Y5.d_2.q, composer, 3128, 0)
                        composer.r(false)
                    } else {
                        composer.V(-1915719007)
                        // A null avatar draws nothing inside the background, but the group still
                        // closes normally.
                        val avatar = extra as Avatar?
                        if (avatar != null) {
                            // Layer order matters because later calls draw on top. Long hair draws
                            // h before f, so that layer sits behind f, and i is drawn over f.
                            // Short hair omits h.
                            when (avatar.hair.style) {
                                AvatarHairStyle.NoHair -> {
                                    composer.V(303107203)
                                    s9.m0_2.f(avatar, size, composer, 8)
                                    composer.r(false)
                                }
                                AvatarHairStyle.Long -> {
                                    composer.V(303253368)
                                    s9.m0_2.h(avatar, size, composer, 8)
                                    s9.m0_2.f(avatar, size, composer, 8)
                                    s9.m0_2.i(avatar, size, composer, 8)
                                    composer.r(false)
                                }
                                AvatarHairStyle.Short -> {
                                    composer.V(303531965)
                                    s9.m0_2.f(avatar, size, composer, 8)
                                    s9.m0_2.i(avatar, size, composer, 8)
                                    composer.r(false)
                                }
                                else -> {
                                    composer.V(303710432)
                                    composer.r(false)
                                }
                            }
                            composer.V(353868075)
                            // An id of -1 means no glasses are worn
                            if (avatar.accessories.glasses.id != -1) {
                                s9.m0_2.e(avatar, size, composer, 8)
                            }
                            composer.r(false)
                        }
                        composer.r(false)
                    }
                    // Closes the box node and its groups opened above. This must stay matched with
                    // the start sequence.
                    h0.c.u(composer, false, true, false, false)
                }
            }
        }
    }
}
