package app.reader.ui

import androidx.compose.material.ModalBottomSheetState
import app.reader.ReaderViewState
import androidx.compose.runtime.MutableState

/**
 * Launches the reader load with the captured states.
 */
class LoadReaderCoroutine(
    val currentPage: ReaderViewState,
    val onLoad: (Any?) -> Unit,
    val titleState: MutableState<*>,
    val state: MutableState<*>,
    val bodyState: MutableState<*>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val navController: ModalBottomSheetState,
    val settings: MutableState<*>,
    val drawerState: MutableState<*>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The compiled form: the mode callback typed, and the lambda's completion (null) last. */
    @Suppress("UNCHECKED_CAST")
    constructor(
        currentPage: ReaderViewState, onLoad: (app.reader.ReaderMode) -> Unit, titleState: MutableState<*>, state: MutableState<*>,
        bodyState: MutableState<*>, scope: kotlinx.coroutines.CoroutineScope, navController: ModalBottomSheetState, settings: MutableState<*>,
        drawerState: MutableState<*>, completion: kotlin.coroutines.Continuation<*>?
    ) : this(currentPage, onLoad as (Any?) -> Unit, titleState, state, bodyState, scope, navController, settings, drawerState)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // The scope argument (the load's own coroutine, under the captured scope) shadows the captured
        // one, so the sheet is switched there. The selector loads through here only for the
        // audiobook, so that is the mode handed on.
        OnboardingFlowCoroutine(currentPage, { onLoad(app.reader.ReaderMode.AudioBook) }, titleState, state, bodyState, scope, navController, settings, drawerState as MutableState<Boolean>)()
    }
}
