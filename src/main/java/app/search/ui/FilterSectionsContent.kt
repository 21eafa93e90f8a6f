/*
 * Adds the whole filter form to a lazy list as a single item and forwards every parameter
 * unchanged to FilterSectionsItem.
 */
package app.search.ui

import app.projects.GroupListState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.GenreShelf
import com.dorbelia.core.models.OrganizationContext

/**
 * As a LazyListScope extension it can only be called inside a lazy list builder block, and it
 * emits no layout of its own.
 */
internal fun LazyListScope.FilterSectionsContent(
    showLibrarySection: Boolean,
    contentPadding: Modifier,
    showGenreShelfSection: Boolean,
    showEducationLevels: Boolean,
    organizationOrigins: Map<*, List<OrganizationContext>>,
    organizationContext: GroupListState,
    appliedFilters: MutableState<Map<FilterType, List<String>>>,
    lixEnabled: State<*>,
    sectionSpacing: Modifier,
    pendingFilters: MutableState<Map<FilterType, List<String>>>,
    dividerColor: MutableState<Color>,
    languageCodes: State<*>,
    selectedGenreShelf: MutableState<FilterType?>,
    genreShelfBuckets: List<GenreShelf>,
    count: MutableState<Int>,
    libraryCheckboxState: MutableState<Boolean>,
    educationCheckboxState: MutableState<Boolean>,
) {
    // Because everything sits in one item, the lazy list composes all the sections together as one
    // unit rather than one at a time. The argument order must match FilterSectionsItem's
    // signature.
    item { FilterSectionsItem(showLibrarySection, contentPadding, showGenreShelfSection, showEducationLevels, organizationOrigins, organizationContext, appliedFilters, lixEnabled, sectionSpacing, pendingFilters, dividerColor, languageCodes, selectedGenreShelf, genreShelfBuckets, count, libraryCheckboxState, educationCheckboxState) }
}
