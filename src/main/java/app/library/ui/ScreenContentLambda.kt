/*
 * Renders bottom sheet content. Index 0 shows BookScreens.actionSheet with a FirstScreenLambda and
 * a SheetActionLauncher built with 4. Any other index shows NavUiHelper.termsSheet with a launcher
 * built with 11 and the current termsState value.
 */
package app.library.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.dorbelia.ui.BookScreens
import app.login2.SheetActionLauncher
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import app.screens.NavUiHelper
import com.dorbelia.core.models.TermsConfig
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class ScreenContentLambda(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
    private val termsState: MutableState<*>,
    private val switchIndex: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (switchIndex) {
            0 -> {
                // Masking changed with 11 keeps bits 0, 1 and 3. A result of exactly 2 while
                // composer.skipping is true means nothing relevant changed, so the body is skipped
                // instead of being emitted again.
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    BookScreens.actionSheet(
                        FirstScreenLambda(scope, state, termsState, 0),
                        SheetActionLauncher(scope, state, 4),
                        composer,
                        0,
                    )
                }
            }

            else -> {
                if ((changed and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    NavUiHelper.termsSheet(
                        SheetActionLauncher(scope, state, 11),
                        termsState.value as TermsConfig?,
                        composer,
                        64,
                    )
                }
            }
        }
    }
}
