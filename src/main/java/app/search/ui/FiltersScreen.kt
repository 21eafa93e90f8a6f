package app.search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.projects.GroupListState
import app.ui.shared.FilterLayouts
import app.ui.shared.UiComposables
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.OrganizationContext
import com.dorbelia.library.R
import kotlinx.coroutines.CoroutineScope

/**
 * The search filters (FilterScreenWrapper's content), written from its call: the filter sections
 * (FilterSectionsContent) and the sort on a copy of the applied filters and sort; Apply copies
 * them into the applied states (filterStateUpdater) and runs [onApplyFilters] with them, Reset
 * puts the applied ones back (filterSelectionResetter), Close runs [dismiss]. The Materials
 * section shows the number of books [totalBooks] counts for the edited filters; the language
 * chips name the [languages] (three-letter codes) by their language, each standing for its codes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FiltersScreen(
    scope: CoroutineScope,
    sheetState: BottomSheetScaffoldState,
    appliedFilters: MutableState<Map<FilterType, List<String>>>,
    onApplied: () -> Unit,
    appliedLibraryOnly: MutableState<Boolean>,
    appliedEducationOnly: MutableState<Boolean>,
    appliedSort: MutableState<Pair<*, *>>,
    filters: Map<FilterType, List<String>>,
    sort: Pair<*, *>,
    showLibrarySection: Boolean,
    organizationOrigins: Map<*, List<OrganizationContext>>,
    totalBooks: Any,
    languages: List<String>,
    organizationContext: GroupListState?,
    showGenreShelfSection: Boolean,
    showEducationLevels: Boolean,
    onApplyFilters: (Map<FilterType, List<String>>, Pair<*, *>) -> Unit,
    dismiss: () -> Unit,
) {
    val pendingFilters = remember(filters) { mutableStateOf(filters) }
    val pendingSort = remember(sort) { mutableStateOf<Pair<*, *>>(sort) }
    val pendingLibraryOnly = remember { mutableStateOf(appliedLibraryOnly.value) }
    val pendingEducationOnly = remember { mutableStateOf(appliedEducationOnly.value) }
    val count = remember { mutableStateOf(0) }
    LaunchedEffect(pendingFilters.value) {
        @Suppress("UNCHECKED_CAST")
        count.value = (totalBooks as suspend (Map<FilterType, List<String>>) -> Int)(pendingFilters.value)
    }
    val lixEnabled = remember { mutableStateOf<Any>(true) }
    val context = LocalContext.current
    val languageCodes = remember(languages) { derivedStateOf(SettingsActionLambda(mutableStateOf<Any?>(languages), context, 0)) }
    val dividerColor = remember { mutableStateOf(Color.LightGray) }
    val genreShelf = remember { mutableStateOf<FilterType?>(FilterType.ThemaCodes) }
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            val resetSelection = filterSelectionResetter(filters, sort, pendingFilters, pendingSort)
            TextButton(onClick = {
                resetSelection()
                pendingLibraryOnly.value = appliedLibraryOnly.value
                pendingEducationOnly.value = appliedEducationOnly.value
            }) { Text(stringResource(R.string.reset)) }
            TextButton(onClick = dismiss) { Text(stringResource(R.string.close)) }
        }
        LazyColumn(Modifier.weight(1f, fill = false)) {
            FilterSectionsContent(
                showLibrarySection, Modifier.padding(horizontal = 16.dp), showGenreShelfSection, showEducationLevels,
                organizationOrigins, organizationContext ?: GroupListState.Default, appliedFilters, lixEnabled,
                Modifier.padding(4.dp), pendingFilters, dividerColor, languageCodes,
                genreShelf, emptyList(), count, pendingLibraryOnly, pendingEducationOnly,
            )
            item {
                FilterSection(Modifier.padding(horizontal = 16.dp), false, titleKey = R.string.sort_by) {
                    FilterOptionsContent(Modifier.padding(4.dp), pendingSort, 3)()
                }
            }
        }
        Button(
            onClick = filterStateUpdater(
                scope, pendingFilters, appliedFilters, pendingLibraryOnly, appliedLibraryOnly, pendingEducationOnly,
                appliedEducationOnly, pendingSort, appliedSort, { onApplyFilters(appliedFilters.value, appliedSort.value); onApplied() }, sheetState,
            ),
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) { Text(stringResource(R.string.done)) }
    }
}

/** A filter section: its title (a text, or a string resource) opens and closes its [content]. */
@Composable
internal fun FilterSection(
    modifier: Modifier,
    initialExpanded: Boolean,
    titleText: String? = null,
    titleKey: Int = 0,
    content: @Composable () -> Unit,
) {
    var expanded by rememberSaveable { mutableStateOf(initialExpanded) }
    Column(modifier.fillMaxWidth()) {
        Text(
            titleText ?: stringResource(titleKey),
            Modifier.fillMaxWidth().clickable { expanded = !expanded }.padding(vertical = 12.dp),
        )
        if (expanded) content()
    }
}

/** The chips of the lix section ([state]: whether they can be chosen) or of the languages ([state]: language to codes). */
@Composable
internal fun FilterSectionContent(
    type: FilterType,
    state: androidx.compose.runtime.State<*>,
    modifier: Modifier,
    selection: MutableState<Map<FilterType, List<String>>>,
) {
    @Suppress("UNCHECKED_CAST")
    val filters = selection as MutableState<Map<FilterType, List<Any>>>
    NavigationReferencesContinuation(state, modifier, filters, if (type == FilterType.Lix) 2 else 4)()
}

/** One chip a material type (e-book, audiobook); a chip adds its type to the selection or takes it out. */
@Composable
internal fun MaterialTypeFilterContent(selection: MutableState<Map<FilterType, List<String>>>) {
    @Suppress("UNCHECKED_CAST")
    val filters = selection as MutableState<Map<FilterType, List<Any>>>
    FilterLayouts.FlowLayout(Modifier.fillMaxWidth()) {
        for ((type, label) in listOf(BookType.Ebook to R.string.ebooks_label, BookType.Audiobook to R.string.audiobooks_label)) Box(Modifier.padding(4.dp)) {
            UiComposables.FilterChip(
                text = stringResource(label),
                onClick = { UiComposables.toggle(filters, FilterType.MaterialType, type.type) },
                isSelected = selection.value[FilterType.MaterialType]?.contains(type.type) == true,
            )
        }
    }
}

/** A section's title with the number of values chosen under [type], when there are any: "Age (2)". */
@Composable
internal fun formatFilterLabel(titleKey: Int, filters: Map<FilterType, List<String>>, type: FilterType?): String {
    val chosen = filters[type]?.size ?: 0
    return if (chosen == 0) stringResource(titleKey) else "${stringResource(titleKey)} ($chosen)"
}

@Composable
internal fun SectionDivider(color: Color) = HorizontalDivider(color = color)

/** The number of books the chosen filters find. */
@Composable
internal fun DateFilterContent(modifier: Modifier, count: MutableState<Int>) {
    Text(count.value.toString(), modifier)
}

/** Whether the organization toggles apply to this list: on its initial (Default) state. */
internal fun isOrganizationFilterEnabled(state: GroupListState): Boolean = state == GroupListState.Default
