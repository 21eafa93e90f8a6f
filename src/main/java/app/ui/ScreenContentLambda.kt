/*
 * Shows a join-code dialog as a composable function object that takes a Composer and a
 * changed-flags value. The secondary constructor sets the case to 0 and stores its arguments in
 * general-purpose fields, and invoke casts them back to their real types. In case 0, a non-null
 * JoinCode read from state opens the dialog. The dialog is wired to the view model's applyCode, a
 * navigation action and a remembered dismiss callback. When the join code is null, the back stack
 * is popped instead. Any other case value renders nothing.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.animation.ComposeSpacers
import app.theme.AppColors
import app.animation2.LibraryText
import app.catalog.ActionDispatcher
import app.garrario.GarraRioFragmentProvider
import app.garrario.GarraRioViewModel
import app.reader2.SyncMediaTimelineImpl
import reader.ui.ReaderComposables
import app.reader.ui.ReaderMediaControl
import app.support.GroupListUtils
import app.ui.components.ButtonSize
import app.ui.components.ButtonStyle
import app.ui.components.PopupComponents
import app.ui.loans.AccountSetupCallbacks
import app.ui.screens.ResourceMetadataParser
import app.ui.components.ActionAdapter
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.ReaderSettingsV2
import n0.U_2
import n0.a0_2
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Colors
import androidx.compose.ui.Alignment
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import n0.a

/**
 * Composable content shared by several screens; [caseIndex] selects which body runs.
 */
class ScreenContentLambda private constructor(
    private val caseIndex: Int,
    private val codeHandler: Any?,
    private val callbacks: Any?,
    private val coroutineScope: Any?,
    private val owner: Any?,
    private val state: Any?,
    private val profileState: Any?,
    private val flagState: Any?
) : Function2<Composer, Int, Unit> {

    /**
     * Arguments are stored in a different order from the one they are passed in: provider goes to
     * codeHandler, viewModel to callbacks, navController to owner, joinCodeState to state,
     * navigationState to profileState, and profileState to flagState. invoke casts each field by
     * this mapping, so changing the order here causes a ClassCastException.
     */
    constructor(
        navController: NavHostController,
        joinCodeState: State<*>,
        viewModel: GarraRioViewModel,
        provider: GarraRioFragmentProvider,
        scope: CoroutineScope,
        navigationState: State<*>,
        profileState: State<*>
    ) : this(0, provider, viewModel, scope, navController, joinCodeState, navigationState, profileState)

    /**
     * Called by the runtime on each composition with the caller's changed flags, and branches on
     * the fixed caseIndex.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // When the flags and composer.skipping both allow it, the whole group is skipped
                // and the previous output is kept.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading State.value during composition makes this body recompose whenever
                    // the join code changes.
                    val value = (state as State<*>).value as JoinCode?
                    val navController = owner as NavHostController
                    if (value != null) {
                        val viewModel = callbacks as GarraRioViewModel
                        // This wraps GarraRioViewModel.applyCode as a callable. The name and JVM
                        // signature strings describe a method that takes a String and returns an
                        // RxJava Single, and they have to match that method.
                        val applyCode = AccountSetupCallbacks(
                            1,
                            viewModel,
                            GarraRioViewModel::class.java,
                            "applyCode",
                            "applyCode(Ljava/lang/String;)Lio/reactivex/rxjava3/core/Single;",
                            0,
                            9
                        )
                        // The navigation state is held in the profileState field because of the
                        // constructor's argument mapping.
                        val navigationState = profileState as State<*>
                        val navigate = NavigationAction(navController, navigationState, 0)
                        // The replaceable group gives the remembered dismiss callback a stable
                        // slot across recompositions.
                        composer.startReplaceableGroup(-1387819670)
                        val provider = codeHandler as GarraRioFragmentProvider
                        val providerChanged = composer.changed(provider)
                        var remembered = composer.rememberedValue()
                        // The callback is rebuilt only on first composition or when the provider
                        // changes, so otherwise the dialog gets the same lambda instance each
                        // time.
                        if (providerChanged || remembered == Composer.Empty) {
                            remembered = InvokeDelegate(provider, 0)
                            composer.updateRememberedValue(remembered)
                        }
                        val onDismiss = remembered as () -> Unit
                        composer.endReplaceableGroup()
                        // The profile may be null and is passed to the dialog unchanged.
                        val profile = (flagState as State<*>).value as BaseProfile?
                        ActionAdapter.joinCodeDialog(
                            value,
                            applyCode,
                            navigate,
                            onDismiss,
                            coroutineScope as CoroutineScope,
                            profile,
                            composer,
                            294920
                        )
                    }
                    // A missing join code leaves this destination, so the dialog is shown only
                    // while a code exists.
                    if (value == null) {
                        navController.popBackStack()
                    }
                }
            }
            // Cases 1 to 4 (profile editor, steps, reader panels, stats), which only out-of-build
            // screens construct, are in ScreenContentLambdaOtherKinds.kt.
            else -> {}
        }
    }
}
