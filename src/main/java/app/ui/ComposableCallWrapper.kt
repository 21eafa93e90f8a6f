/*
 * Packs the arguments of one composable call into a single object that Compose can invoke later
 * with a Composer, and picks the callee by caseKind. Each secondary constructor fixes a caseKind
 * and stores its values in the shared slots arg0, arg1, arg2 and label, often in a different order
 * from its parameters. invoke casts the slots back to the types that kind expects. The Int passed
 * to invoke is not used; the flags forwarded come from the stored fields.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import app.catalog.ActionDispatcher
import app.checkout.ui.CheckoutDialog
import app.ui.library.LibraryScreens
import app.player.ui.ProfileAvatarHeader
import app.dorbelia.ui2.JsonFieldReader
import com.dorbelia.core.models.Avatar
import jsonparse.AccountSetupFlow
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import y0.U0_2
import androidx.compose.foundation.ScrollState

/**
 * Extracted lambdas.
 */
class ComposableCallWrapper private constructor(
    private val caseKind: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val label: Any?,
    private val enabled: Boolean,
    private val changed: Int,
    private val changedMask: Int
) : Lambda<Unit>(2),
    (Composer, Int) -> Unit {

    /**
     * Kind 2: title goes to label and subtitle to arg2. The changed parameter here is an ordinary
     * argument of ProfileAvatarHeader, and changedMask carries the flags.
     */
    constructor(
        dispatcher: ActionDispatcher,
        avatar: Avatar,
        title: String,
        subtitle: String,
        changed: Int,
        enabled: Boolean,
        changedMask: Int
    ) : this(2, dispatcher, avatar, subtitle, title, enabled, changed, changedMask)

    /**
     * Kind 5: the dismiss callback lands in arg2 and the text state in label.
     */
    constructor(
        modifier: Modifier,
        onClick: () -> Unit,
        enabled: Boolean,
        onDismiss: () -> Unit,
        state: MutableState<String>,
        changed: Int,
        changedMask: Int
    ) : this(5, modifier, onClick, onDismiss, state, enabled, changed, changedMask)

    /**
     * Generic form for any caseKind. It is the only way to select kind 4 or the fallback branch.
     * content is stored in label, so for kind 4 it must be a ComposableLambda. The other values
     * must match the casts of the chosen branch, or invoke throws ClassCastException.
     */
    constructor(
        arg0: Any?,
        arg1: Any?,
        enabled: Boolean,
        arg2: Any?,
        content: (Composer, Int) -> Unit,
        changed: Int,
        changedMask: Int,
        caseKind: Int
    ) : this(caseKind, arg0, arg1, arg2, content, enabled, changed, changedMask)

    /**
     * Kind 1: the three callbacks fill arg0 to arg2 in order, and the label text goes to label.
     */
    constructor(
        label: String,
        onFirst: (String) -> Unit,
        onSecond: (String) -> Unit,
        onThird: (String) -> Unit,
        enabled: Boolean,
        changed: Int,
        changedMask: Int
    ) : this(1, onFirst, onSecond, onThird, label, enabled, changed, changedMask)

    /**
     * Kind 3: as in kind 2, changed is passed through as a plain argument and changedMask supplies
     * the flags; count may be null.
     */
    constructor(
        onClick: () -> Unit,
        changed: Int,
        count: Int?,
        title: String,
        subtitle: String,
        enabled: Boolean,
        changedMask: Int
    ) : this(3, onClick, count, subtitle, title, enabled, changed, changedMask)

    /**
     * Kind 0: the scope is stored in arg2 and the label in label.
     */
    constructor(
        onFirst: (String) -> Unit,
        onSecond: (String) -> Unit,
        enabled: Boolean,
        scope: CoroutineScope,
        label: String,
        changed: Int,
        changedMask: Int
    ) : this(0, onFirst, onSecond, scope, label, enabled, changed, changedMask)

    override fun invoke(p1: Composer, p2: Int) {
        when (caseKind) {
            0 -> {
                val composer = p1
                // Bit 1 is set on the stored flags, and the result goes through updateChangedFlags
                // before the call, as in every other branch.
                val i = updateChangedFlags(changed or 1)
                AccountSetupFlow.CodeForm(
                    arg0 as (String) -> Unit,
                    arg1 as (String) -> Unit,
                    enabled,
                    arg2 as CoroutineScope,
                    label as String,
                    composer,
                    i,
                    changedMask)
            }
            1 -> {
                val composer = p1
                val i = updateChangedFlags(changed or 1)
                AccountSetupFlow.CodeField(
                    label as String,
                    arg0 as (String) -> Unit,
                    arg1 as (String) -> Unit,
                    arg2 as (String) -> Unit,
                    enabled,
                    composer,
                    i,
                    changedMask)
            }
            2 -> {
                val composer = p1
                // changedMask, not changed, is the flag word here, because changed is forwarded to
                // the callee as data.
                val i = updateChangedFlags(changedMask or 1)
                ProfileAvatarHeader(
                    arg0 as ActionDispatcher,
                    arg1 as Avatar,
                    label as String,
                    arg2 as String,
                    changed,
                    enabled,
                    composer,
                    i)
            }
            3 -> {
                val composer = p1
                val i = updateChangedFlags(changedMask or 1)
                // Same layout as kind 2: the flags come from changedMask, and changed is the
                // second argument.
                JsonFieldReader.InfoRow(
                    arg0 as () -> Unit,
                    changed,
                    arg1 as Int?,
                    label as String,
                    arg2 as String,
                    enabled,
                    composer,
                    i)
            }
            4 -> {
                val composer = p1
                val i = updateChangedFlags(changed or 1)
                // Only the generic constructor can produce kind 4.
                CheckoutDialog.ItemList(
                    arg0 as Modifier,
                    arg1 as ScrollState,
                    enabled,
                    arg2 as List<*>,
                    label as ComposableLambda,
                    composer,
                    i,
                    changedMask)
            }
            5 -> {
                val composer = p1
                val i = updateChangedFlags(changed or 1)
                LibraryScreens.MembershipSection(
                    arg0 as Modifier,
                    arg1 as () -> Unit,
                    enabled,
                    arg2 as () -> Unit,
                    label as MutableState<String>,
                    composer,
                    i,
                    changedMask)
            }
            else -> {
                // Any caseKind outside 0 to 5 ends here, so a wrong kind given to the generic
                // constructor fails at these casts and not earlier.
                val composer = p1
                val i = updateChangedFlags(changed or 1)
                U0_2.a(
                    arg0 as () -> Unit,
                    arg1 as Modifier,
                    enabled,
                    arg2 as MutableInteractionSource,
                    label as (Composer, Int) -> Unit,
                    composer,
                    i,
                    changedMask)
            }
        }
    }
}
