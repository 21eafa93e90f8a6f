/*
 * Renders one of several small settings and stats widgets, or works out a dropdown pivot, from one
 * two-argument function object whose screenId picks the branch. Every branch reads or writes the
 * one shared MutableState. Composable branches cast its value to the type they need: a composable,
 * a filter map, theme data or a selected metric. The bounds branches store a PivotPoint into it.
 * Branches 2 and 6 build more instances of this class (ids 1 and 5) over the same state and hand
 * them to a container as content, so the id chosen at construction must match what the state
 * holds.
 */
package app.librarycard

import app.checkout.ui2.StatsStateLambda
import app.geometry.IntBounds
import app.graphics.PivotPoint
import app.graphics.PivotPoints
import app.graphics.ThemeDimens
import app.groups.StatsMetric
import app.groupstats.GroupComposables
import app.layout.BoxComposables
import app.library.ui.FlagToggleLambda
import app.library.ui.LoginUseCase
import app.library.ui.StateSetter
import app.material.ButtonComposables
import app.animation2.ImageComposables
import app.material.MenuMetrics
import app.layout.Arrangements
import app.ordering.ComposeDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.platform.PlatformLocals
import app.platform.SemanticsDefaults
import jsonparse.AccountSetupFlow
import app.semantics.Semantics
import app.internal.util.EdgeTreatment
import app.theme.Dimens
import app.ui.loans.ResetStateAction
import app.ui.shared.CompareUtil
import app.ui.shared.ResourceMetadataParser
import composable.ComposableLambdas as ComposableLambdaFactory
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.FilterType
import kotlin.jvm.internal.Lambda
import com.dorbelia.library.R

/**
 * Settings content lambda; the [screenId] selects the body that is run.
 */
class SettingsContentLambda(
    val screenId: Int,
    val state: MutableState<Any?>,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Dispatches on screenId with no shared setup. For ids 0 to 7 and 9 to 12, p1 must be the
     * Composer and p2 a Number of changed flags. Id 8 and any unlisted id expect two IntBounds
     * instead, so a mismatched call fails at the first cast. In each composable branch, when the
     * masked flags equal 2 and the composer is skipping, the body is skipped and the earlier
     * output stays.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (screenId) {
        0 -> {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The click handler is remembered in its own replaceable group, so it is created
                // on first composition and the same instance is reused on recomposition. It
                // captures state, which is how the button reaches the shared value.
                composer.startReplaceableGroup(-1364126882)
                var remembered = composer.rememberedValue()
                if (remembered === ComposeDefaults.empty) {
                    remembered = ResetStateAction(13, state)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceableGroup()
                ButtonComposables.iconButton(onClick, null, false, null, GroupMigrationState.buttonContent, composer, 805306374, 510)
            }
            return
        }
        // Treats the state's value as composable content and calls it with flags of 0; a value
        // that is not a Function2 makes the cast throw.
        1 -> {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                (state.value as Function2<Composer, Int, Unit>).invoke(composer, 0)
            }
            return
        }
        2 -> {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Wraps an id-1 instance over the same state as composable content in a content
                // box, so the box shows whatever composable the state currently holds.
                BoxComposables.contentBox(
                    Semantics.semantics(Arrangements.instance, false, SemanticsDefaults.properties),
                    ComposableLambdaFactory.create(composer, -533674951, SettingsContentLambda(1, state)),
                    composer,
                    48,
                )
            }
            return
        }
        // Behaves like id 1: the state value is called as composable content with flags of 0.
        3 -> {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val local = PlatformLocals.local
                (state.value as Function2<Composer, Int, Unit>).invoke(composer, 0)
            }
            return
        }
        4 -> {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceableGroup(1773456502)
                var remembered = composer.rememberedValue()
                if (remembered === ComposeDefaults.empty) {
                    // Built and remembered once like the id-0 handler, but as a FlagToggleLambda
                    // over the same state.
                    remembered = FlagToggleLambda(20, state)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceableGroup()
                ButtonComposables.iconButton(onClick, null, false, null, LoginUseCase.buttonContent, composer, 805306374, 510)
            }
            return
        }
        5 -> {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Builds two checkbox rows, ebooks then audiobooks, each checked when the list
                // under FilterType.MaterialType in the state's map contains that book type.
                val ebookLabel = ResourceMetadataParser.string(R.string.ebooks_label, composer)
                val type = FilterType.MaterialType
                // A missing key gives a null list, and the following let turns both null and false
                // into false. For example, a map with no MaterialType entry shows both boxes
                // unchecked.
                val list = (state.value as Map<Any?, Any?>)[type] as List<Any?>?
                val flag = list?.contains(BookType.Ebook.type).let { !(it == null || !it) }
                composer.startReplaceableGroup(333993502)
                // Unlike the handlers of ids 0, 4 and 9 to 12, this one is keyed: when
                // composer.changed(state) reports a different state object, the StateSetter is
                // rebuilt so it targets the current state.
                val dirty = composer.changed(state)
                var rememberedEbook = composer.rememberedValue()
                if (dirty || rememberedEbook === ComposeDefaults.empty) {
                    rememberedEbook = StateSetter(7, state)
                    composer.updateRememberedValue(rememberedEbook)
                }
                val onEbookChange = rememberedEbook as Function1<Boolean, Unit>
                composer.endReplaceableGroup()
                ResourceMetadataParser.checkboxRow(null, ebookLabel, onEbookChange, 0L, flag, false, false, composer, 1572864, 41)
                EdgeTreatment.spacer(composer, androidx.compose.foundation.layout.c.u(Arrangements.instance, Dimens.shared.spacing))
                val audiobookLabel = ResourceMetadataParser.string(R.string.audiobooks_label, composer)
                // The same lookup is repeated for the audiobook row, whose setter sits in its own
                // replaceable group and so has a remembered slot separate from the ebook one.
                val list2 = (state.value as Map<Any?, Any?>)[type] as List<Any?>?
                val flag2 = list2?.contains(BookType.Audiobook.type).let { !(it == null || !it) }
                composer.startReplaceableGroup(334013442)
                val dirty2 = composer.changed(state)
                var rememberedAudiobook = composer.rememberedValue()
                if (dirty2 || rememberedAudiobook === ComposeDefaults.empty) {
                    rememberedAudiobook = StateSetter(8, state)
                    composer.updateRememberedValue(rememberedAudiobook)
                }
                val onAudiobookChange = rememberedAudiobook as Function1<Boolean, Unit>
                composer.endReplaceableGroup()
                ResourceMetadataParser.checkboxRow(null, audiobookLabel, onAudiobookChange, 0L, flag2, false, false, composer, 1572864, 41)
            }
            return
        }
        6 -> {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Places the id-5 checkbox pair inside a surface card; the pair reads the same
                // filter map through the shared state.
                CompareUtil.surfaceCard(androidx.compose.foundation.layout.c.f(Arrangements.instance, 1.0f), null, null, 0.0f, null, 0.0f, null, ComposableLambdaFactory.create(composer, -2135997050, SettingsContentLambda(5, state)), composer, 12582918)
            }
            return
        }
        7 -> {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val painter = AccountSetupFlow.painter(R.drawable.ic_close_x, composer)
                // Tint falls back to ThemeDimens.defaultColor whenever the safe-call chain yields
                // null, for instance when the state holds no theme data.
                val secondary = (state.value as AppThemeData?)?.secondaryColor ?: ThemeDimens.defaultColor
                ImageComposables.icon(painter, null, null, secondary, composer, 56, 4)
            }
            return
        }
        8 -> {
            // This branch is not composable: p1 is the parent's bounds, p2 the menu's, and the
            // result is written into state rather than drawn.
            val parentBounds = p1 as IntBounds
            val menuBounds = p2 as IntBounds
            // Pivot of the menu's visible overlap with the parent, as fractions of the menu's width and height
            val menuLeft = menuBounds.left
            val menuRight = menuBounds.right
            // Worked example: parent from 0 to 100 and menu from 50 to 150 give an overlap of 50
            // to 100. Its midpoint 75 (integer division) minus 50 is 25, and 25 / 100 gives 0.25.
            // A menu starting at or past the parent's right edge gives 0, one ending at or before
            // its left edge gives 1, and a zero-width menu gives 0 rather than dividing by zero.
            val pivotX = if (menuLeft < parentBounds.right) (if (menuRight <= parentBounds.left) 1.0f else (if (menuRight - menuLeft == 0) 0.0f else ((menuLeft.coerceAtLeast(parentBounds.left) + menuRight.coerceAtMost(parentBounds.right)) / 2 - menuLeft).toFloat() / (menuRight - menuLeft))) else 0.0f
            val menuTop = menuBounds.top
            val menuBottom = menuBounds.bottom
            // Same rules vertically: parent from 0 to 40 and menu from 20 to 100 give an overlap
            // of 20 to 40, midpoint 30, and (30 − 20) / 80 = 0.125.
            val pivotY = if (menuTop < parentBounds.bottom) (if (menuBottom <= parentBounds.top) 1.0f else (if (menuBottom - menuTop == 0) 0.0f else ((menuTop.coerceAtLeast(parentBounds.top) + menuBottom.coerceAtMost(parentBounds.bottom)) / 2 - menuTop).toFloat() / (menuBottom - menuTop))) else 0.0f
            // The state is overwritten on every call, so the last bounds measured decide the
            // pivot.
            state.value = PivotPoint(PivotPoints.of(pivotX, pivotY))
            return
        }
        9 -> {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Selected only when the state holds StatsMetric.Name; a null value matches none
                // of ids 9 to 12, so no chip is selected.
                val selected = state.value as StatsMetric? == StatsMetric.Name
                // Remembered without a key, so the handler is built on first composition only. Ids
                // 9 to 12 differ just in the metric compared, the StatsStateLambda id (15 to 18)
                // and the label.
                composer.startReplaceableGroup(1630541845)
                var remembered = composer.rememberedValue()
                if (remembered === ComposeDefaults.empty) {
                    remembered = StatsStateLambda(15, state)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceableGroup()
                GroupComposables.intervalChip(R.string.sort_name, 48, composer, onClick, selected)
            }
            return
        }
        10 -> {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val selected = state.value as StatsMetric? == StatsMetric.Minutes
                composer.startReplaceableGroup(1630552792)
                var remembered = composer.rememberedValue()
                if (remembered === ComposeDefaults.empty) {
                    remembered = StatsStateLambda(16, state)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceableGroup()
                GroupComposables.intervalChip(R.string.time_minutes, 48, composer, onClick, selected)
            }
            return
        }
        11 -> {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val selected = state.value as StatsMetric? == StatsMetric.Stars
                composer.startReplaceableGroup(1630563446)
                var remembered = composer.rememberedValue()
                if (remembered === ComposeDefaults.empty) {
                    remembered = StatsStateLambda(17, state)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceableGroup()
                GroupComposables.intervalChip(R.string.sort_stars, 48, composer, onClick, selected)
            }
            return
        }
        12 -> {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val selected = state.value as StatsMetric? == StatsMetric.Streak
                composer.startReplaceableGroup(1630573623)
                var remembered = composer.rememberedValue()
                if (remembered === ComposeDefaults.empty) {
                    remembered = StatsStateLambda(18, state)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceableGroup()
                GroupComposables.intervalChip(R.string.streak_label, 48, composer, onClick, selected)
            }
            return
        }
        else -> {
            // Any screenId not matched above lands here and computes the same pivot as id 8 from
            // parent and menu bounds, so an id such as 13 also expects IntBounds arguments.
            val parentBounds = p1 as IntBounds
            val menuBounds = p2 as IntBounds
            val menuOffset = MenuMetrics.offset
            val menuLeft = menuBounds.left
            val menuRight = menuBounds.right
            val pivotX = if (menuLeft < parentBounds.right) (if (menuRight <= parentBounds.left) 1.0f else (if (menuRight - menuLeft == 0) 0.0f else ((menuLeft.coerceAtLeast(parentBounds.left) + menuRight.coerceAtMost(parentBounds.right)) / 2 - menuLeft).toFloat() / (menuRight - menuLeft))) else 0.0f
            val menuTop = menuBounds.top
            val menuBottom = menuBounds.bottom
            val pivotY = if (menuTop < parentBounds.bottom) (if (menuBottom <= parentBounds.top) 1.0f else (if (menuBottom - menuTop == 0) 0.0f else ((menuTop.coerceAtLeast(parentBounds.top) + menuBottom.coerceAtMost(parentBounds.bottom)) / 2 - menuTop).toFloat() / (menuBottom - menuTop))) else 0.0f
            state.value = PivotPoint(PivotPoints.of(pivotX, pivotY))
        }
        }
    }
}
