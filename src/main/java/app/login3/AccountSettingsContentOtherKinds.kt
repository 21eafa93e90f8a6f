/*
 * Wraps a pointer-input element's content in a composition-local provider. The constructor stores
 * its five arguments in loosely typed fields. When composed, invoke casts them back, builds
 * PointerInputContent as a tracked composable lambda, and runs it inside CompositionLocalProvider
 * with a value made from subject.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.login3

import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import androidx.compose.ui.platform.LocalViewConfiguration
import com.dorbelia.core.models.User
import components.UiKit
import screens.PointerInputContent
import app.theme.Dimens as Dimensions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import n0.a
import y0.g
import y0.h

// app.login3.AccountSettingsContent's variant 1, moved out of it: R8 merged a Compose UI internal (the
// composition-local provider around a pointer-input element's content) into that class; nothing of
// the app builds it.
class AccountSettingsContentOtherKinds : (Composer, Int) -> Unit {
    /**
     * subject, target and extra hold the constructor's platform value, element and state, and
     * invoke casts them back to those types.
     */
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
        subject = platformValue
        target = element
        this.flag = flag
        extra = state
        this.enabled = enabled
    }

    override fun invoke(composer: Composer, changed: Int) {
        // Skips when the force bit is clear, the parameter bits report no change and the composer
        // allows skipping. For example, changed 2 skips and changed 3 recomposes.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val localProviderValue = LocalViewConfiguration.a(subject as androidx.compose.ui.platform.N0_2)
            // The fixed key identifies this lambda's group across recompositions, so it must not
            // change between compositions.
            val localProviderContent = composableLambda(composer, -1338858912, true, PointerInputContent(target as SuspendPointerInputElement, flag, extra as x0.D_2, enabled)) as @Composable () -> Unit
            val localProvider: @Composable () -> Unit = { CompositionLocalProvider(localProviderValue, localProviderContent) }
            (localProvider as (Composer, Int) -> Unit)(composer, 56)
        }
    }
}
