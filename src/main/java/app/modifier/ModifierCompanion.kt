package app.modifier

import androidx.compose.ui.Modifier

/**
 * Modifier's companion as the compiled code reads it (Modifier.Companion.INSTANCE): the empty
 * Modifier that callers start a chain from.
 */
object ModifierCompanion {
    @JvmField val INSTANCE: Modifier = Modifier
    @JvmField val instance: Modifier = Modifier
}
