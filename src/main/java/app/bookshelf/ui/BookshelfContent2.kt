/*
 * Composes a group item inside a bottom-sheet layout. The object is built by its single
 * constructor, which fixes kind at 2; invoke then checks whether it may skip. If not, it builds an
 * action lambda from the coroutine scope, the boolean controller and the sheet state, and keeps
 * one remembered dismiss lambda over dialogState. It passes both, together with the group, the
 * role, the flag and the two state holders, to GroupComposables.groupItem. Any kind other than 2
 * throws.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.bookshelf.ui

import app.checkout.ui2.StatsStateLambda
import app.groupstats.GroupComposables
import app.groupstats.LaunchActionLambda
import app.library3.ObservableStateWrapper
import app.library3.ThemeBackgroundHolder
import app.ui.ActionLambda
import app.ui.loans.AccountSetupCallbacks
import app.theme.AppColors
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.UserRole
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.rowMeasurePolicy
import app.layout.RowPolicies.rowMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import app.animation2.a
import app.animation2.b
import androidx.compose.material.BottomSheetScaffoldState

class BookshelfContent2 : Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {
    /**
     * The constructor always sets this to 2, so only the 2 branch of invoke is reachable.
     */
    @JvmField val kind: Int
    /**
     * Generic slots: primary holds the Group, extra the UserRole, secondary the CoroutineScope,
     * tertiary the controller, handler the sheet state and callback the dialog state. invoke casts
     * each one back.
     */
    @JvmField val primary: Any?
    @JvmField val extra: Any?
    @JvmField val secondary: Any?
    @JvmField val flag: Boolean
    @JvmField val tertiary: Any?
    @JvmField val valueState: MutableState<Any?>
    @JvmField val otherState: MutableState<Any?>
    @JvmField val handler: Any?
    @JvmField val callback: Any?

    constructor(
        valueState: MutableState<Any?>,
        group: Group?,
        otherState: MutableState<Any?>,
        role: UserRole,
        flag: Boolean,
        scopeHolder: CoroutineScope,
        controller: (Boolean) -> Unit,
        sheetState: BottomSheetScaffoldState,
        dialogState: MutableState<Any?>
    ) : super(3) {
        // Setting kind to 2 routes every invoke call to the group-item branch.
        this.kind = 2
        this.valueState = valueState
        this.primary = group
        this.otherState = otherState
        this.extra = role
        this.flag = flag
        this.secondary = scopeHolder
        this.tertiary = controller
        this.handler = sheetState
        this.callback = dialogState
    }

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (this.kind) {
            2 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Skipping needs bit 16 set with bits 1 and 64 clear. For example, changed 16 lets
                // a skipping composer jump to the group end, while changed 0 or 17 composes.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This lambda is built again on every composition that does not skip, so
                    // groupItem receives a new instance each time.
                    val onAction = LaunchActionLambda(
                        this.secondary as CoroutineScope,
                        this.tertiary as (Boolean) -> Unit,
                        this.handler as BottomSheetScaffoldState,
                        0
                    )
                    // The remembered value inside this group is created only when the slot holds
                    // Composer.Empty, so later compositions reuse the same dismiss lambda.
                    composer.startReplaceableGroup(1514133929)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        // The lambda captures the dialogState this object held at first
                        // composition. A later instance in the same slot keeps that first capture.
                        remembered = StatsStateLambda(13, this.callback as MutableState<Any?>)
                        composer.updateRememberedValue(remembered)
                    }
                    val onDismiss = remembered as () -> Unit
                    composer.endReplaceableGroup()
                    GroupComposables.groupItem(
                        onAction,
                        this.valueState,
                        this.primary as Group?,
                        this.otherState,
                        onDismiss,
                        this.extra as UserRole,
                        this.flag,
                        composer,
                        25088
                    )
                }
                return Unit
            }
            else -> throw IllegalStateException()
        }
    }
}
