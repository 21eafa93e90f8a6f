/*
 * Packs the arguments of two different composable calls into one set of untyped fields. On invoke,
 * variant 0 unpacks them for ProfileCountdown and variant 1 for CollapsiblePanel. A field cast to
 * the wrong type throws at recomposition, not at construction.
 */
package app.checkout.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.checkout.ProfileActions
import app.ordering.ComposeDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import app.timer.ProfileCountdown
import app.ui.components.CollapsiblePanel
import com.dorbelia.core.models.BaseProfile
import kotlin.jvm.internal.Lambda

// Restarts one of two composables; the meaning of the shared fields depends on the variant.
class ProfileContentComposable private constructor(
    private val variant: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val content: Function<*>,
    private val timeMs: Long,
    private val argOrChanged: Int,
    private val flag: Boolean,
    private val changedOrDefaults: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Variant 0 layout: profile, state and actions go to primary, secondary and tertiary; onTick
     * goes to content, durationMs to timeMs, count to argOrChanged, isFollowing to flag, and
     * changed to changedOrDefaults.
     */
    constructor(
        profile: BaseProfile,
        state: MutableState<*>,
        actions: ProfileActions,
        onTick: TimerTickAction,
        durationMs: Long,
        count: Int,
        isFollowing: Boolean,
        changed: Int
    ) : this(0, profile, state, actions, onTick, durationMs, count, isFollowing, changed)

    /**
     * Variant 1 layout: onToggle, modifier and textStyle fill primary through tertiary;
     * panelContent goes to content, color to timeMs, changed to argOrChanged, expanded to flag,
     * and defaults to changedOrDefaults.
     */
    constructor(
        expanded: Boolean,
        onToggle: Function0<*>,
        modifier: Modifier,
        color: Long,
        textStyle: TextStyle,
        panelContent: ComposableLambda,
        changed: Int,
        defaults: Int
    ) : this(1, onToggle, modifier, textStyle, panelContent, color, changed, expanded, defaults)

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        when (variant) {
            0 -> {
                // Variant 0 takes its flags from changedOrDefaults, while variant 1 takes them
                // from argOrChanged and passes changedOrDefaults unchanged as its defaults.
                val flags = ComposeDefaults.update(changedOrDefaults or 1)
                val actions = tertiary as ProfileActions
                val onTick = content as TimerTickAction
                val durationMs = timeMs
                ProfileCountdown(
                    primary as BaseProfile, secondary as MutableState<*>, actions, onTick, durationMs,
                    argOrChanged, flag, composer, flags
                )
            }
            else -> {
                val flags = ComposeDefaults.update(argOrChanged or 1)
                val panelContent = content as ComposableLambda
                val color = timeMs
                val defaults = changedOrDefaults
                CollapsiblePanel(
                    flag, primary as Function0<*>, secondary as Modifier, color, tertiary as TextStyle,
                    panelContent, composer, flags, defaults
                )
            }
        }
    }
}
