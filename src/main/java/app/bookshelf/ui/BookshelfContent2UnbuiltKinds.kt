/*
 * A three-argument composable lambda holding two kinds of content, picked by the constructor used:
 * kind 0 lays out a shelf's book row inside a BoxWithConstraintsScope, and kind 1 emits a book's
 * dropdown menu entries. Both constructors fill the same generic fields, so each field's type
 * depends on kind, and invoke casts them back by branch. Each branch first checks the changed bits
 * and skips its whole group when the composer is skipping. In kind 0, a column value is written
 * into valueState before the row is built, and the row builder reads that same state.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.bookshelf.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.platform.testTag
import androidx.paging.compose.LazyPagingItems
import app.checkout.ui2.StatsStateLambda
import app.groups.GroupController
import app.groupstats.GroupComposables
import app.groupstats.LaunchActionLambda
import app.library3.ObservableStateWrapper
import app.library3.ThemeBackgroundHolder
import app.menu.MenuSingletons
import app.ui.ActionLambda
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.CoroutineActionLambda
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
import a4.d
import a4.e

/** Kinds 0 and 1 of BookshelfContent2 (a shelf's book rows, a book's menu), which nothing constructs. Out of the build. */
class BookshelfContent2UnbuiltKinds : Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {
    @JvmField val kind: Int
    /**
     * primary holds the LazyPagingItems in kind 0 and the onSelect callback in kind 1; extra holds
     * the LazyListState or the primary text; secondary holds the ObservableStateWrapper or the
     * secondary text.
     */
    @JvmField val primary: Any?
    @JvmField val extra: Any?
    @JvmField val secondary: Any?
    @JvmField val flag: Boolean
    /**
     * tertiary is the loan status map in kind 0 and the BookType in kind 1.
     */
    @JvmField val tertiary: Any?
    @JvmField val valueState: MutableState<Any?>
    @JvmField val otherState: MutableState<Any?>
    /**
     * handler is the book click function in kind 0 (cast to (Book) -> Unit) and the CoroutineScope
     * in kind 1; callback is the AccountSetupCallbacks or the download callback.
     */
    @JvmField val handler: Any?
    @JvmField val callback: Any?

    constructor(
        valueState: MutableState<Any?>,
        otherState: MutableState<Any?>,
        scope: CoroutineScope,
        type: BookType,
        primaryText: String,
        secondaryText: String,
        onSelect: Function2<*, *, *>,
        onDownload: Function2<*, *, *>,
        flag: Boolean
    ) : super(3) {
        // The menu constructor sets kind 1, and invoke's kind-1 casts rely on these assignments;
        // super(3) gives the lambda an arity of 3.
        this.kind = 1
        this.primary = onSelect
        this.extra = primaryText
        this.secondary = secondaryText
        this.flag = flag
        this.tertiary = type
        this.valueState = valueState
        this.otherState = otherState
        this.handler = scope
        this.callback = onDownload
    }

    /**
     * The row constructor sets kind 0. Because kind and every field type are set together here,
     * invoke's kind-0 casts match.
     */
    constructor(
        items: LazyPagingItems<*>,
        listState: LazyListState,
        valueState: MutableState<Any?>,
        otherState: MutableState<Any?>,
        featureFlags: ObservableStateWrapper,
        loanStatuses: Map<*, *>,
        flag: Boolean,
        onBookClick: Function1<*, *>,
        callbacks: AccountSetupCallbacks
    ) : super(3) {
        this.kind = 0
        this.primary = items
        this.extra = listState
        this.valueState = valueState
        this.otherState = otherState
        this.secondary = featureFlags
        this.tertiary = loanStatuses
        this.flag = flag
        this.handler = onBookClick
        this.callback = callbacks
    }

    /**
     * The parameters are untyped because of Function3<Any?, Any?, Any?, Any?>. Any kind other than
     * 0 or 1 throws IllegalStateException, though neither constructor produces one.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (this.kind) {
            0 -> {
                val boxScope = scope as BoxWithConstraintsScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // When bits 0xe carry no state for the scope, the composer is asked directly,
                // adding 4 if the scope changed and 2 if not. Example: changed=16 with an
                // unchanged scope gives dirty=18, and 18 and 0x5b is 18, so the group is skipped
                // while the composer is skipping.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(boxScope)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val columns = sd.a_2.H(boxScope, 170, 0.0f, composer, 2)
                    // This is stored on every non-skipped pass, before either branch runs, so
                    // StatsLazyListBuilder sees this pass's value through valueState.
                    this.valueState.value = columns
                    val items = this.primary as LazyPagingItems<*>
                    val count = items.d()
                    val modifierBase = Modifier
                    if (count == 0) {
                        // The two branches use different replaceable group keys, so their slots
                        // stay separate. Each start is closed by the matching end, here by the one
                        // just before the else.
                        composer.startReplaceableGroup(-2064685508)
                        val refresh = items.e().a
                        val loading = Z3.z_2.b
                        // Empty list: show the placeholder row while pages are loading
                        if (refresh == loading || items.e().c == loading) {
                            val modifier = androidx.compose.foundation.layout.a_2.p(
                                androidx.compose.foundation.layout.c.d(modifierBase, 1.0f), 0.0f, 40.0f, 0.0f, 0.0f, 13
                            )
                            val arrangement = Arrangement.Center
                            // This is an inline Row expansion: groups 693286680, -1323940314 and
                            // 2058660585, plus the reusable node, are opened in this order and
                            // must be closed in reverse, as done just below.
                            composer.startReplaceableGroup(693286680)
                            val measurePolicy = rowMeasurePolicy(arrangement, Alignment.Top, composer, 0)
                            composer.startReplaceableGroup(-1323940314)
                            val keyHash = composer.compoundKeyHash
                            val localMap = composer.currentCompositionLocalMap
                            val nodeFactory = ComposeUiNode.Constructor
                            val content = materializerOf(modifier)
                            composer.startReusableNode()
                            // The first composition creates a node from the factory, and later
                            // passes reuse the existing one.
                            if (composer.inserting) {
                                composer.createNode(nodeFactory)
                            } else {
                                composer.useNode()
                            }
                            // Both setters run on every pass; the Updater applies a value only
                            // when it differs from the one already set.
                            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                            // The key hash is applied only on insertion or when it differs from
                            // the remembered hash, which saves a node update on each
                            // recomposition.
                            if (composer.inserting || composer.rememberedValue() != keyHash) {
                                composer.updateRememberedValue(keyHash)
                                composer.apply(keyHash, setKeyHash)
                            }
                            (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                            composer.startReplaceableGroup(2058660585)
                            Ya.b_2.n(0.0f, 0.0f, 384, 11, AppColors.loadingContent, composer, null)
                            composer.endReplaceableGroup()
                            composer.endNode()
                            composer.endReplaceableGroup()
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-2064123788)
                        // The test tag lets UI tests find the filled row.
                        val modifier = androidx.compose.foundation.layout.c.d(modifierBase, 1.0f).testTag("bookshelfFullBooksRow")
                        val rowContent = StatsLazyListBuilder(
                            this.primary as LazyPagingItems<*>,
                            this.valueState,
                            boxScope,
                            this.otherState,
                            this.secondary as ObservableStateWrapper,
                            this.tertiary as Map<*, *>,
                            this.flag,
                            this.handler as (Book) -> Unit,
                            this.callback as AccountSetupCallbacks
                        )
                        o0.i_2.a(
                            modifier,
                            this.extra as LazyListState,
                            null,
                            false,
                            null,
                            null,
                            null,
                            false,
                            rowContent,
                            composer,
                            6,
                            252
                        )
                        composer.endReplaceableGroup()
                    }
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // This branch has no scope to compare. Example: changed=16 gives 16 and 0x51 = 16,
                // so the group is skipped when the composer is skipping; any other bit among 0x51
                // forces a recomposition.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1157991140)
                    val onSelect = this.primary as Function2<*, *, *>
                    // The changes are combined with a non-short-circuit or, so every
                    // composer.changed call runs. Each call reads and writes its own slot, and
                    // skipping one would misalign the later slots.
                    val selectChanged = composer.changed(onSelect)
                    val primaryText = this.extra as String
                    val firstChanged = selectChanged or composer.changed(primaryText)
                    val secondaryText = this.secondary as String
                    val invalid = firstChanged or composer.changed(secondaryText)
                    var remembered = composer.rememberedValue()
                    // The ActionLambda is rebuilt only on first composition (Composer.Empty) or
                    // when onSelect or either text changed; otherwise the remembered instance is
                    // reused, and onClick stays the same object across passes.
                    if (invalid || remembered === Composer.Empty) {
                        remembered = ActionLambda(onSelect, this.valueState, primaryText, secondaryText, 15)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceableGroup()
                    // The first entry is always emitted, with MenuSingletons.firstItemText as its
                    // label.
                    y0.u0_2.g(onClick, null, false, null, null, MenuSingletons.firstItemText, composer, 196608, 30)
                    // The download entry and its divider appear only when flag is set and the book
                    // is not a EvmeRia.
                    if (this.flag && this.tertiary as BookType != BookType.EvmeRia) {
                        y0.u0_2.e(0.0f, 0.0f, 48, 13, ThemeBackgroundHolder.colors.neutral, composer, null)
                        // The download entry's action receives both states and the scope, so it
                        // can update them and launch work. Its label, DropdownLabel kind 1, reads
                        // otherState and is wrapped with tracking enabled under key -630077226.
                        val onDownload = this.callback as Function2<*, *, *>
                        val downloadText = this.secondary as String
                        val scopeHandler = this.handler as CoroutineScope
                        y0.u0_2.g(
                            CoroutineActionLambda(this.valueState, this.otherState, scopeHandler, onDownload, downloadText),
                            null,
                            false,
                            null,
                            null,
                            composableLambda(composer, -630077226, true, DropdownLabel(1, this.otherState)),
                            composer,
                            196608,
                            30
                        )
                    }
                }
                return Unit
            }
            else -> throw IllegalStateException()
        }
    }
}
