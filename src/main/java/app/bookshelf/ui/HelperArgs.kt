/*
 * Gathers sixteen unrelated pieces of UI code behind one three-argument function, chosen by the
 * kind given at construction, with captured holding the single value each branch needs. Most
 * branches are composable bodies that take a scope or an ignored first argument, a Composer and
 * change flags. Others are measure blocks taking a MeasureScope, a Measurable and Constraints, or
 * modifier builders that return a value. Branch 14 builds a layout modifier from a new kind-13
 * instance that shares its remembered holder, so measuring there reads the size branch 14 last
 * stored. The caller must pass captured of the type the chosen branch casts to, or the cast
 * throws.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.bookshelf.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import app.layout.ColumnPolicies.columnMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection as modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Constraints
import app.bookshelf.theme.ThemeBookshelfSection
import app.catalog.ActionDispatcher
import app.flow.ValueCollector
import app.library.ui.SettingsItemType
import app.library.ui.SettingsPeriodLambda
import app.library.ui.SettingsScreenKt
import app.library3.ObservableStateWrapper
import app.main.MainActivityHandler
import app.animation.ComposeSpacers
import app.ordering.ScopeAction
import app.reader.ui.ReaderSettingsLambda
import app.screens.NavUiHelper
import app.source.ValueSource
import app.bookshelf.ui.ProfileListItemContent
import app.ui.account.ChangePasswordBottomSheet
import app.ui.actions.ActionsCompanion
import app.checkout.ui2.ContentCard
import app.ui.common.lineDivider
import app.signup.MultiActionLambda
import app.ui.loans.MultiStepLambda
import app.ui.loans.QuotaLambda
import app.ui.modifier.NestedScroll
import app.ui.profile.EditProfileScreen
import app.ui.profile.Handler
import app.ui.scroll.Callback
import app.theme.Dimens
import app.ui2.ScaffoldLambda
import com.dorbelia.core.models.LoanQuotas
import com.dorbelia.core.models.StatIntervalOption
import com.dorbelia.core.models.StatsPeriod
import com.dorbelia.core.models.ThemeBookshelf
import com.dorbelia.library.MainActivity
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.RectangleShape
import T0.a
import T0.b
import T0.d
import T0.e
import T0.g
import n0.a
import n0.b
import C1.invoke
import app.animation2.b
import y0.d
import y0.g
import com.dorbelia.library.R
import androidx.compose.material.SnackbarHostState

class HelperArgs(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Dispatches on kind; any value other than 0 to 14 falls to the final branch. Arguments are
     * untyped, so each branch casts them to what it expects and a mismatch throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            val composer = p2 as Composer
            val dirty = (p3 as Number).toInt()
            // The body runs unless the flags mark the inputs as unchanged while the composer is
            // skipping; then skipToGroupEnd keeps the previous output. Kinds 2, 4, 5, 6 and 7 use
            // the same test.
            if ((dirty and 0x51) != 16 || !composer.skipping) {
                // The divider is emitted first, so it sits above the theme section.
                lineDivider(composer, androidx.compose.foundation.layout.c.h(Modifier, Dimens.spacing.gap))
                ThemeBookshelfSection(captured as ThemeBookshelf, composer, 8)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        1 -> {
            // Not a composable body: the first argument is a collector, and the third is passed on
            // with the captured source to MultiStepLambda, whose result is returned unchanged.
            val collector = p1 as ValueCollector
            val source = captured as ValueSource
            MultiStepLambda(p3, source, collector, 5)
        }

        2 -> {
            val composer = p2 as Composer
            val dirty = (p3 as Number).toInt()
            if ((dirty and 0x51) != 16 || !composer.skipping) {
                // The captured value must be an ActionDispatcher; it goes straight to the help
                // row.
                SettingsScreenKt.SettingsRow(SettingsItemType.Help, false, captured as ActionDispatcher, composer, 6, 2)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        3 -> {
            val boxWithConstraintsScope = p1 as BoxWithConstraintsScope
            val composer = p2 as Composer
            var dirty = (p3 as Number).toInt()
            // Records whether the scope changed when the caller did not say so
            if ((dirty and 0xe) == 0) {
                dirty = dirty or if (composer.changed(boxWithConstraintsScope)) 4 else 2
            }
            // Because the flag set just above feeds this test, a changed scope makes the card run
            // even while the composer is skipping.
            if ((dirty and 0x5b) != 18 || !composer.skipping) {
                val modifier = androidx.compose.foundation.layout.c.f(Modifier, 1.0f)
                val quotas = captured as LoanQuotas
                // The card's content is a composable lambda that receives both the box scope and
                // the captured LoanQuotas, so QuotaLambda can use either.
                ContentCard(
                    modifier, null, null, 0.0f, null, 0.0f, null,
                    composableLambda(composer, -1586200954, true, QuotaLambda(8, boxWithConstraintsScope, quotas)),
                    composer, 12582918,
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        4 -> {
            val composer = p2 as Composer
            val dirty = (p3 as Number).toInt()
            if ((dirty and 0x51) != 16 || !composer.skipping) {
                EditProfileScreen(captured as ActionDispatcher, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        5 -> {
            val composer = p2 as Composer
            val dirty = (p3 as Number).toInt()
            if ((dirty and 0x51) != 16 || !composer.skipping) {
                composer.startReplaceableGroup(2006685566)
                val dispatch = captured as ActionDispatcher
                val dispatchChanged = composer.changed(dispatch)
                var it = composer.rememberedValue()
                // The click action is rebuilt only when the dispatcher changes or nothing is
                // stored yet, so the sheet gets the same instance across recompositions with the
                // same dispatcher.
                if (dispatchChanged || it === Composer.Empty) {
                    it = ScopeAction(dispatch, 26)
                    composer.updateRememberedValue(it)
                }
                val onClick = it as () -> Unit
                composer.endReplaceableGroup()
                ChangePasswordBottomSheet(onClick, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        6 -> {
            val composer = p2 as Composer
            val dirty = (p3 as Number).toInt()
            if ((dirty and 0x51) != 16 || !composer.skipping) {
                val modifier = androidx.compose.foundation.a_2.c(Modifier, Color.White, RectangleShape)
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
                composer.startReplaceableGroup(-1323940314)
                val key = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materialized = modifierMaterializerOf(modifier)
                // Emits the column node by hand: a new node is created while inserting, otherwise
                // the existing one is reused. Then the measure policy and the composition locals
                // are set on it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }

                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val block = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is written only on insert or when it differs from the
                // remembered one, which avoids a redundant write on every recomposition.
                if (composer.inserting || composer.rememberedValue() != key) {
                    composer.updateRememberedValue(key)
                    composer.apply(key, block)
                }
                (materialized as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                val edge = Dimens.spacing.edge
                val pickerModifier = androidx.compose.foundation.layout.c.f(
                    androidx.compose.foundation.layout.a_2.p(
                        Modifier,
                        edge,
                        0.0f,
                        edge,
                        edge,
                        2,
                    ),
                    1.0f,
                )
                val state = captured as ObservableStateWrapper
                // The captured wrapper's delegate must hold a StatsPeriod; only its type is passed
                // to the picker as the current selection.
                val selectedType = (state.delegate.value as StatsPeriod).type
                composer.startReplaceableGroup(-2135978801)
                val stateChanged = composer.changed(state)
                var it2 = composer.rememberedValue()
                // The select handler is rebuilt only when the captured state changes, so the
                // picker keeps the same callback otherwise.
                if (stateChanged || it2 === Composer.Empty) {
                    it2 = SettingsPeriodLambda(state, 3)
                    composer.updateRememberedValue(it2)
                }
                val onSelect = it2 as (StatIntervalOption) -> Unit
                composer.endReplaceableGroup()
                ActionsCompanion.StatIntervalPicker(pickerModifier, selectedType, onSelect, composer, 6, 0)
                ComposeSpacers.endColumn(composer, false, true, false, false)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        7 -> {
            val composer = p2 as Composer
            val dirty = (p3 as Number).toInt()
            if ((dirty and 0x51) != 16 || !composer.skipping) {
                y0.u0_2.k((captured as SnackbarHostState).b, null, null, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        8 -> {
            // Unlike the other composable branches, this one has no skip test, so it always reads
            // the activity's states and calls NavUiHelper.
            val composer = p2 as Composer
            val activity = captured as MainActivity
            val query = activity.queryState.value as String
            val tabs = activity.tabsState.value as List<*>
            val loading = activity.loadingState.value as Boolean
            // Each state must hold the type cast above, that is String, List and Boolean, or the
            // branch throws before anything is drawn.
            NavUiHelper(query, tabs, MainActivityHandler(activity, 0), false, false, loading, composer, 64)
            Unit
        }

        9 -> {
            val measureScope = p1 as MeasureScope
            // Measures the single child with the incoming constraints unchanged and uses its exact
            // size as the layout size. Placement is left to MultiActionLambda together with the
            // captured value.
            val placeable = (p2 as Measurable).measure(p3 as Constraints)
            val width = placeable.width
            val height = placeable.height
            measureScope.layout(width, height, emptyMap(), MultiActionLambda(18, placeable, captured as h0.s_2))
        }

        10 -> {
            val composer = p2 as Composer
            // Opens and closes an empty group and returns captured as it is.
            composer.startReplaceableGroup(438406499)
            composer.endReplaceableGroup()
            captured
        }

        11 -> {
            val composer = p2 as Composer
            // The value built from the captured callback is rebuilt only when that callback
            // changes, so callers get the same instance while it stays the same.
            composer.startReplaceableGroup(-1608161351)
            composer.startReplaceableGroup(1157296644)
            val onChange = captured as Function1<*, *>
            val changed = composer.changed(onChange)
            var remembered = composer.rememberedValue()
            if (changed || remembered === Composer.Empty) {
                remembered = n0.v_2(onChange)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            val result = remembered as n0.v_2
            composer.endReplaceableGroup()
            result
        }

        12 -> {
            val lazyItemScope = p1 as LazyItemScope
            val composer = p2 as Composer
            var dirty = (p3 as Number).toInt()
            // Records whether the scope changed when the caller did not say so
            if ((dirty and 0xe) == 0) {
                dirty = dirty or if (composer.changed(lazyItemScope)) 4 else 2
            }
            // Same skip test as kind 3, so a changed item scope forces the body to run.
            if ((dirty and 0x5b) != 18 || !composer.skipping) {
                val itemModifier = androidx.compose.foundation.lazy.a_2.b(
                    lazyItemScope,
                    androidx.compose.foundation.layout.c.f(Modifier, 1.0f),
                )
                val spacing = Dimens.spacing
                val gutter = spacing.gutter
                val modifier = androidx.compose.foundation.layout.a_2.p(itemModifier, gutter, spacing.gap, gutter, 0.0f, 8)
                val alignment = Alignment.CenterHorizontally
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, alignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val key = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materialized = modifierMaterializerOf(modifier)
                composer.startReusableNode()
                // Same hand-built column node as kind 6, this time with children centred
                // horizontally.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }

                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val block = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != key) {
                    composer.updateRememberedValue(key)
                    composer.apply(key, block)
                }
                (materialized as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                val iconModifier = androidx.compose.foundation.layout.a_2.n(Modifier, 0.0f, 32, 1)
                // The icon is drawn with no content description.
                Image(painterResource(R.drawable.img_added_to_shelf, composer), null, iconModifier, null, null, 0.0f, null, composer, 440, 120)
                // Each captured entry is mapped to text and the results are joined with a comma
                // and a space. For entries A and B the message receives "A, B".
                val shelves = (captured as List<*>).joinToString(", ", transform = ReaderSettingsLambda.toText)
                // Colour and style are read from the composition locals on each composition, so a
                // theme change restyles the message.
                Text(
                    stringResource(R.string.added_to_shelves, arrayOf<Any>(shelves), composer),
                    null,
                    (composer.consume(y0.g0_2.a) as Colors).g(),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    (composer.consume(y0.v3_2.b) as Typography).h4,
                    composer,
                    0,
                    0,
                    65530,
                )
                ComposeSpacers.endColumn(composer, false, true, false, false)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        13 -> {
            val measureScope = p1 as MeasureScope
            val measurable = p2 as Measurable
            val constraints = p3 as Constraints
            androidx.compose.foundation.layout.c.b(Modifier, 0.0f, 0.0f, 3)
            // Packed minimum size: width in the high 32 bits, height in the low 32 bits
            val minSize = (captured as v0.m0_2).f
            // Raises the child's minimum size to the packed size, clamped into the incoming range.
            // For example, a packed width of 120 with a width range of 0 to 100 gives a minimum
            // width of 100, and with a range of 150 to 300 it gives 150.
            val placeable = measurable.measure(
                constraints.copy(
                    minWidth = (minSize shr 32).toInt().coerceIn(constraints.minWidth, constraints.maxWidth),
                    minHeight = (minSize and 0xffffffffL).toInt().coerceIn(constraints.minHeight, constraints.maxHeight),
                ),
            )
            // The layout takes the child's measured size.
            measureScope.layout(placeable.width, placeable.height, emptyMap(), ScaffoldLambda(14, placeable))
        }

        14 -> {
            val composer = p2 as Composer
            composer.startReplaceableGroup(1582736677)
            // Density, font resolver and layout direction come from composition locals; a change
            // in any of them invalidates the remembered values below.
            val density = composer.consume(LocalDensity)
            val resolver = composer.consume(LocalFontFamilyResolver)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            composer.startReplaceableGroup(511388516)
            val style = captured as TextStyle
            val styleChanged = composer.changed(style) or composer.changed(layoutDirection)
            var it2 = composer.rememberedValue()
            // The resolved style is kept until the captured style or the layout direction changes.
            if (styleChanged || it2 === Composer.Empty) {
                it2 = resolveDefaults(style, layoutDirection)
                composer.updateRememberedValue(it2)
            }
            composer.endReplaceableGroup()
            val resolvedStyle = it2 as TextStyle
            composer.startReplaceableGroup(511388516)
            val resolverChanged = composer.changed(resolver) or composer.changed(resolvedStyle)
            var it3 = composer.rememberedValue()
            // The typeface state is kept until the resolver or the resolved style changes. A
            // missing weight, style or synthesis falls back to Normal, Normal and All.
            if (resolverChanged || it3 === Composer.Empty) {
                it3 = resolver.resolve(
                    resolvedStyle.fontFamily,
                    resolvedStyle.fontWeight ?: FontWeight.Normal,
                    resolvedStyle.fontStyle ?: FontStyle.Normal,
                    resolvedStyle.fontSynthesis ?: FontSynthesis.All,
                )
                composer.updateRememberedValue(it3)
            }
            composer.endReplaceableGroup()
            val typefaceState = it3 as State<*>
            composer.startReplaceableGroup(-492369756)
            var it4 = composer.rememberedValue()
            // The holder is created once per slot and later updated in place, so the measure
            // branch built below keeps seeing the same object. At creation it stores the
            // unresolved style; if resolving changed that style, the check below refreshes it in
            // the same call.
            if (it4 === Composer.Empty) {
                val value = typefaceState.value
                val holder = v0.m0_2()
                it4 = holder
                holder.a = layoutDirection
                holder.b = density
                holder.c = resolver
                holder.d = style
                holder.e = value
                holder.f = v0.b0_2.b(style, density, resolver)
                composer.updateRememberedValue(it4)
            }
            composer.endReplaceableGroup()
            val state2 = it4 as v0.m0_2
            val value2 = typefaceState.value
            // Any change in direction, density, resolver, resolved style or loaded typeface
            // refreshes every stored input and recomputes f from them. Direction is compared by
            // identity, the others by equality.
            if (layoutDirection !== state2.a || density != state2.b || resolver != state2.c ||
                resolvedStyle != state2.d || value2 != state2.e
            ) {
                state2.a = layoutDirection
                state2.b = density
                state2.c = resolver
                state2.d = resolvedStyle
                state2.e = value2
                state2.f = v0.b0_2.b(resolvedStyle, density, resolver)
            }
            // Wraps the shared holder in a kind-13 instance as a layout modifier, so f is read
            // when measuring, not when composing.
            val result = androidx.compose.ui.layout.a_2.b(Modifier, HelperArgs(state2, 13))
            composer.endReplaceableGroup()
            result
        }

        else -> {
            // Reached for any kind other than 0 to 14; the first argument must be a Modifier.
            val modifier = p1 as Modifier
            val composer = p2 as Composer
            composer.startReplaceableGroup(1980580247)
            val density = composer.consume(LocalDensity)
            composer.startReplaceableGroup(-492369756)
            var it2 = composer.rememberedValue()
            if (it2 === Composer.Empty) {
                // The size state starts at IntSize(0L) and is created only once per slot.
                it2 = mutableStateOf(IntSize(0L), structuralEqualityPolicy())
                composer.updateRememberedValue(it2)
            }
            composer.endReplaceableGroup()
            val sizeState = it2 as MutableState<*>
            // Built anew on every call, unlike the size handler below, which is remembered.
            val next = Callback(11, captured as x0.C_2, sizeState)
            composer.startReplaceableGroup(-233457119)
            val changed = composer.changed(sizeState) or composer.changed(density)
            var it3 = composer.rememberedValue()
            // The size handler is rebuilt only when the size state or the density changes.
            if (changed || it3 === Composer.Empty) {
                it3 = Handler(density, sizeState, 3)
                composer.updateRememberedValue(it3)
            }
            val onSizeChanged = it3 as Function1<*, *>
            composer.endReplaceableGroup()
            x0.v_2.a
            val content = ProfileListItemContent(11, next, onSizeChanged)
            val result = NestedScroll.chain(modifier, androidx.compose.ui.platform.p_2.f, content)
            composer.endReplaceableGroup()
            // Returned after the outer group is closed, so the group stays balanced on every call.
            result
        }
    }
}
