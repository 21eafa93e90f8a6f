package app.home

import androidx.compose.runtime.mutableStateOf

/** The source picked for the my-list on the home screen, by name: store.selection.select(name) sets it. */
class SourceSelectionState {
    val store = Store()

    class Store {
        val selection = Selection()
    }

    class Selection {
        val selected = mutableStateOf<String?>(null)

        fun select(source: String) {
            selected.value = source
        }
    }
}
