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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.AppThemeData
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
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun OrganizationCardContent(
        modifier: Modifier,
        isSelected: Boolean,
        organization: Organization,
        appTheme: AppThemeData,
        isLoading: Boolean,
        swipeable: Boolean,
        onCardClick: ((Organization) -> Unit)?,
        libraryCards: List<*>,
    ) {
        Row(
            modifier.fillMaxWidth().fillMaxHeight().background(appTheme.primaryColor).border(1.dp, appTheme.tertiaryColor)
                .clickable(enabled = onCardClick != null) { onCardClick?.invoke(organization) }.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(organization.name, Modifier.weight(1f), color = appTheme.tertiaryColor)
            if (isSelected) Icon(Icons.Filled.Check, contentDescription = null, tint = appTheme.tertiaryColor)
        }
    }
}
