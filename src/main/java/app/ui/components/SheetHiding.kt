package app.ui.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The app's own "hide the sheet" helper, which R8 moved into com.bumptech.glide.c (the first
 * commit calls it as `c.l(scope, sheetState)`): the hide animation runs in [scope].
 */
@OptIn(ExperimentalMaterialApi::class)
fun com.bumptech.glide.c.l(scope: CoroutineScope, sheetState: ModalBottomSheetState): Job =
    scope.launch { sheetState.hide() }
