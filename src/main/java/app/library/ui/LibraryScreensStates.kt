package app.library.ui

import androidx.compose.runtime.MutableState
import app.ui.library.LibraryScreens

/** Sets a loading flag of a library screen; the state's observers recompose with the new value. */
fun LibraryScreens.Companion.setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
