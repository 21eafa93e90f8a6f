/*
 * Dispatches on type to one of eleven two-argument bodies, each reading its own meaning into the
 * two captured values, outer and inner, by casting them back. Kind 0 serves measurement: it pairs
 * a subcompose measure scope with a ComposableCache before calling a measure function. Kind 6
 * writes an animation value and velocity into a target. The other eight kinds emit Compose content
 * from a Composer and an Int mask, and all of them start with the same test that may skip the
 * group. A type outside 0-10 throws IllegalStateException, so a new kind needs both a constructor
 * call and a branch here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.home.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection as modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.state.rememberSharedState
import app.ui.callbacks.StateCallback
import app.theme.AppColors
import app.ui.common.AppContents
import app.ui.common.AppShapes
import app.ui.common.IconStyle
import app.ui.common.TabSelectAction
import app.groupstats.pageTitle
import app.groupstats.sectionHeader
import app.ui.kit.AnimationTarget
import app.ui.kit.ContentScope
import app.ui.kit.IconKit
import app.animation2.LibraryText
import app.ui.kit.ScopedContent
import app.ui.kit.ScopedSheetContent
import app.ui.kit.SheetScope
import app.ui.kit.TextStyles
import app.ui.lambdas.ScreenLambda1
import app.ui.layout.RowArrangements
import app.ui.layout.RowMeasure
import app.ui.messages.MessageType
import app.ui.modifiers.ModifierScaling
import app.ui.progress.ProgressIndicators
import app.ui.resources.ResourceWidgets
import app.ui.text.StringLookup
import com.dorbelia.core.models.Group
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import com.dorbelia.library.R

/**
 * HomeScreenLambda's kinds 0-10, which nothing constructs (app.ui.kit... stand nowhere): split off from
 * HomeScreenLambda.kt, which keeps the home kind, the home fragment's content. This file stays out of the build.
 */
class HomeScreenLambdaUnbuiltKinds(val type: Int, val outer: Any?, val inner: Any?) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Builds kind 4 with the arguments swapped: the MutableState becomes outer, which the tab row
     * reads as the selected index, and the function becomes inner, which it reads as the select
     * callback.
     */
    constructor(f: Function2<*, *, *>, outer: MutableState<*>) : this(4, outer, f)

    /**
     * Lambda<Any?>(2) gives the object arity two, matching Function2. The result is the
     * MeasureResult for kind 0 and Unit for every other kind.
     */
    override fun invoke(param1: Any?, param2: Any?): Any? {
        return when(type) {
            0 -> {
                // Both parameters are cast without checks, so a caller passing the wrong types
                // gets a ClassCastException here, not a type error at the call site.
                val measureScope = param1 as SubcomposeMeasureScope
                val constraints = param2 as Constraints
                // The measure function in inner sees an ItemMeasureScope that joins the cache from
                // outer with the live measure scope, and its MeasureResult becomes the value of
                // invoke.
                val scope = ItemMeasureScope(outer as ComposableCache, measureScope)
                (inner as Function2<ItemMeasureScope, Constraints, MeasureResult>).invoke(scope, constraints)
            }
            1 -> {
                val composer = param1 as Composer
                // Skip test, repeated in every composable kind: param2 and 0xb is compared with 2.
                // For example param2 = 2 gives 2, so a skipping composer jumps to the group end,
                // while param2 = 3 gives 3 and the body runs.
                if (((param2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The shared state remembered in this composition is stored in the wrapper's
                    // holder before inner runs, so content that reads wrappedHolder sees the
                    // current value and not one from an earlier composition.
                    val invoker = rememberSharedState(composer)
                    val wrapper = outer as StateHolderWrapper
                    wrapper.wrappedHolder.value = invoker
                    (inner as ComposableLambda).invoke(wrapper, composer, 8)
                }
                Unit
            }
            2 -> {
                val composer = param1 as Composer
                if (((param2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if ((inner as MutableState<Boolean>).value) {
                    // Each branch opens a replaceable group with its own key. When inner flips,
                    // the spinner's slots are replaced instead of being matched against the icon's
                    // slots.
                    composer.startReplaceableGroup(-1707630434)
                    ProgressIndicators.spinner(18, 2, 3504, 1, AppColors.main, composer, null)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-1707519175)
                    // The organization icon is drawn at 0.8 scale and takes the muted color when
                    // the Group in outer is deleted. Otherwise it uses the main color, the same
                    // color as the spinner.
                    IconKit.icon(
                        ResourceWidgets.painter(R.drawable.ic_organization_title, composer),
                        null,
                        ModifierScaling.scaled(Modifier, 0.8f),
                        if ((outer as Group).isDeleted) AppColors.muted else AppColors.main,
                        composer,
                        440,
                        0
                    )
                    composer.endReplaceableGroup()
                }
                Unit
            }
            3 -> {
                val composer = param1 as Composer
                if (((param2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon id in outer may be null, and then nothing at all is emitted inside
                    // the group. The tint comes from the IconStyle in inner.
                    val iconRes = outer as Int?
                    if (iconRes != null) {
                        IconKit.icon(ResourceWidgets.painter(iconRes, composer), "", null, (inner as IconStyle).tint, composer, 56, 4)
                    }
                }
                Unit
            }
            4 -> {
                val composer = param1 as Composer
                if (((param2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The row is full width, padded 40 dp at the bottom and clipped to the toggle
                    // row shape. The modifier is rebuilt on each run and materialized onto the
                    // node below.
                    val modifier = Modifier.fillMaxWidth(1.0f).padding(bottom = 40.dp).clip(AppShapes.toggleRow)
                    // Row layout node
                    composer.startReplaceableGroup(693286680)
                    // The measure policy lays out children from the start, aligned to the top. It
                    // is set on the node through Updater on every run.
                    val measurePolicy = RowMeasure.policy(RowArrangements.start, Alignment.Top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(modifier) as ComposableLambda
                    // A reusable node is created only while the composer is inserting. On
                    // recomposition useNode takes the existing node, and the updaters below change
                    // only what differs.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is applied only on insertion or when it differs from
                    // the remembered hash, so an unchanged hash writes nothing to the node.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    // The materializer applies the row modifier to the node before the row's
                    // children are composed.
                    materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)

                    val state = outer as MutableState<Int>
                    val empty = Composer.Empty
                    val onSelect = inner as Function2<*, *, *>
                    // Tab 0 is shown as the page title when state.value is 0, and otherwise as a
                    // tappable section header. With state 0 the row shows bookshelf as title and
                    // reading-now as header, with state 1 it is the reverse, and with any other
                    // value both appear as headers.
                    if (state.value == 0) {
                        composer.startReplaceableGroup(1499752718)
                        pageTitle(StringLookup.text(R.string.home_tab_bookshelf, composer), composer, 0)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1499869061)
                        val title = StringLookup.text(R.string.home_tab_bookshelf, composer)
                        composer.startReplaceableGroup(186934747)
                        // The TabSelectAction is remembered and rebuilt only when onSelect changes
                        // or nothing is stored yet, so sectionHeader receives the same action
                        // instance across recompositions.
                        val changed = composer.changed(onSelect)
                        var action = composer.rememberedValue()
                        if (changed || action === empty) {
                            action = TabSelectAction(onSelect, state, 0)
                            composer.updateRememberedValue(action)
                        }
                        composer.endReplaceableGroup()
                        sectionHeader(title, action as () -> Unit, composer, 0)
                        composer.endReplaceableGroup()
                    }
                    // Tab 1 mirrors tab 0 with index 1, and its action is remembered in a separate
                    // group key.
                    if (state.value == 1) {
                        composer.startReplaceableGroup(1500169513)
                        pageTitle(StringLookup.text(R.string.home_tab_reading_now, composer), composer, 0)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1500290909)
                        val title = StringLookup.text(R.string.home_tab_reading_now, composer)
                        composer.startReplaceableGroup(186948510)
                        val changed = composer.changed(onSelect)
                        var action = composer.rememberedValue()
                        if (changed || action === empty) {
                            action = TabSelectAction(onSelect, state, 1)
                            composer.updateRememberedValue(action)
                        }
                        composer.endReplaceableGroup()
                        sectionHeader(title, action as () -> Unit, composer, 0)
                        composer.endReplaceableGroup()
                    }

                    // These close, in reverse order, the content group, the node, the layout group
                    // and the row group opened above. Every start must have a matching end here.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                Unit
            }
            5 -> {
                val composer = param1 as Composer
                if (((param2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The info icon's tint is the element of the LongRef in outer, read at
                    // composition time.
                    IconKit.icon(ResourceWidgets.painter(R.drawable.img_info, composer), "info", null, (outer as Ref.LongRef).element, composer, 56, 4)
                    val visible = inner as MutableState<Boolean>
                    // The message box is composed only while the Boolean state in inner is true.
                    if (visible.value) {
                        composer.startReplaceableGroup(-401715867)
                        // The dismiss callback is remembered with no change keys. It stays the
                        // same StateCallback bound to visible for as long as this group lives.
                        var onDismiss = composer.rememberedValue()
                        if (onDismiss === Composer.Empty) {
                            onDismiss = StateCallback(15, visible)
                            composer.updateRememberedValue(onDismiss)
                        }
                        composer.endReplaceableGroup()
                        ResourceWidgets.messageBox(
                            onDismiss as Function1<*, *>,
                            0,
                            0,
                            0,
                            0,
                            MessageType.Info,
                            false,
                            0,
                            AppContents.infoBody,
                            composer,
                            100859910,
                            222
                        )
                    }
                }
                Unit
            }
            6 -> {
                // Kind 6 is not composable. Both parameters are widened from any Number, so for
                // param1 = 0.5 and param2 = -3 the target gets progress 0.5 and velocity -3, and
                // inner's FloatRef ends at 0.5.
                val value = (param1 as Number).toFloat()
                val velocity = (param2 as Number).toFloat()
                (outer as AnimationTarget).state.apply {
                    progress.set(value)
                    this.velocity.set(velocity)
                }
                (inner as Ref.FloatRef).element = value
                Unit
            }
            7 -> {
                val composer = param1 as Composer
                if (((param2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The content in outer runs with the ContentScope taken from inner's
                    // ScopedContent. Kind 9 does the same with a ScopedSheetContent.
                    val scope = (inner as ScopedContent).scope
                    (outer as Function3<ContentScope, Composer, Int, Any?>).invoke(scope, composer, 0)
                }
                Unit
            }
            8 -> {
                val composer = param1 as Composer
                if (((param2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The content in inner is wrapped in a new tracked composable lambda, a
                    // ScreenLambda1 of kind 5, and passed to LibraryText with the body style from
                    // outer's TextStyles.
                    val style = (outer as TextStyles).body
                    val content = inner as ComposableLambda
                    LibraryText(
                        style,
                        composableLambda(composer, 181426554, true, ScreenLambda1(content, 5)),
                        composer,
                        48
                    )
                }
                Unit
            }
            9 -> {
                val composer = param1 as Composer
                if (((param2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scope = (inner as ScopedSheetContent).scope
                    (outer as Function3<ContentScope, Composer, Int, Any?>).invoke(scope, composer, 0)
                }
                Unit
            }
            10 -> {
                val composer = param1 as Composer
                if (((param2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The !! throws NullPointerException when inner is null, before the sheet
                    // content in outer is invoked.
                    val sheetScope = (inner as SheetScope?)!!
                    (outer as Function3<SheetScope, Composer, Int, Any?>).invoke(sheetScope, composer, 0)
                }
                Unit
            }
            else -> throw IllegalStateException("HomeScreenLambda kind $type")
        }
    }
}
