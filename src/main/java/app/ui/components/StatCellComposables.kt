/*
 * Lays out a full-width column whose bottom padding is a system inset plus app spacing. It fills
 * the column with the screen for step's ordinal, from 0 to 6; any other ordinal leaves the column
 * empty. Each step opens a replaceable group with its own key, so changing step discards the
 * previous step's slots instead of reusing them. Most callbacks passed down are built from
 * scopeHolder and itemScope, a ModalBottomSheetState. Step 3 nests a second column capped at 360
 * dp, and step 4 keeps a remembered boolean state across recompositions.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.components

import com.dorbelia.core.models.Country
import androidx.compose.runtime.Composer
import app.ordering.ComposerUpdater
import app.ordering.ComposeDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import app.ordering.SnapshotPolicy
import kotlinx.coroutines.CoroutineScope
import app.profile.BookActionHandler
import app.ui.forms.MultiActionLambda
import app.ui.loans.DispatchingFunction2
import app.ui.loans.CoroutineActionLambda
import app.ui.loans.ConfirmActionLambda
import app.ui.ActionLambda
import androidx.compose.material.ModalBottomSheetState
import app.ui.rx.MainActivityLambda
import app.modifier.ModifierCompanion as EmptyModifier
import ui.Alignments
import app.layout.Arrangements
import app.layout.ColumnPolicies
import app.layoutnodes.LayoutMaterializer
import app.ui.node.UiNodeSetters
import app.ui.insets.InsetPadding
import app.ui.theme.AppSpacing
import app.ui.resources.Strings
import app.ui.effects.SystemBackHandler
import groups.GroupHelpers as ComposerGroups
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.unit.dp
import com.dorbelia.library.R

/**
 * Only step's ordinal is read from step, and it alone selects the branch.
 */
class StatCellComposables(
    val step: LoginUseCaseHolder,
    val introAction: ActionLambda,
    val formState: MultiActionLambda,
    val country: Country,
    val countries: List<*>,
    val count: Int,
    val scopeHolder: CoroutineScope,
    val items: List<*>,
    val text: String,
    val finalAction: ActionLambda,
    val itemScope: ModalBottomSheetState,
    val onSelect: (Any?) -> Any?,
    val onConfirm: () -> Any?,
    val bookActionHandler: BookActionHandler,
    val onAccept: () -> Any?,
    val mainActivityLambda: MainActivityLambda,
    val dispatcher: DispatchingFunction2
    ) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the masked flags equal 2 and the composer reports skipping; otherwise
        // the whole column is rebuilt.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifierRoot = EmptyModifier.INSTANCE
            val fillModifier = modifierRoot.fillMaxWidth(1.0f)
            // The inset from InsetPadding.compute is added to spacing.bottomSpacing, so the bottom
            // padding grows as the inset grows.
            val inset = InsetPadding.compute(6, 2, composer, true)
            val spacing = AppSpacing.SPACING
            val paddedModifier = fillModifier.padding(bottom = inset + spacing.bottomSpacing)
            val start = Alignments.START
            // Outer column holding the content of the current step
            composer.startReplaceableGroup(-483455358)
            val top = Arrangements.TOP
            val measurePolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val constructor = UiNodeSetters.CONSTRUCTOR
            val materializer = LayoutMaterializer.materializerOf(paddedModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // The setters, constructor and setKeyHash are kept in locals because step 3's inner
            // column reuses them.
            val setMeasurePolicy = UiNodeSetters.SET_MEASURE_POLICY
            ComposerUpdater.set(composer, measurePolicy, setMeasurePolicy)
            val setLocalMap = UiNodeSetters.SET_LOCAL_MAP
            ComposerUpdater.set(composer, localMap, setLocalMap)
            val setKeyHash = UiNodeSetters.SET_KEY_HASH
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            // The closing calls for this group, the node and the two outer groups are not written
            // out one by one; the method ends with ComposerGroups.endGroups instead.
            composer.startReplaceableGroup(2058660585)
            when (step.ordinal) {
                0 -> {
                    composer.startReplaceableGroup(-1652896025)
                    // ScopeItemAction modes 0, 1, 2 and 3 are used by steps 0, 3, 4 and 5
                    // respectively, each built from the same scopeHolder and itemScope.
                    val action = ScopeItemAction(scopeHolder, itemScope, 0)
                    com.bumptech.glide.c.k(introAction, action, composer, 0)
                    composer.endReplaceableGroup()
                }
                1 -> {
                    composer.startReplaceableGroup(-1652616033)
                    // ScopeItemCallback ids 0, 1 and 2 belong to steps 1, 2 and 3, and each wraps
                    // the same scopeHolder, onSelect and itemScope.
                    com.bumptech.glide.c.v(
                        formState,
                        ScopeItemCallback(0, scopeHolder, onSelect, itemScope),
                        country,
                        countries,
                        null,
                        composer,
                        4096,
                        16
                    )
                    composer.endReplaceableGroup()
                }
                2 -> {
                    composer.startReplaceableGroup(-1652190930)
                    // Step 2 passes countries before country, the reverse of step 1, and adds a
                    // confirm action over onConfirm built with mode 22.
                    com.bumptech.glide.c.p(
                        formState,
                        ScopeItemCallback(1, scopeHolder, onSelect, itemScope),
                        countries,
                        country,
                        CoroutineActionLambda(onConfirm, scopeHolder, itemScope, 22),
                        composer,
                        512
                    )
                    composer.endReplaceableGroup()
                }
                3 -> {
                    composer.startReplaceableGroup(-1651589964)
                    // The inner column gets top padding from spacing and a 360 dp maximum width,
                    // so it stays narrower than the full-width outer column on wide screens.
                    val columnModifier = modifierRoot.padding(top = spacing.topSpacing).widthIn(max = 360.0f.dp)
                    // Inner column with a limited width
                    composer.startReplaceableGroup(-483455358)
                    val innerPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val innerKeyHash = composer.compoundKeyHash
                    val innerLocalMap = composer.currentCompositionLocalMap
                    val innerMaterializer = LayoutMaterializer.materializerOf(columnModifier)
                    composer.startReusableNode()
                    // The inner node is created or reused with the same constructor and setters as
                    // the outer one.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposerUpdater.set(composer, innerPolicy, setMeasurePolicy)
                    ComposerUpdater.set(composer, innerLocalMap, setLocalMap)
                    // The key hash follows the same rule as the outer node: it is applied only
                    // when inserting or when the remembered hash differs.
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        composer.updateRememberedValue(innerKeyHash)
                        composer.apply(innerKeyHash, setKeyHash)
                    }
                    // Unlike the outer node, this materializer is invoked directly without a cast.
                    innerMaterializer.invoke(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    val callback = ScopeItemCallback(2, scopeHolder, onSelect, itemScope)
                    com.bumptech.glide.c.u(
                        64, composer, country, countries, ScopeItemAction(scopeHolder, itemScope, 1), callback
                    )
                    // This is the same endGroups call, with the same arguments, that ends the
                    // method. The endReplaceableGroup after it pairs with the step 3 group opened
                    // with key -1651589964.
                    ComposerGroups.endGroups(composer, false, true, false, false)
                    composer.endReplaceableGroup()
                }
                4 -> {
                    var remembered = ComposerGroups.startAndRemember(-1650819893, 1747863319, composer)
                    // The remembered value equals ComposeDefaults.EMPTY only on the first
                    // composition at this spot. A new structural false state is then created and
                    // stored once, and later passes get the same MutableState back.
                    if (remembered === ComposeDefaults.EMPTY) {
                        remembered = ComposerUpdater.mutableStateOf(false, SnapshotPolicy.STRUCTURAL)
                        composer.updateRememberedValue(remembered)
                    }
                    val confirmState = remembered as MutableState<*>
                    composer.endReplaceableGroup()
                    val title = Strings.get(R.string.delete_book_title, composer)
                    val message = Strings.get(R.string.delete_book_message, composer)
                    val dismissAction = ScopeItemAction(scopeHolder, itemScope, 2)
                    // checked is read from the state during composition. Any write to
                    // confirmState, which ConfirmActionLambda receives, therefore recomposes this
                    // branch with the new value.
                    val checked = confirmState.value as Boolean
                    // Step 4's confirm text and its confirm action over bookActionHandler and
                    // onAccept go to the same call that step 5 uses, with 0 as the final flags.
                    com.bumptech.glide.c.o(
                        title,
                        message,
                        Strings.get(R.string.delete_book_confirm, composer),
                        ConfirmActionLambda(scopeHolder, bookActionHandler, onAccept, confirmState, itemScope),
                        dismissAction,
                        checked,
                        composer,
                        0
                    )
                    composer.endReplaceableGroup()
                }
                5 -> {
                    composer.startReplaceableGroup(-1649561820)
                    val title = Strings.get(R.string.delete_bookmarks_title, composer)
                    // count is converted to a string before formatting, so a count of 3 fills
                    // items_count with "3".
                    val message = Strings.format(R.string.items_count, arrayOf<Any>(count.toString()), composer)
                    val dismissAction = ScopeItemAction(scopeHolder, itemScope, 3)
                    // Step 5 always passes false where step 4 passes the remembered state, and
                    // builds its confirm action from mainActivityLambda with mode 23.
                    com.bumptech.glide.c.o(
                        title,
                        message,
                        Strings.get(R.string.delete_bookmarks_confirm, composer),
                        CoroutineActionLambda(scopeHolder, mainActivityLambda, itemScope, 23),
                        dismissAction,
                        false,
                        composer,
                        196608
                    )
                    composer.endReplaceableGroup()
                }
                6 -> {
                    composer.startReplaceableGroup(-1648605873)
                    // The back handler with DefaultLambdas.BACK_ACTION lives inside this branch's
                    // group, so it is composed only while step 6 is shown.
                    SystemBackHandler.handle(48, 1, composer, DefaultLambdas.BACK_ACTION, false)
                    // The dispatcher is wrapped in a suspend action whose second argument is null.
                    val action = DispatchingSuspendAction(dispatcher, null)
                    com.bumptech.glide.c.g(scopeHolder, items, text, action, finalAction, composer, 4168)
                    composer.endReplaceableGroup()
                }
                else -> {
                    // Any other ordinal composes only an empty group, leaving the column with no
                    // children.
                    composer.startReplaceableGroup(-1648017183)
                    composer.endReplaceableGroup()
                }
            }
            // Runs after every branch, including the empty one, with the same arguments as the
            // call inside step 3.
            ComposerGroups.endGroups(composer, false, true, false, false)
        }
    }
}
