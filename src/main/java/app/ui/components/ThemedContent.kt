/*
 * Reads a color from a mutable state during composition and provides the value that
 * LocalContentAlpha.a returns for it through CompositionLocalProvider. The content inside the
 * provider is a composable lambda built from an AudioPlayerViewModel that holds the other fields.
 * Because the state is read inside invoke, a change to it recomposes this content.
 */
package app.ui.components

import androidx.compose.material.ButtonColors
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.graphics.Color
import app.ui.components.ButtonStyle

/**
 * Provides the color held in [themeState] as content color around the content
 * built from the remaining parameters.
 */
class ThemedContent(
    private val themeState: MutableState<*>,
    private val settings: SettingsState,
    private val minWidth: Int?,
    private val maxWidth: Int?,
    private val compact: Boolean,
    private val title: String,
    private val modifier: FontFamily,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val expanded: Boolean,
    private val typography: ButtonColors,
    private val selected: Boolean,
    private val uiState: ButtonStyle,
    private val duration: Long,
    private val animated: Boolean
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The state value must be a Color; any other value fails the cast.
            val themeValue = LocalContentAlpha.a(themeState.value as Color)
            val themeProviderValue = themeValue
            // Every field except themeState goes into the AudioPlayerViewModel in declaration
            // order, followed by 1, so the two parameter lists must stay aligned.
            val themeProviderContent = composableLambda(composer, -56422594, true, AudioPlayerViewModel(
                        settings,
                        minWidth,
                        maxWidth,
                        compact,
                        title,
                        modifier,
                        enabled,
                        visible,
                        expanded,
                        typography,
                        selected,
                        uiState,
                        duration,
                        animated,
                        1
                    )) as @Composable () -> Unit
            // The provider lambda is built and then invoked at once on the same composer, so the
            // provided value applies only to the content nested inside it.
            val themeProvider: @Composable () -> Unit = { CompositionLocalProvider(themeProviderValue, themeProviderContent) }
            (themeProvider as (Composer, Int) -> Unit)(composer, 48)
        }
    }
}
