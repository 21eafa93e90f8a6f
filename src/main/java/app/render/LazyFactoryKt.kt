package app.render

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.library.ui.OrganizationThemeWrapper
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.LibraryCard
import com.dorbelia.core.models.Organization

/**
 * The members of the R8-merged class LazyFactoryKt that built code calls (the first commit's class stands
 * nowhere in the tree).
 */
object LazyFactoryKt {
    /**
     * The body of an organization's card (My libraries' swipe card, app/library/ui/LibraryComposables.kt),
     * in its plainest form, as tall as the card lets it (so it covers the delete action behind it): the
     * organization's name on its theme (the theme's background, its primary colour for the name and the
     * border; AppThemeData holds them as primaryColor and tertiaryColor), marked when [isSelected];
     * a tap hands the organization to [onCardClick]. [isLoading], [swipeable] and [libraryCards] are taken
     * as the call passes them and drawn nothing for.
     */
    @Composable
    fun OrganizationCardContent(
        modifier: Modifier,
        isSelected: Boolean,
        organization: Organization,
        appTheme: AppThemeData,
        isLoading: Boolean,
        swipeable: Boolean,
        onCardClick: (Organization) -> Unit,
        libraryCards: List<*>,
    ) = OrganizationCardContent(modifier, isSelected, organization, appTheme, isLoading, swipeable, onCardClick,
        libraryCards, currentComposer, 0, 0)

    /** The compiled form; its restart is the first commit's OrganizationThemeWrapper, which calls this again. */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun OrganizationCardContent(
        modifier: Modifier,
        isSelected: Boolean,
        organization: Organization,
        appTheme: AppThemeData,
        isLoading: Boolean,
        swipeable: Boolean,
        onCardClick: (Organization) -> Unit,
        libraryCards: List<*>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        composer.startRestartGroup(-2011393117)
        val content: @Composable () -> Unit = { OrganizationCardBody(modifier, isSelected, organization, appTheme, onCardClick) }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
        composer.endRestartGroup()?.updateScope(OrganizationThemeWrapper(modifier, isSelected, organization, appTheme, isLoading,
            swipeable, onCardClick, libraryCards as List<LibraryCard>, changed, defaults))
    }

    @Composable
    private fun OrganizationCardBody(
        modifier: Modifier,
        isSelected: Boolean,
        organization: Organization,
        appTheme: AppThemeData,
        onCardClick: (Organization) -> Unit,
    ) {
        Row(
            modifier.fillMaxWidth().fillMaxHeight().background(appTheme.primaryColor).border(1.dp, appTheme.tertiaryColor)
                .clickable { onCardClick(organization) }.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(organization.name, Modifier.weight(1f), color = appTheme.tertiaryColor)
            if (isSelected) Icon(Icons.Filled.Check, contentDescription = null, tint = appTheme.tertiaryColor)
        }
    }
}
