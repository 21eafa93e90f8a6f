/*
 * Callback for the region sheet, with two modes chosen by the constructor. In kind 0 it stores the
 * chosen CountryKind in state and launches LoginFlowLambda to show the sheet. In kind 1 it passes
 * the same scope, sheet state and state to hideSheet.
 */
package app.login2

import androidx.compose.material.ModalBottomSheetState

import androidx.compose.runtime.MutableState
import app.reader.ui.ReaderScreens
import app.reader.ui.hideSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/**
 * Both constructors take the same three types, so only the order of sheetState and state decides
 * which kind is built.
 */
class SelectionCallback : Lambda<Unit>, Function1<Any?, Unit> {
    val kind: Int
    val scope: CoroutineScope
    val state: MutableState<*>
    val sheetState: ModalBottomSheetState

    // Kind 0: stores the selected kind and opens the sheet
    constructor(scope: CoroutineScope, state: MutableState<*>, sheetState: ModalBottomSheetState) : super(1) {
        this.kind = 0
        this.scope = scope
        this.state = state
        this.sheetState = sheetState
    }

    // Kind 1: receives the chosen list and closes the sheet
    constructor(scope: CoroutineScope, sheetState: ModalBottomSheetState, state: MutableState<*>) : super(1) {
        this.kind = 1
        this.scope = scope
        this.sheetState = sheetState
        this.state = state
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val country = value as CountryKind
                (state as MutableState<Any?>).value = country
                // launch returns at once; the sheet opens only when the launched block runs on the
                // scope, after the state has already been written.
                scope.launch(
                    block = LoginFlowLambda(sheetState, null) as suspend CoroutineScope.() -> Unit
                )
            }
            else -> {
                val countries = value as List<*>
                hideSheet(scope, sheetState, state as MutableState<Any?>)
            }
        }
    }
}
