@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.uikit

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext

/** Resource lookups of the compiled Compose. */
object UiKit {
    /** The string resource [id] in the current context (what stringResource reads). */
    fun localizedString(id: Int, composer: Composer): String = composer.consume(LocalContext).resources.getString(id)
}
