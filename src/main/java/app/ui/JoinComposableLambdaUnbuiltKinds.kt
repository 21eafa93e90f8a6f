/*
 * Reruns one of several composables for a stored call. The object holds a kind, six untyped
 * arguments and a set of changed flags. Each time Compose invokes it with a composer, the kind
 * picks a target, and the six fields are cast back to that target's parameter types and passed on
 * with the composer. Nearly every branch re-enters its target with the stored flags rather than
 * the changed value it is handed; kind 5 alone reads that value, for its skip test. The same field
 * holds a different type for each kind, so a caller must fill them in exactly the order the chosen
 * branch reads them.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui

import app.effects.EnterEffect
import app.effects.ExitEffect
import app.groupdata.GroupSummary
import app.groups.LoadingState
import app.groups.EvmeRiaPageAndReadingTime
import app.groupheader.GroupHeaderState
import app.projects.GroupListState
import app.groups.GroupOverviewViewModel
import app.groupstats.GroupComposablesKt
import app.invites.InviteActions
import app.joincode.JoinCodeScreens
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import app.ordering.ComposerUpdater
import app.ordering.LayoutScope
import androidx.compose.runtime.MutableState
import app.panels.PanelComposables
import app.reader.ui.InfoCards
import app.reader.ui.SelectionScope
import kotlinx.coroutines.CoroutineScope
import app.scroll.ScrollPosition
import app.stats.StatsEntry
import app.statsection.StatsSectionKt
import app.transitions.StateTransition
import app.transitions.VisibilityState
import androidx.compose.runtime.internal.ComposableLambda
import composable.ComposableLambdas as ComposableLambdaFactory
import app.ui.components.BoxWithConstraintsContent
import app.ui.components.ReadingTimeUnit
import app.ui.components.SegmentedControlKt
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.NavActionLambda
import app.ui.rx.RxViewModel
import app.ui.shared.UiComposables
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import java.util.ArrayList
import androidx.compose.foundation.layout.fillMaxSize

// The kinds of JoinComposableLambda that nothing constructs (their composables stand nowhere);
// kind 3, the profile screen's restart, is in JoinComposableLambda.kt. Kept out of the build.
private class JoinComposableLambdaUnbuiltKinds(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * A cast that does not fit the kind's target throws ClassCastException when the composable
     * reruns. Casts to generic types such as ArrayList<*> or (String) -> Unit check only the raw
     * class, so a wrong element or parameter type fails later, inside the target.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Any kind not matched below falls through to the InfoCard branch; this includes 3,
        // negative values and values above 9.
        when (kind) {
            // flags or 1 sets the lowest bit, the force bit of Compose's changed flags, before
            // ComposerUpdater.updateChangedFlags receives it. Stored flags 6 are passed on as 7.
            0 -> JoinCodeScreens.joinCodeSheet(
                first as JoinCode,
                second as (String) -> Unit,
                third as () -> Unit,
                fourth as () -> Unit,
                fifth as CoroutineScope,
                sixth as BaseProfile,
                composer,
                ComposerUpdater.updateChangedFlags(flags or 1)
            )
            // The fields are read out of order here: fifth is the scope and second the list, so a
            // caller must store them that way round.
            1 -> GroupComposablesKt.groupContent(
                first as Modifier,
                fifth as CoroutineScope,
                second as ArrayList<*>,
                third as GroupListState,
                fourth as NavActionLambda,
                sixth as GroupContentActions,
                composer,
                ComposerUpdater.updateChangedFlags(flags or 1)
            )
            2 -> UiComposables.countrySection(
                first as LayoutScope,
                second as Country,
                third as (String) -> Unit,
                fourth as String,
                fifth as AccountSetupCallbacks,
                sixth as List<String>,
                composer,
                ComposerUpdater.updateChangedFlags(flags or 1)
            )
            4 -> SegmentedControlKt.TwoLabelSwitch(
                first as (String) -> Unit,
                second as Modifier,
                third as String,
                fourth as String,
                fifth as String,
                sixth as ReadingTimeUnit,
                composer,
                ComposerUpdater.updateChangedFlags(flags or 1)
            )
            // Kind 5 decides on the incoming changed value instead of the stored flags. Changed 2
            // masked with 0xb stays 2, so a skipping composer keeps the last output; changed 3
            // masks to 3 and the panel is drawn again.
            5 -> if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The panel's content is a composable lambda keyed 2032575449 around
                // BoxWithConstraintsContent. That lambda receives the stored flags without the
                // force bit, together with the six fields: five states or refs and a text callback
                // last.
                PanelComposables.SearchSuggestionsPanel(
                    Modifier.fillMaxSize(1.0f),
                    null,
                    false,
                    ComposableLambdaFactory.composableLambda(
                        composer,
                        2032575449,
                        BoxWithConstraintsContent(
                            first as MutableState<*>,
                            second as kotlin.jvm.internal.Ref.ObjectRef<Any?>,
                            flags,
                            third as MutableState<*>,
                            fourth as MutableState<*>,
                            fifth as MutableState<*>,
                            sixth as (String) -> Unit
                        )
                    ),
                    composer,
                    3078,
                    6
                )
            }
            6 -> androidx.compose.animation.a_2.c(
                first as VisibilityState,
                second as Modifier,
                third as EnterEffect,
                fourth as ExitEffect,
                fifth as String,
                sixth as ComposableLambda,
                composer,
                ComposerUpdater.updateChangedFlags(flags or 1)
            )
            // Kind 7 also swaps fields: third, the Function1, is passed before second, the
            // Modifier.
            7 -> androidx.compose.animation.a_2.g(
                first as StateTransition,
                third as Function1<*, *>,
                second as Modifier,
                fourth as EnterEffect,
                fifth as ExitEffect,
                sixth as ComposableLambda,
                composer,
                ComposerUpdater.updateChangedFlags(flags or 1)
            )
            8 -> StatsSectionKt.groupStatsSection(
                first as StatsEntry,
                second as Function2<*, *, *>,
                third as EvmeRiaPageAndReadingTime,
                fourth as Int?,
                fifth as LoadingState,
                sixth as Function3<*, *, *, *>,
                composer,
                ComposerUpdater.updateChangedFlags(flags or 1)
            )
            9 -> GroupOverviewViewModel.groupScreen(
                first as GroupSummary,
                second as Group,
                third as GroupHeaderState,
                fourth as ScrollPosition,
                fifth as RxViewModel,
                sixth as InviteActions,
                composer,
                ComposerUpdater.updateChangedFlags(flags or 1)
            )
            else -> InfoCards.InfoCard(
                first as SelectionScope,
                second as Modifier,
                third as Set<*>,
                fourth as (String) -> Unit,
                fifth as ComposableLambda,
                sixth as ComposableLambda,
                composer,
                ComposerUpdater.updateChangedFlags(flags or 1)
            )
        }
    }
}
