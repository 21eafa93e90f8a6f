/*
 * Composes the account section as one horizontally centred column that fills the width, padded
 * from Dimens.spacing. When flag is true it shows the User's e-mail and a change-password button
 * given target; otherwise it shows a sign-in prompt and a create-account button whose click is a
 * remembered object built from extra. The composer's start and end calls emit the column's layout
 * node by hand, so every start needs its matching end in the same order.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.login3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dorbelia.core.models.User
import components.UiKit
import app.theme.Dimens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import n0.a
import y0.g
import com.dorbelia.library.R

/**
 * The login-information route's account section (ProfileLoginSectionRow): the e-mail and its button, or the
 * prompt to create an account.
 */
class AccountSettingsContent : (Composer, Int) -> Unit {
    /** 0 builds the account section (the only variant the app builds). */
    val variant: Int
    /**
     * Must hold a User when flag is true; the e-mail branch casts it and would throw otherwise.
     */
    val subject: Any?
    val target: Any?
    val flag: Boolean
    /**
     * Only read in the signed-out branch, as a Function0 wrapped for the create-account button.
     */
    val extra: Any?
    val enabled: Boolean

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // When the changed bits under mask 0xb equal 2 and the composer is skipping, the
                // previous output is kept and nothing is emitted.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val alignment = Alignment.CenterHorizontally
                    val base = Modifier
                    val fillWidth = androidx.compose.foundation.layout.c.f(base, 1.0f)
                    val spacing = Dimens.spacing
                    val edge = spacing.edge
                    val padded = androidx.compose.foundation.layout.a_2.p(fillWidth, edge, spacing.top, 0.0f, edge, 4)
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = n0.t_2.a(Arrangement.Top, alignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val content = materializerOf(padded)
                    composer.startReusableNode()
                    // A fresh node is created only on first insertion; on recomposition the
                    // existing node is reused and just updated.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is cached in a remembered slot and only applied again when
                    // inserting or when it differs from the cached value.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    // Each branch opens its own group key, so switching flag replaces one branch's
                    // slots with the other's instead of mixing them.
                    composer.startReplaceableGroup(2058660585)
                    if (flag) {
                        // Signed in: show the account's e-mail
                        composer.startReplaceableGroup(-173009126)
                        val email = (subject as User).email
                        val style = composer.consume(y0.v3_2.b).subtitle2
                        y0.t3_2.b(email, null, composer.consume(y0.g0_2.a).g(), 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, style, composer, 0, 0, 65530)
                        // Gap comes from spacing.gap here, while the signed-out branch uses a
                        // fixed 16.
                        sd.a_2.i(composer, androidx.compose.foundation.layout.c.k(base, spacing.gap))
                        // Button label is the change-password string with the e-mail icon; target
                        // and enabled are handed to the button.
                        UiKit.iconButton(UiKit.string(R.string.change_password, composer), null, 0L, null, false, null, R.drawable.ic_email, target as Function0<*>, enabled,
                            false, null, null, false, false, false, composer, 0, 0, 32318)
                        composer.endReplaceableGroup()
                    } else {
                        // Signed out: show the sign-in prompt
                        composer.startReplaceableGroup(-172438757)
                        // The app name string fills both format arguments of the prompt.
                        val prompt = UiKit.formattedString(R.string.signed_out_prompt,
                            arrayOf<Any>(UiKit.string(R.string.app_name, composer), UiKit.string(R.string.app_name, composer)), composer)
                        val style = composer.consume(y0.v3_2.b).subtitle2
                        y0.t3_2.b(prompt, null, composer.consume(y0.g0_2.a).g(), 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, style, composer, 0, 0, 65530)
                        sd.a_2.i(composer, androidx.compose.foundation.layout.c.k(base, 16.0f))
                        val label = UiKit.formattedString(R.string.create_account_in_app, arrayOf<Any>(UiKit.string(R.string.app_name, composer)), composer)
                        composer.startReplaceableGroup(-421178847)
                        val action = extra as Function0<*>
                        // The wrapper from A0.o0_2 is rebuilt only when extra changes or the slot
                        // is still empty, so later recompositions hand the button the same onClick
                        // object.
                        val actionChanged = composer.changed(action)
                        var remembered = composer.rememberedValue()
                        if (actionChanged || remembered == Composer.Empty) {
                            remembered = A0.o0_2(action, 23)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as Function0<*>
                        composer.endReplaceableGroup()
                        UiKit.actionButton(label, null, null, 0L, null, false, null, null, onClick, enabled, false, null, null, null,
                            false, false, false, null, composer, 0, 6, 260350)
                        composer.endReplaceableGroup()
                    }
                    // Closes, innermost first, the group from 2058660585, the layout node, then
                    // the groups from -1323940314 and -483455358.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            // Variant 1 (a Compose UI internal that R8 merged in) is in AccountSettingsContentOtherKinds.kt.
            else -> throw IllegalStateException()
        }
    }

    /**
     * Always sets variant 0, the only case invoke renders; primaryAction becomes target and
     * secondaryAction becomes extra.
     */
    constructor(
        isSignedIn: Boolean,
        user: User,
        primaryAction: Function0<*>,
        enabled: Boolean,
        secondaryAction: Function0<*>
    ) {
        variant = 0
        flag = isSignedIn
        subject = user
        target = primaryAction
        this.enabled = enabled
        extra = secondaryAction
    }
}
