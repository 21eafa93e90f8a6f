package app.library.ui

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.compose.LocaleBottomSheet
import kotlinx.coroutines.CoroutineScope

/** The basic-information route's language sheet in its compiled calling form. */
object ComposeScreensKt {
    /**
     * app.ui.compose.LocaleBottomSheet (the [content] under a bottom sheet that picks the language:
     * [language] selected, a pick goes to [onLanguage]); then the composer and its changed bits.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun ComposeScreens(
        language: String,
        onLanguage: Function1<*, *>,
        scaffoldState: BottomSheetScaffoldState,
        scope: CoroutineScope,
        content: ComposableLambda,
        composer: Composer,
        changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            LocaleBottomSheet(language, onLanguage as (String) -> Unit, scaffoldState, scope) {
                content.invoke(androidx.compose.runtime.currentComposer, 0)
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
