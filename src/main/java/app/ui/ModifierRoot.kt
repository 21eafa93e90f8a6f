package app.ui

import androidx.compose.ui.Modifier

/** The empty Modifier that compiled layouts start their modifier chains from. */
object ModifierRoot {
    @JvmField val BASE: Modifier = Modifier
}
