/*
 * Builds the lix and language filter sections of the filter panel, choosing a variant by kind. Lix
 * nests in three levels: kind 2 wraps kind 1 in a flow layout, and kind 1 may show an unavailable
 * notice above another flow layout holding the kind 0 chips. Language works the same way, with the
 * other kinds wrapping kind 3 chips. toggleState is untyped: it must hold a Boolean for kinds 0 to
 * 2 and a language map for the rest, or the casts fail.
 */
package app.search.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.downloads.AgeRangeTables
import app.ui.loans.MultiStepLambda
import app.animation2.LibraryText
import app.animation2.LibraryTypographyLocal
import app.ui.shared.FilterLayouts
import app.ui.shared.UiComposables
import com.dorbelia.core.models.FilterType
import com.dorbelia.library.R

// kind 0: lix chips, 1: lix section, 2: lix section layout, 3: language chips, other: language section layout.
// toggleState holds a Boolean for the lix kinds and the language map for the language kinds.
class NavigationReferencesContinuation(
    val toggleState: State<*>,
    val modifier: Modifier,
    val selection: MutableState<Map<FilterType, List<Any>>>,
    val kind: Int,
) : @Composable () -> Unit {

    /**
     * Builds a kind 0 lix-chip instance with the arguments in a different order. Kind 1 uses it
     * for the innermost chips.
     */
    constructor(
        modifier: Modifier,
        selection: MutableState<Map<FilterType, List<Any>>>,
        toggleState: State<*>,
    ) : this(toggleState, modifier, selection, 0)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        when (kind) {
            // Example labels: 0..0 gives the under-one text, 7..7 gives "7" and 3..4 gives "3-4".
            // The last == 0 test comes first, so 0..0 never falls into the equal-bounds branch.
            0 -> for (range in AgeRangeTables.ageRanges) Box(modifier = modifier) {
                val label =
                    if (range.last == 0) UiComposables.stringResource(R.string.age_under_one)
                    else if (range.first == range.last) range.first.toString()
                    else "${range.first}-${range.last}"
                // A chip is selected when its range is in the Lix list, and FilterToggle kind 0
                // toggles that same key.
                val sel = selection.value[FilterType.Lix]?.contains(range) == true
                UiComposables.FilterChip(
                    text = label,
                    onClick = FilterToggle(range, selection, 0),
                    isSelected = sel,
                    isEnabled = toggleState.value as Boolean,
                )
            }
            1 -> {
                // The notice appears only when toggleState is false, and the chip layout below is
                // drawn either way.
                if (!(toggleState.value as Boolean)) LibraryText(
                    text = UiComposables.stringResource(R.string.filters_unavailable),
                    style = LibraryTypographyLocal.current.textStyle,
                )
                FilterLayouts.FlowLayout(modifier = Modifier.fillMaxWidth()) {
                    NavigationReferencesContinuation(modifier, selection, toggleState)()
                }
            }
            // Kind 1 already has its own flow layout, so the lix chips end up inside two nested
            // flow layouts.
            2 -> FilterLayouts.FlowLayout(modifier = Modifier.fillMaxWidth()) {
                NavigationReferencesContinuation(toggleState, modifier, selection, 1)()
            }
            3 -> for (lang in (toggleState.value as Map<String, List<String>>).keys) Box(modifier = modifier) {
                // A language is selected only when the Language list contains every code mapped to
                // it. For example, a language with codes a and b needs both. A language with an
                // empty code list counts as selected whenever a Language entry exists, and a
                // missing entry gives false.
                val langCover = (selection.value[FilterType.Language]?.containsAll((toggleState.value as Map<String, List<String>>)[lang] ?: emptyList())) ?: false
                UiComposables.FilterChip(
                    text = lang,
                    onClick = remember(selection, toggleState, lang) { MultiStepLambda(lang, toggleState, selection, 17) },
                    isSelected = langCover,
                )
            }
            else -> FilterLayouts.FlowLayout(modifier = Modifier.fillMaxWidth()) {
                // Layout kind: wraps the kind 3 language chips in a flow layout.
                NavigationReferencesContinuation(toggleState, modifier, selection, 3)()
            }
        }
    }
}
