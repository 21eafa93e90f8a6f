/*
 * Renders one checkout book row in two modes chosen by bookmarkNote, as a three-argument function
 * object given to composableLambda. Mode 0 builds the book card from the view model, the shared
 * mutable states and the audio player state. Any other mode passes these to O2_2.a: the dismiss
 * state, a direction set holding only EndToStart, a background lambda, and as content a copy of
 * itself with bookmarkNote 0. Both instances hold the same state objects, so a change made through
 * either is seen by the other.
 */
package app.checkout

import android.content.Context
import androidx.compose.ui.Modifier
import app.audio.AudioSession
import app.library3.AudioPlayerState
import app.main.LibraryViewModel
import app.main.ScreenActionHandler
import app.signup.StepActions
import app.checkout.ui2.StateSetterLambda
import app.support.GroupListUtils
import app.ui.loans.ShelfActionHandlers
import com.dorbelia.core.models.ICheckoutBook
import kotlinx.coroutines.CoroutineScope
import app.animation2.O2_2
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda

/**
 * The scope argument of invoke is never read. composer must be a Composer in both modes, and
 * changed must be a Number in mode 0, or the casts throw.
 */
internal class CheckoutSheetContent(
    val errorMessage: ICheckoutBook?,
    val passwordMasked: MutableState<Any?>,
    val isSheetExpanded: Double,
    val previewVisible: LibraryViewModel,
    val serverDown: MutableState<Any?>,
    val bookmarkErrorMessage: MutableState<*>,
    val loginPassword: CoroutineScope,
    val editText1: DismissState,
    val staticContext: Context,
    val backHandlerEnabled: MutableState<Any?>,
    val staticContext2: AudioSession,
    val bookmarkNote: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        val activeComposer = composer as Composer
        // 0: the book card inside the swipe row; otherwise: the swipe-to-dismiss wrapper around it.
        when (this.bookmarkNote) {
            0 -> {
                // Skips the whole group only when the change bits report nothing new and the
                // composer allows skipping; otherwise the card is rebuilt.
                if (((changed as Number).toInt() and 0x51) == 16 && activeComposer.skipping) {
                    activeComposer.skipToGroupEnd()
                } else {
                    val screenActions = ScreenActionHandler(this.previewVisible, 3)
                    activeComposer.startReplaceableGroup(1722791458)
                    // The setter for passwordMasked is remembered and recreated only when that
                    // state object changes, so the card gets the same callback across
                    // recompositions.
                    val stateChanged = activeComposer.changed(this.passwordMasked)
                    var setState = activeComposer.rememberedValue()
                    if (stateChanged || setState === Composer.Empty) {
                        setState = StateSetterLambda(5, this.passwordMasked)
                        activeComposer.updateRememberedValue(setState)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onValueChange = setState as (Any?) -> Unit
                    activeComposer.endReplaceableGroup()
                    val booleanValue = this.serverDown.value as Boolean
                    val beginOffset = when (booleanValue) {
                        // Progress is position over duration, for example 30000 / 120000 gives
                        // 0.25. Until the player reports a duration above zero, progress is 0.
                        true -> if ((this.bookmarkErrorMessage.value as AudioPlayerState).totalDuration > 0) ((this.bookmarkErrorMessage.value as AudioPlayerState).currentPosition.toFloat() / (this.bookmarkErrorMessage.value as AudioPlayerState).totalDuration) else 0f
                        // When serverDown is false, the constructor's Double is shown instead of
                        // player progress, narrowed to Float.
                        false -> this.isSheetExpanded.toFloat()
                    }
                    val stepActions = StepActions(this.loginPassword, this.editText1, this.staticContext, this.backHandlerEnabled)
                    val booleanValue2 = this.serverDown.value as Boolean
                    // Reading these state values during composition makes this group recompose
                    // when the flag or the player state changes.
                    val isPlaying = (this.bookmarkErrorMessage.value as AudioPlayerState).isPlaying
                    val shelfActions = ShelfActionHandlers(this.staticContext2)
                    // The book may be null here. In mode 0 it comes from the wrapper's let, which
                    // passes it only when it is non-null.
                    CheckoutComponents.CheckoutBookCard(screenActions, this.errorMessage, onValueChange, beginOffset, stepActions, booleanValue2, isPlaying, shelfActions, activeComposer, 64)
                }
            }
            else -> {
                // With a null book, nothing at all is emitted for this row.
                this.errorMessage?.let {
                    // The vertical value given to the modifier is -85 minus the inset; for
                    // example, an inset of 20 yields -105.0. The nested instance gets the
                    // unwrapped book and bookmarkNote 0, so it draws the card.
                    O2_2.a(
                        this.editText1,
                        androidx.compose.foundation.layout.a_2.j(Modifier, 0.0f, (-85 - GroupListUtils.verticalInset(0, 3, activeComposer, false)).toFloat(), 1),
                        setOf(DismissDirection.EndToStart),
                        null,
                        CheckoutLambdas.dismissBackground,
                        composableLambda(activeComposer, -955801533, true, CheckoutSheetContent(
                                errorMessage = it,
                                passwordMasked = this.passwordMasked,
                                isSheetExpanded = this.isSheetExpanded,
                                previewVisible = this.previewVisible,
                                serverDown = this.serverDown,
                                bookmarkErrorMessage = this.bookmarkErrorMessage,
                                loginPassword = this.loginPassword,
                                editText1 = this.editText1,
                                staticContext = this.staticContext,
                                backHandlerEnabled = this.backHandlerEnabled,
                                staticContext2 = this.staticContext2,
                                bookmarkNote = 0,
                            )),
                        activeComposer,
                        221568
                    )
                }
            }
        }
    }
}
