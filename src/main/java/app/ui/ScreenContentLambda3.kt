/*
 * Provides two composable contents for a screen: body 0 hosts a navigation graph and body 1 lays
 * out a reader screen. Each public constructor packs its arguments into twelve shared dependency
 * slots and fixes switchId, and invoke casts the slots back by position. The same slot holds
 * different types per body; dependency0, for instance, is a NavHostController for body 0 and a
 * ReaderModel for body 1. Both bodies read the second argument as a changed mask and skip when the
 * composer allows it.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui

import coroutines.ScreenScope
import features.FeatureFlags
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.material.BottomSheetState
import navhost.NavHosts
import androidx.navigation.NavHostController
import reader.ReaderController
import reader.ReaderModel
import readerui.ReaderLayouts
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import screens.HomeActions
import screens.HomeViewModel

/**
 * Two composable content lambdas sharing one class; [switchId] selects the body that runs.
 */
class ScreenContentLambda3 private constructor(
    val dependency0: Any?,
    val dependency1: Any?,
    val dependency2: MutableState<Any?>,
    val dependency3: MutableState<Any?>,
    val dependency4: MutableState<Any?>,
    val dependency5: ScreenScope,
    val dependency6: Any?,
    val dependency7: MutableState<Any?>,
    val dependency8: Any?,
    val dependency9: Any?,
    val dependency10: Any?,
    val dependency11: Any?,
    val switchId: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Builds body 1. state0 to state2 go to the typed slots 2 to 4 and state3 to slot 7. state4
     * and state5 land in the untyped slots 8 and 11, and body 1 casts them back.
     */
    constructor(
        state0: MutableState<Any?>,
        state1: MutableState<Any?>,
        state2: MutableState<Any?>,
        state3: MutableState<Any?>,
        state4: MutableState<Any?>,
        state5: MutableState<Any?>,
        scope: ScreenScope,
        items: List<*>,
        readerModel: ReaderModel,
        controller: ReaderController,
        onAction: Function1<*, *>,
        sheetState: BottomSheetState
    ) : this(
        readerModel,
        items,
        state0,
        state1,
        state2,
        scope,
        sheetState,
        state3,
        state4,
        controller,
        onAction,
        state5,
        1
    )

    /**
     * switchId 0 runs the navigation host. Any other value runs the reader body.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (switchId) {
            0 -> {
                val composer = o as ComposerImpl
                // The body is skipped when the mask bits under 0xb equal 2 and the composer is
                // skipping. A mask of 6 skips, while 0 or 3 runs the body.
                if (((o1 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val featureFlags = dependency10 as FeatureFlags
                    val scope = dependency5
                    val content = dependency9 as ComposableLambda
                    val actions = dependency11 as HomeActions
                    val state3 = dependency7
                    val viewModel = dependency8 as HomeViewModel
                    val title = dependency6 as String
                    val navController = dependency0 as NavHostController
                    val state0 = dependency2
                    val state1 = dependency3
                    val state2 = dependency4
                    // A new NavGraphContent holding eleven values is built on every pass that is
                    // not skipped, and it is handed to the nav host as its graph.
                    val graph = NavGraphContent(
                        viewModel, scope, title, navController, state0, state1,
                        content, featureFlags, state2, actions, state3
                    )
                    // The start destination comes from dependency1. Seven optional parameters are
                    // passed as null, followed by the graph, the composer and two literal ints.
                    NavHosts.navHost(
                        navController, dependency1 as String, null, null, null, null, null, null, null,
                        graph, composer, 56, 508
                    )
                }
                return Unit
            }
            else -> {
                val composer = o as ComposerImpl
                if (((o1 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val controller = dependency9 as ReaderController
                    val onAction = dependency10
                    val state0 = dependency2
                    val scope = dependency5
                    val sheetState = dependency6 as BottomSheetState
                    // dependency8 and dependency11 are declared as untyped fields, so they need
                    // explicit casts back to MutableState.
                    val state4 = dependency8 as MutableState<Any?>
                    val state5 = dependency11 as MutableState<Any?>
                    // The arguments follow the same order in which the constructor at 586 received
                    // them, with the composer appended and no changed mask passed.
                    ReaderLayouts.readerScreen(
                        dependency0 as ReaderModel, dependency1 as List<*>, state0, dependency3, dependency4,
                        scope, sheetState, dependency7, state4, controller, onAction as Function1<Any?, Unit>,
                        state5, composer
                    )
                }
                return Unit
            }
        }
    }

    /**
     * Builds body 0. The start destination goes to dependency1, the title to dependency6, the view
     * model to dependency8, and the content, flags and actions to slots 9 to 11.
     */
    constructor(
        navController: NavHostController,
        startDestination: String,
        viewModel: HomeViewModel,
        scope: ScreenScope,
        title: String,
        state0: MutableState<Any?>,
        state1: MutableState<Any?>,
        content: ComposableLambda,
        featureFlags: FeatureFlags,
        state2: MutableState<Any?>,
        actions: HomeActions,
        state3: MutableState<Any?>
    ) : this(
        navController,
        startDestination,
        state0,
        state1,
        state2,
        scope,
        title,
        state3,
        viewModel,
        content,
        featureFlags,
        actions,
        0
    )
}
