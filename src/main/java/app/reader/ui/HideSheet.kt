package app.reader.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** The compiled lambdas' name for [updateSheet], with the visibility state as they hold it (untyped). */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Suppress("UNCHECKED_CAST")
fun hideSheet(scope: CoroutineScope, sheetState: ModalBottomSheetState, visible: MutableState<Any?>) =
    updateSheet(scope, sheetState, visible as MutableState<Boolean>)
