/*
 * Lays out the filter sheet body as a fixed run of collapsible sections, each followed by a
 * divider in dividerColor, with a bottom spacer at the end. Section titles come from
 * formatFilterLabel, which is given a string resource, a filter map and a filter type. Most
 * section bodies receive pendingFilters, while the two organization switches write straight into
 * their own boolean states. The Lix, genre shelf and organization blocks are optional and gated by
 * flags. The other sections always appear, in this order: material type, age, language, then the
 * materials section.
 */
package app.search.ui

import app.projects.GroupListState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.GenreShelf
import com.dorbelia.core.models.OrganizationContext
import com.dorbelia.library.R
import app.theme.Dimens

/**
 * This is a LazyItemScope extension, so it must run inside a lazy list item. It reads several
 * State values directly, so a change to any of them recomposes the whole body.
 */
@Composable
internal fun LazyItemScope.FilterSectionsItem(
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
    if (showLibrarySection) {
        // The library and material type titles are built from appliedFilters, while the age, language
        // and genre shelf titles are built from pendingFilters, so the two groups of titles react
        // to different state.
        val lixTitle = formatFilterLabel(R.string.library_filters, appliedFilters.value, FilterType.Lix)
        // The body is the shared FilterSectionContent, given FilterType.Lix and lixEnabled. The
        // language section reuses the same body with languageCodes.
        FilterSection(
            modifier = contentPadding, initialExpanded = false, titleText = lixTitle,
            content = { FilterSectionContent(FilterType.Lix, lixEnabled, sectionSpacing, pendingFilters) },
        )
        // The divider sits inside the if, so hiding the Lix section removes its divider too.
        SectionDivider(color = dividerColor.value)
    }
    val materialTypeTitle = formatFilterLabel(R.string.filter_material_type, appliedFilters.value, FilterType.MaterialType)
    // Unlike the others, this section is always shown and starts expanded.
    FilterSection(
        modifier = contentPadding, initialExpanded = true, titleText = materialTypeTitle,
        content = { MaterialTypeFilterContent(pendingFilters) },
    )
    SectionDivider(color = dividerColor.value)
    val ageTitle = formatFilterLabel(R.string.filter_age_label, pendingFilters.value, FilterType.Age)
    // FilterOptionsContent returns a composable lambda, and the trailing () invokes it right away
    // inside the section content.
    FilterSection(
        modifier = contentPadding, initialExpanded = false, titleText = ageTitle,
        content = { FilterOptionsContent(sectionSpacing, pendingFilters, 1)() },
    )
    SectionDivider(color = dividerColor.value)
    val langTitle = formatFilterLabel(R.string.filter_language, pendingFilters.value, FilterType.Language)
    FilterSection(
        modifier = contentPadding, initialExpanded = false, titleText = langTitle,
        content = { FilterSectionContent(FilterType.Language, languageCodes, sectionSpacing, pendingFilters) },
    )
    SectionDivider(color = dividerColor.value)
    if (showGenreShelfSection) {
        // The filter type here is whatever selectedGenreShelf currently holds, and it can be null.
        // formatFilterLabel receives it exactly as it is.
        val materialTypeLabel = formatFilterLabel(R.string.filter_material_type_label, pendingFilters.value, selectedGenreShelf.value)
        FilterSection(
            modifier = contentPadding, initialExpanded = false, titleText = materialTypeLabel,
            content = { GenreShelfFilterContent(genreShelfBuckets, sectionSpacing, pendingFilters as MutableState<Map<FilterType, List<Any>>>, selectedGenreShelf as MutableState<FilterType>, 1)() },
        )
        SectionDivider(color = dividerColor.value)
    }
    // Uses a fixed title resource rather than a formatted label, so its title does not follow any
    // filter map. Its body edits count instead of pendingFilters.
    FilterSection(
        modifier = contentPadding, initialExpanded = false, titleKey = R.string.filter_materials,
        content = { DateFilterContent(sectionSpacing, count) },
    )
    SectionDivider(color = dividerColor.value)
    // The organization block appears only when all three hold: the flag is on, organizationOrigins has at
    // least one entry, and the organization context allows it. An empty map skips the block even
    // when the flag is set.
    if (showEducationLevels && !organizationOrigins.isEmpty() && isOrganizationFilterEnabled(organizationContext)) {
        // One toggle row per organization context present in the available filters
        Column {
            // Flattens the context lists from every map value, so the context only needs to appear
            // in one entry. For example, {a=[Library], b=[Education]} shows both rows.
            val containsLibrary = organizationOrigins.values.flatMap { it.toList() }
                .contains(OrganizationContext.Library)
            if (containsLibrary) {
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.shared_library),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // Keyed on the state object, so the same lambda is reused across
                    // recompositions and rebuilt only when a different holder is passed in.
                    val onLibraryToggle = remember(libraryCheckboxState) {
                        { checked: Boolean -> libraryCheckboxState.value = checked }
                    }
                    // Toggling writes libraryCheckboxState directly, and the switch redraws from
                    // that value on the next recomposition.
                    Switch(checked = libraryCheckboxState.value, onCheckedChange = onLibraryToggle)
                }
                // Each toggle row carries its own divider, so a missing row leaves no stray line.
                SectionDivider(color = dividerColor.value)
            }
            // Repeats the full flatten on its own, independent of the library check.
            val containsEducation = organizationOrigins.values.flatMap { it.toList() }
                .contains(OrganizationContext.Education)
            if (containsEducation) {
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.search_grade),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // Same keyed remember as the library toggle, here writing
                    // educationCheckboxState.
                    val onEducationToggle = remember(educationCheckboxState) {
                        { checked: Boolean -> educationCheckboxState.value = checked }
                    }
                    Switch(checked = educationCheckboxState.value, onCheckedChange = onEducationToggle)
                }
                SectionDivider(color = dividerColor.value)
            }
        }
    }
    // The spacer is added whether or not any optional block was shown.
    Spacer(Modifier.height(Dimens.bottomSpacing))
}
