@file:Suppress("INVISIBLE_REFERENCE")
package app.library.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.render.LazyFactoryKt.OrganizationCardContent
import com.dorbelia.core.models.LibraryCard
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.Organization

/**
 * Holds every argument of one OrganizationCardContent call so the card can be run again with the same
 * arguments.
 */
class OrganizationThemeWrapper(
    val modifier: Modifier,
    val isSelected: Boolean,
    val organization: Organization,
    val appTheme: AppThemeData,
    val isLoading: Boolean,
    val swipeable: Boolean,
    val onCardClick: (Organization) -> Unit,
    val libraryCards: List<LibraryCard>,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    // runs the composable again with the flags of its first call
    override fun invoke(composer: Composer, changed: Int) {
        // "or 1" sets the lowest bit of the changed flags, which Compose treats as a forced
        // recomposition, so the card does not skip. defaultFlags are passed through unchanged.
        OrganizationCardContent(
            modifier,
            isSelected,
            organization,
            appTheme,
            isLoading,
            swipeable,
            onCardClick,
            libraryCards,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
