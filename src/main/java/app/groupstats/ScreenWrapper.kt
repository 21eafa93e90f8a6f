/*
 * Holds the arguments of BookScreens.showBookActions and repeats that call with the stored values
 * each time it is invoked with a composer.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.groupstats

import app.reader.ui.ActionDispatchLambda
import app.dorbelia.ui.BookScreens
import app.audio.CallbackDispatcher
import app.groups.LoadingState
import kotlin.jvm.internal.Lambda
import androidx.compose.material.BottomSheetScaffoldState as ScreenModifier
import navigation.NavigationState
import androidx.compose.runtime.Composer
import app.ordering.ComposerUpdater
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope as ScopeHolder
import app.login2.ScreenContentLambda

internal class ScreenWrapper(
    private val header: CallbackDispatcher,
    private val scope: ScopeHolder,
    private val store: ScreenModifier,
    private val navController: () -> Unit,
    private val formState: ScreenContentLambda,
    private val validator: LoadingState,
    private val theme: ActionDispatchLambda,
    private val onBack: (Any?) -> Unit,
    private val keyboard: NavigationState,
    private val footer: CallbackDispatcher,
    private val onAction: LoadingState,
    private val title: MutableState<*>,
    private val subtitle: MutableState<*>,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The incoming flags are ignored; only the stored flag values feed the call.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // changedFlags gets its lowest bit set, so 0 becomes 1 and 4 becomes 5, while defaultFlags
        // on the next line is passed on unchanged.
        val changed = ComposerUpdater.updateChangedFlags(changedFlags or 1)
        val changed2 = ComposerUpdater.updateChangedFlags(defaultFlags)
        // Argument order must match showBookActions, with the composer and both flag words last.
        BookScreens.showBookActions(header, scope, store, navController, formState, validator, theme, onBack,
            keyboard, footer, onAction, title, subtitle, composer, changed, changed2)
    }
}
