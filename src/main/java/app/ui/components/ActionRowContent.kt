/*
 * Holds one fixed set of arguments for a group search entry. When invoked in composition, it
 * passes them on to one of two CompareUtil composables, picked by variant. Every field is set at
 * construction, so each invocation draws the same entry with the same callbacks and change flags.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.widgets.CompareUtil
import com.dorbelia.core.models.Group

class ActionRowContent(
    private val modifier: Modifier,
    private val label: String,
    private val state: FavIconVariant,
    private val selected: Boolean,
    private val onActionLambda: (Any?) -> Unit,
    private val group: Group,
    private val isOwner: Boolean,
    private val isAdmin: Boolean,
    private val isMember: Boolean,
    private val count: Int,
    private val onDismiss: (Any?) -> Unit,
    private val changed: Int,
    private val changed2: Int,
    private val defaultFlags: Int,
    private val variant: Int,
) {

    @Composable
    operator fun invoke() {
        // A variant of 0 draws groupSearchItem. Every other value, negative ones included, draws
        // groupSearchRow with the identical argument list.
        when (variant) {
            // Setting the lowest bit of the first flag word asks the runtime to recompose the
            // callee rather than skip it. changed2 and defaultFlags are passed on without that
            // bit.
            0 -> CompareUtil.groupSearchItem(
                modifier,
                label,
                state,
                selected,
                onActionLambda,
                group,
                isOwner,
                isAdmin,
                isMember,
                count,
                onDismiss,
                updateChangedFlags(changed or 1),
                updateChangedFlags(changed2),
                defaultFlags,
            )
            else -> CompareUtil.groupSearchRow(
                modifier,
                label,
                state,
                selected,
                onActionLambda,
                group,
                isOwner,
                isAdmin,
                isMember,
                count,
                onDismiss,
                updateChangedFlags(changed or 1),
                updateChangedFlags(changed2),
                defaultFlags,
            )
        }
    }
}
