/*
 * Draws one of two composable bodies, picked by the kind its constructor fixes: kind 0 is a
 * dropdown menu opened by a boolean state, and kind 1 is an optional success dialog over a
 * full-size content card. Both constructors store their arguments in the same untyped fields, so
 * each field means something different per kind, and invoke casts it back for that kind. Each body
 * skips itself when the composer allows, and otherwise remembers its dismiss action in a
 * replaceable group before passing state, strings and callbacks to the inner content lambda.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.ui.components

import android.content.Context
import app.audio.CallbackDispatcher
import app.bookshelf.ui.BookshelfContent2
import app.groups.GroupEventHandler
import app.library3.IsbnScanAnalyzer
import app.search.ui.SearchScreenContent
import app.ui.actions.DialogDismissAction
import app.ui.cards.contentCard
import app.ui.common.iconDialog
import app.ui.common.offsetOf
import app.ui.groups.groupCard
import app.ui.shared.localizedString
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole
import java.io.Serializable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import com.dorbelia.library.R
import kotlinx.coroutines.CoroutineScope

/**
 * Kinds 0 (a dropdown menu) and 1 (a card with an optional dialog) of GroupSectionContent, which
 * nothing constructs; split off from GroupSectionContent.kt, which keeps kind 2. Stays out of the build.
 */
@Suppress("UNCHECKED_CAST")
class GroupSectionContentUnbuiltKinds : (Composer, Int) -> Unit {
    /**
     * Either 0 or 1, set by the constructor used; invoke branches on it.
     */
    private val kind: Int
    /**
     * For kind 0, the menu's expanded Boolean state; for kind 1, a state holding a Pair of two
     * numbers, or null when no dialog should show.
     */
    private val dialog: State<*>
    /**
     * For kind 0, the two-argument confirm callback; for kind 1, the ISBN scan analyzer.
     */
    private val organization: Any?
    private val title: Serializable?
    private val content: Any?
    private val enabled: Boolean
    /**
     * For kind 0, the book type; for kind 1, the dismiss callback, read back as () -> Unit.
     */
    private val groupState: Serializable?
    private val pair: Any?
    private val environment: Any?
    private val onShowEndSheet: Function<*>

    /**
     * The kind 0 form: the selected-type state, the scope, the strings and both callbacks go
     * unchanged into BookshelfContent2 as the menu's body.
     */
    constructor(
        dialog: MutableState<*>,
        selectedTypeState: MutableState<*>,
        scope: CoroutineScope,
        bookType: BookType,
        title: String,
        summary: String,
        onConfirm: (Any?, Any?) -> Any?,
        onReviewComplete: (Any?, Any?) -> Any?,
        enabled: Boolean
    ) {
        this.kind = 0
        this.dialog = dialog
        this.organization = onConfirm
        this.title = title
        this.content = summary
        this.enabled = enabled
        this.groupState = bookType
        this.pair = selectedTypeState
        this.environment = scope
        this.onShowEndSheet = onReviewComplete
    }

    constructor(
        dialog: MutableState<*>,
        selectedTypeState: MutableState<*>,
        analyzer: IsbnScanAnalyzer,
        enabled: Boolean,
        onConfirm: () -> Unit,
        expandedState: MutableState<*>,
        title: String,
        onDismiss: () -> Unit,
        context: Context
    ) {
        this.kind = 1
        this.dialog = dialog
        this.pair = selectedTypeState
        this.organization = analyzer
        this.enabled = enabled
        this.onShowEndSheet = onConfirm
        this.content = expandedState
        this.title = title
        // The cast requires onDismiss to be a Kotlin Lambda instance; a callable of any other
        // class throws ClassCastException here, at construction.
        this.groupState = onDismiss as kotlin.jvm.internal.Lambda<*>
        this.environment = context
    }


    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // If the caller reports nothing changed and the composer may skip, the earlier
                // output is kept and none of the body runs.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val expandedState = dialog as MutableState<*>
                    val expanded = expandedState.value as Boolean
                    composer.startReplaceableGroup(697967592)
                    var remembered = composer.rememberedValue()
                    // The action is created only when the slot is empty, so it stays bound to the
                    // expandedState seen first, even if a later call passes another state.
                    if (remembered == Composer.Empty) {
                        remembered = StateAction(5, expandedState)
                        composer.updateRememberedValue(remembered)
                    }
                    val onDismiss = remembered as () -> Unit
                    composer.endReplaceableGroup()
                    val offset = offsetOf(-25, 5)
                    // This call gets the current expanded flag, the remembered dismiss action, the
                    // fixed offset and the BookshelfContent2 body; the remaining arguments are
                    // passed exactly as the compiled call gives them.
                    y0.u0_2.f(
                        expanded,
                        onDismiss,
                        null,
                        offset,
                        null,
                        null,
                        composableLambda(composer, -608586562, true, BookshelfContent2(
                                expandedState,
                                pair as MutableState<*>,
                                environment as CoroutineScope,
                                groupState as BookType,
                                title as String,
                                content as String,
                                organization as (Any?, Any?) -> Any?,
                                onShowEndSheet as (Any?, Any?) -> Any?,
                                enabled
                            )),
                        composer,
                        1575984,
                        52
                    )
                }
            }

            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val selectionState = dialog as MutableState<*>
                    // A null value means no dialog; any other value must be a Pair, and both of
                    // its parts must be Numbers.
                    val second = selectionState.value as Pair<*, *>?
                    composer.startReplaceableGroup(226591469)
                    // The dialog sits inside its own replaceable group, closed after this if on
                    // both paths, so compositions with and without it keep a matching slot layout.
                    if (second != null) {
                        val largestIndex = (second.first as Number).toInt()
                        val itemCount = (second.second as Number).toInt()
                        composer.startReplaceableGroup(344706268)
                        val otherState = pair as MutableState<*>
                        val otherChanged = composer.changed(otherState)
                        var remembered = composer.rememberedValue()
                        // Unlike kind 0, the dismiss action is rebuilt whenever the pair state
                        // object changes, so it never closes over an old state.
                        if (otherChanged || remembered == Composer.Empty) {
                            remembered = DialogDismissAction(selectionState, otherState, 7)
                            composer.updateRememberedValue(remembered)
                        }
                        val onDismiss = remembered as () -> Unit
                        composer.endReplaceableGroup()
                        // The pair's parts become the dialog's string ids: a pair (a, b) shows
                        // string a as the title and string b as the message, with the success
                        // icon.
                        iconDialog(onDismiss, largestIndex, itemCount, null, null, false, R.drawable.ic_success, composer, 0, 56)
                    }
                    composer.endReplaceableGroup()
                    val modifier = Modifier.fillMaxSize(1.0f)
                    // The card is drawn whether or not the dialog shows and fills the available
                    // size; its body gets the analyzer, the enabled flag, confirm, the expanded
                    // state, the title, dismiss and the context.
                    contentCard(
                        modifier,
                        null,
                        false,
                        composableLambda(composer, -1502534520, true, SearchScreenContent(
                                organization as IsbnScanAnalyzer,
                                enabled,
                                onShowEndSheet as () -> Unit,
                                content as MutableState<*>,
                                title as String,
                                groupState as () -> Unit,
                                environment as Context
                            )),
                        composer,
                        3078,
                        6
                    )
                }
            }

            else -> throw IllegalStateException()
        }
    }
}
