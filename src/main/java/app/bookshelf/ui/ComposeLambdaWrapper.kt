/*
 * Packages the arguments of one of four composable calls so the call can be replayed later with a
 * new Composer. Up to seven values are held untyped in first through seventh, and kind picks the
 * target when invoke runs: 0 for LibraryScreens.LibraryScreen, 1 for
 * androidx.compose.animation.a_2.a, 2 for ComposeStateHelpers.ReaderNavigationContent, and any
 * other value for AccountSetupFlow.Content. LibraryScreen hands an instance of kind 0 to its
 * restart scope, so a restart calls the screen again with the arguments it last received.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import androidx.compose.animation.core.Transition
import app.audio.CallbackDispatcher
import app.navigation.NavigationHost
import app.catalog.ActionDispatcher
import app.catalog.SearchViewModel
import app.library.ui.LaunchActions
import app.reader.ui.BookClickLambda
import app.reader.ui.ItemClickHandler
import app.ui.compose.ComposeStateHelpers
import jsonparse.AccountSetupFlow
import app.ui.loans.AccountSetupCallbacks
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

/**
 * The slots are positional. Each target receives first through seventh as its first seven
 * arguments, cast to that target's parameter types. The caller must therefore store them in that
 * order and with matching types, or invoke throws ClassCastException.
 */
class ComposeLambdaWrapper(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val changedFlags: Int,
    val kind: Int
) : (Composer, Int) -> Unit {

    /**
     * Typed entry point for kind 1. The eight arguments fill first through seventh and
     * changedFlags in order, and kind is fixed to 1.
     */
    constructor(
        transition: Transition<*>,
        visible: Function1<*, *>,
        modifier: Modifier,
        enter: EnterTransition,
        exit: ExitTransition,
        shouldDispose: Function2<*, *, *>,
        content: ComposableLambda,
        changed: Int
    ) : this(transition, visible, modifier, enter, exit, shouldDispose, content, changed, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (this.kind) {
            0 -> {
                // Setting bit 0 of the saved flags marks the replayed call as forced, so it is not
                // skipped. For example, saved flags 0x10 become 0x11 before they go through
                // updateChangedFlags.
                val updatedFlags: Int = updateChangedFlags(this.changedFlags or 1)
                LibraryScreens.LibraryScreen(
                    this.first as SearchViewModel,
                    this.second as AccountSetupCallbacks,
                    this.third as AccountSetupCallbacks,
                    this.fourth as NavigationHost,
                    this.fifth as ActionDispatcher,
                    this.sixth as ActionDispatcher,
                    this.seventh as ActionDispatcher,
                    composer,
                    updatedFlags
                )
            }
            1 -> {
                val updatedFlags: Int = updateChangedFlags(this.changedFlags or 1)
                androidx.compose.animation.a_2.a(
                    this.first as Transition<*>,
                    this.second as Function1<Any?, Boolean>,
                    this.third as Modifier,
                    this.fourth as EnterTransition,
                    this.fifth as ExitTransition,
                    this.sixth as Function2<Any?, Any?, Boolean>,
                    this.seventh as ComposableLambda,
                    composer,
                    updatedFlags
                )
            }
            2 -> {
                val updatedFlags: Int = updateChangedFlags(this.changedFlags or 1)
                ComposeStateHelpers.ReaderNavigationContent(
                    this.first as ReaderPublicationNavigationData,
                    this.second as LaunchActions,
                    this.third as ItemClickHandler,
                    this.fourth as List<*>,
                    this.fifth as List<*>,
                    this.sixth as ItemClickHandler,
                    this.seventh as (Composer, Int) -> Unit,
                    composer,
                    updatedFlags
                )
            }
            else -> {
                // Reached for any kind other than 0, 1 or 2. The last four slots must all hold
                // lists here.
                val updatedFlags: Int = updateChangedFlags(this.changedFlags or 1)
                AccountSetupFlow.Content(
                    this.first as CallbackDispatcher,
                    this.second as CallbackDispatcher,
                    this.third as BookClickLambda,
                    this.fourth as List<*>,
                    this.fifth as List<*>,
                    this.sixth as List<*>,
                    this.seventh as List<*>,
                    composer,
                    updatedFlags
                )
            }
        }
    }
}
