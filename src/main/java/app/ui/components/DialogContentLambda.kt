/*
 * Composable function object that draws either a text action button or a pager section. Its kind
 * is fixed by whichever secondary constructor builds it. The text constructor sets kind 0 and
 * keeps the text in extra. The pager constructor sets kind 1, keeps pagerState and holds the pager
 * action callback in extra. invoke casts extra back according to kind and passes the shared
 * booleans, callbacks and flags along.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class DialogContentLambda private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val dismissable: Boolean,
    private val flagsA: Int,
    private val flagsB: Int,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val modifier: Modifier? = null,
    private val pagerState: PagerState? = null,
    private val extra: Any? = null,
) : (Composer, Int) -> Unit {

    constructor(
        onConfirm: () -> Unit,
        modifier: Modifier,
        text: String,
        enabled: Boolean,
        onCancel: () -> Unit,
        visible: Boolean,
        dismissable: Boolean,
        flagsA: Int,
        flagsB: Int,
    ) : this(0, enabled, visible, dismissable, flagsA, flagsB, onConfirm, onCancel, modifier = modifier, extra = text)

    /**
     * For kind 1, modifier stays null, which the pager branch never reads. pagerState must be set
     * here because invoke asserts it non-null.
     */
    constructor(
        enabled: Boolean,
        pagerState: PagerState,
        visible: Boolean,
        onPagerAction: () -> Unit,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        dismissable: Boolean,
        flagsA: Int,
        flagsB: Int,
    ) : this(1, enabled, visible, dismissable, flagsA, flagsB, onConfirm, onCancel, pagerState = pagerState, extra = onPagerAction)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(c: Composer, k: Int) {
        // The k argument is unused; only flagsA gets bit 0 set and goes through
        // updateChangedFlags, while flagsB is passed on unchanged.
        val changed = updateChangedFlags(flagsA or 1)

        when (kind) {
            // Text action button
            0 -> TextActionButton(
                onConfirm, modifier, (extra as String), enabled, onCancel,
                visible, dismissable, c, changed, flagsB
            )
            // Pager section
            else -> PagerSection.draw(
                enabled, pagerState!!, visible, (extra as () -> Unit),
                onConfirm, onCancel, dismissable, c, changed, flagsB
            )
        }
    }
}
