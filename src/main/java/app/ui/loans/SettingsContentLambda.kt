/*
 * Draws a main-screen body whose title is picked by caseIndex. It reads the avatar from the view
 * model and the profile and loading flag from two MutableStates, then passes them to
 * MainScreenContent.render. When the masked changed flags equal 2 and the composer is skipping,
 * the whole body is skipped through skipToGroupEnd instead.
 */
package app.ui.loans

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.home.LoanViewModel
import elridex.ElriDexFragmentReference
import app.navigation.NavigationHost
import app.ui.components.MainScreenContent
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.library.R

/** Screen bodies that differ only in their title; [caseIndex] selects the title. */
class SettingsContentLambda(
    val navController: NavController,
    val host: NavigationHost,
    val onRefresh: ElriDexFragmentReference,
    val onSave: ElriDexFragmentReference,
    val avatarFlow: LoanViewModel,
    val profileState: MutableState<*>,
    val loadingState: MutableState<*>,
    val caseIndex: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            // Indexes 0, 1 and 2 pick the settings, loans and reservations titles, and any other
            // index falls to the my-list title, so no index throws. The chosen resource id and the
            // composer go to X8.r_2.I, whose result becomes the title.
            val title = X8.r_2.I(
                when (caseIndex) {
                    0 -> R.string.settings_screen_title
                    1 -> R.string.home_loans_title
                    2 -> R.string.home_reservations_title
                    else -> R.string.home_my_list_title
                },
                composer,
            )

            val avatar =
                (avatarFlow.avatarState.value as Avatar?)

            val profile =
                (profileState.value as BaseProfile?)

            // This cast to a non-null Boolean throws if loadingState holds null, while avatar and
            // profile may be null.
            val isLoading =
                (loadingState.value as Boolean)

            MainScreenContent.render(
                null,
                navController,
                title,
                host,
                onRefresh,
                onSave,
                false,
                avatar,
                profile,
                isLoading,
                null,
                composer,
                if (caseIndex == 0) 150999104 else 152571968,
                0,
                if (caseIndex == 0) 1089 else 1025,
            )
            // Returning here keeps skipToGroupEnd from running after a render.
            return
        }
        composer.skipToGroupEnd()
    }
}
