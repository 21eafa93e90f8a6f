@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package groups

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import app.animation.ComposeSpacers
import kotlinx.coroutines.CoroutineScope

/**
 * Shared sequences of hand-written compiled Compose: opening the groups of a remembered slot,
 * remembering a new value, closing an inline Box/Row/Column.
 */
object GroupHelpers {
    /** Closes the groups of an inline layout, innermost first: true ends a node, false a group. */
    @JvmStatic
    fun closeGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        ComposeSpacers.endGroups(composer, first, second, third, fourth)

    @JvmStatic
    fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        ComposeSpacers.endGroups(composer, first, second, third, fourth)

    /** Opens two replaceable groups and reads the slot remembered in the inner one. */
    @JvmStatic
    fun startGroups(outerKey: Int, innerKey: Int, composer: Composer): Any? {
        composer.startReplaceableGroup(outerKey)
        composer.startReplaceableGroup(innerKey)
        return composer.rememberedValue()
    }

    @JvmStatic
    fun startAndRemember(outerKey: Int, innerKey: Int, composer: Composer): Any? = startGroups(outerKey, innerKey, composer)

    /** A new MutableInteractionSource, remembered in the current slot. */
    @JvmStatic
    fun newInteractionSource(composer: Composer): MutableInteractionSource {
        val source = MutableInteractionSource()
        composer.updateRememberedValue(source)
        return source
    }

    /** Remembers [scope] in the current slot the way rememberCoroutineScope does (cancelled when forgotten). */
    @JvmStatic
    fun wrapScope(scope: CoroutineScope, composer: Composer): Any {
        val canceller = CompositionScopedCoroutineScopeCanceller(scope)
        composer.updateRememberedValue(canceller)
        return canceller
    }

    @JvmStatic
    fun rememberScopeCanceller(scope: CoroutineScope, composer: Composer): Any = wrapScope(scope, composer)

    @JvmStatic
    fun rememberScopeHolder(scope: CoroutineScope, composer: Composer): Any = wrapScope(scope, composer)
}
