package app.login3

import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import com.dorbelia.core.models.User
import components.UiKit
import screens.PointerInputContent
import theme.Dimensions

/**
 * Account section content, or a composition-local wrapper, depending on [variant].
 */
class AccountSettingsContent : (A0.p_2, Int) -> Unit {
    /**
     * 0 builds the account section; any other value wraps PointerInputContent in a
     * composition-local provider.
     */
    val variant: Int
    val subject: Any?
    val target: Any?
    val flag: Boolean
    val extra: Any?
    val enabled: Boolean

    constructor(
        platformValue: androidx.compose.ui.platform.N0_2,
        element: SuspendPointerInputElement,
        flag: Boolean,
        state: x0.D_2,
        enabled: Boolean
    ) {
        // The constructor fixes variant, so the properties always hold the types that invoke casts
        // them to.
        variant = 1
        subject = platformValue
        target = element
        this.flag = flag
        extra = state
        this.enabled = enabled
    }

    override fun invoke(composer: A0.p_2, changed: Int) {
        when (variant) {
            0 -> {
                // When the changed bits show no parameter changed and the composer can skip,
                // recomposition is skipped entirely.
                if ((changed and 0xb) == 2 && composer.D()) {
                    composer.P()
                } else {
                    val alignment = N0.a_2.e0
                    val base = N0.j_2.a
                    val fillWidth = androidx.compose.foundation.layout.c.f(base, 1.0f)
                    val spacing = Dimensions.spacing
                    val edge = spacing.edge
                    val padded = androidx.compose.foundation.layout.a_2.p(fillWidth, edge, spacing.top, 0.0f, edge, 4)
                    // The numeric group keys must stay stable between compositions; changing them
                    // discards the remembered state in the group.
                    composer.V(-483455358)
                    val measurePolicy = n0.t_2.a(n0.j_2.c, alignment, composer)
                    composer.V(-1323940314)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val factory = i1.i_2.b
                    val content = util.delegate.W_2.j(padded)
                    composer.Y()
                    // On insertion the layout node is created with factory; otherwise the existing
                    // node is reused.
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    A0.r_2.T(composer, measurePolicy, i1.i_2.f)
                    A0.r_2.T(composer, locals, i1.i_2.e)
                    val setKeyHash = i1.i_2.h
                    // The composite key hash is written only on insertion or when it differs from
                    // the stored value.
                    if (composer.O || composer.L() != keyHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, content, A0.K0_2(composer), composer, 2058660585)
                    // flag selects the signed-in or signed-out branch; each branch opens its own
                    // group and closes it with r(false).
                    if (flag) {
                        // Signed in: show the account's e-mail
                        composer.V(-173009126)
                        // subject must be a User here, so this cast fails if variant 0 is built
                        // with another type.
                        val email = (subject as User).email
                        val style = (composer.k(y0.v3_2.b) as y0.u3_2).h
                        y0.t3_2.b(email, null, (composer.k(y0.g0_2.a) as y0.e0_2).g(), 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, style, composer, 0, 0, 65530)
                        sd.a_2.i(composer, androidx.compose.foundation.layout.c.k(base, spacing.gap))
                        UiKit.iconButton(UiKit.string(2131886660, composer), null, 0L, null, false, null, 2131231383, target as A5.B_2, enabled,
                            false, null, null, false, false, false, composer, 0, 0, 32318)
                        composer.r(false)
                    } else {
                        // Signed out: show the sign-in prompt
                        composer.V(-172438757)
                        val prompt = UiKit.formattedString(2131887634,
                            arrayOf<Any>(UiKit.string(2131886124, composer), UiKit.string(2131886124, composer)), composer)
                        val style = (composer.k(y0.v3_2.b) as y0.u3_2).h
                        y0.t3_2.b(prompt, null, (composer.k(y0.g0_2.a) as y0.e0_2).g(), 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, style, composer, 0, 0, 65530)
                        sd.a_2.i(composer, androidx.compose.foundation.layout.c.k(base, 16.0f))
                        val label = UiKit.formattedString(2131886753, arrayOf<Any>(UiKit.string(2131886124, composer)), composer)
                        composer.V(-421178847)
                        val action = extra as A5.B_2
                        val actionChanged = composer.f(action)
                        var remembered = composer.L()
                        // The click lambda is rebuilt only when the action changes or nothing has
                        // been remembered yet, which keeps the same instance across
                        // recompositions.
                        if (actionChanged || remembered == A0.k.a) {
                            remembered = A0.o0_2(action, 23)
                            composer.g0(remembered)
                        }
                        val onClick = remembered as Function0<*>
                        composer.r(false)
                        UiKit.actionButton(label, null, null, 0L, null, false, null, null, onClick, enabled, false, null, null, null,
                            false, false, false, null, composer, 0, 6, 260350)
                        composer.r(false)
                    }
                    // Closes the groups and the node opened above; it must pair with the V calls
                    // made before it.
                    h0.c.u(composer, false, true, false, false)
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.D()) {
                    composer.P()
                } else {
                    // Provides subject as a composition local around the pointer-input content,
                    // which receives the remaining captured values.
                    A0.r_2.a(androidx.compose.ui.platform.g0_2.p.a(subject as androidx.compose.ui.platform.N0_2),
                        I0.f_2.b(composer, -1338858912,
                            PointerInputContent(target as SuspendPointerInputElement, flag, extra as x0.D_2, enabled)),
                        composer, 56)
                }
            }
        }
    }

    /**
     * Variant 0: target holds the icon button's action and extra holds the sign-in action.
     */
    constructor(
        isSignedIn: Boolean,
        user: User,
        primaryAction: A5.B_2,
        enabled: Boolean,
        secondaryAction: A5.B_2
    ) {
        variant = 0
        flag = isSignedIn
        subject = user
        target = primaryAction
        this.enabled = enabled
        extra = secondaryAction
    }
}
